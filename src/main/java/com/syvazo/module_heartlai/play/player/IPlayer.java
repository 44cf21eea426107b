/*
 * Declares what a camera player offers: play, pause, resume and stop, snapshots, listening and
 * talking toggles, data loading and connection queries.
 */
package com.syvazo.module_heartlai.play.player;

public interface IPlayer {
    void stopPlay();

    void destory();

    void play();

    void pausePlay();

    void resumePlay();

    boolean isPlaying();

    void getSnapshot(IPlayerSnapshotCallback snapshotCallback);

    boolean isListening();

    void stopListen();

    void startListen();

    void startTalk();

    void stopTalk();

    boolean isTalking();

    void loadData();

    boolean isConnected();
}
