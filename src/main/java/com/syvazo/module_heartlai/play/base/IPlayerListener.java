package com.syvazo.module_heartlai.play.base;

/**
 * Told of a player's life: data loaded, first frame, playing, pause/resume/stop, listen, talk,
 * snapshot and destroy.
 */
public interface IPlayerListener {
    void onLoadData();

    void onPlay();

    void onPlaying();

    void onPausePlay();

    void onResumePlay();

    void onStopPlay();

    void onDestroy();

    boolean onStartListening();

    void onStartListen();

    void onStopListen();

    boolean onStartTalking();

    void onStartTalk();

    void onStopTalk();

    void onGetSnapshot();
}
