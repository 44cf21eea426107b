package com.syvazo.module_dscam.player;

/**
 * Follows a player through its states: started, prepared, waiting for data, playing, paused,
 * released, finished, or failed with a code and message.
 */
public interface IPlayerStatusListener {
    void onStarted();

    void onPrepared();

    void onWaiting();

    void onPlaying();

    void onPaused();

    void onRelease();

    void onCompletion();

    void onError(int code, String msg);
}
