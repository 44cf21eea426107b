/*
 * Contract for a runnable task with a result listener and cancel, pause and resume flags.
 */
package com.syvazo.module.ipc.common.video.global.base;

public interface IGlobalTask<R, L extends IGlobalTaskListener<R>> extends Runnable {

    void setListener(L listener);

    void cancel();

    boolean isPause();

    void resume();
    void pause();

    boolean isExecute();

    boolean isCanceled();

}
