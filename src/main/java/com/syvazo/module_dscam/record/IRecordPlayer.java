/*
 * Declares the operations a recording player exposes and the listener it reports status through.
 */
package com.syvazo.module_dscam.record;

public interface IRecordPlayer {

    void setPath(String path);

    void loadData();

    void play();

    void destory();

    int getDuration();

    void pausePlay();

    void resumePlay();

    void setStatusListener(IRecordPlayerStatusListener listener);


}
