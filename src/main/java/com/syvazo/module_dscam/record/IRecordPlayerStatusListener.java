/*
 * Callbacks through which a recording player reports preparation, start, stop, progress, errors,
 * release and completion.
 */
package com.syvazo.module_dscam.record;

public interface IRecordPlayerStatusListener {

    void onPrepared();

    void onStart();

    void onStop();

    void onUpdate(int curTime, int maxTime, int percent);

    void onError(int code, String error);

    void onRelease();

    void onCompletion();
}
