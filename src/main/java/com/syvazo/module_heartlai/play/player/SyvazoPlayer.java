package com.syvazo.module_heartlai.play.player;

/**
 * What a screen holds of a camera's player: it hands each call on to the IPlayer set in it.
 */
public class SyvazoPlayer {

    private IPlayer player;

    public void setPlayer(IPlayer player) {
        this.player = player;
    }

    public IPlayer getPlayer() {
        return player;
    }

    /**
     * Loads the player's data, then starts the stream.
     */
    public void startPlay() {
        player.loadData();
        player.play();
    }

    public void releasePlay() {
        player.destory();
    }

    public boolean isConnected() {
        return player != null && player.isConnected();
    }

    public void getSnapshot(IPlayerSnapshotCallback callback) {
        player.getSnapshot(callback);
    }

    public void startListen() {
        player.startListen();
    }

    public void stopListen() {
        player.stopListen();
    }

    public void startTalk() {
        player.startTalk();
    }

    public void stopTalk() {
        player.stopTalk();
    }
}
