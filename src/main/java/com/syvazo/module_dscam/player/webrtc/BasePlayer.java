/*
 * Provides a default implementation of the player interface that does nothing and that subclasses
 * override. The class itself holds the playback state, the status listener and a list of snapshot
 * callbacks with no duplicates. Subclasses report progress through switchStatusTo, which records
 * the new state and calls the matching listener method. Until a subclass overrides them, every
 * query method answers false or null.
 */
package com.syvazo.module_dscam.player.webrtc;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.module_dscam.player.IPlayer;
import com.syvazo.module_dscam.player.IPlayerStatusListener;
import com.syvazo.module_dscam.player.record.IRecordCallBack;

import java.util.ArrayList;
import java.util.List;

class BasePlayer implements IPlayer {

    /**
     * These status codes are compared by value in switchStatusTo, and every code except
     * STATUS_ERROR maps to exactly one listener callback.
     */
    public static final int STATUS_START = 0x00;
    public static final int STATUS_PREPARED = 0x01;
    public static final int STATUS_WAITING_DATA = 0x02;
    public static final int STATUS_PLAYING = 0x03;
    public static final int STATUS_PAUSE = 0x04;
    public static final int STATUS_STOP = 0x05;
    public static final int STATUS_ERROR = 0x06;


    //  视频当前的状态
    protected int currentStatus = STATUS_STOP;
    /**
     * This stays null until setStatusListener is called; while it is null, switchStatusTo still
     * records the state but notifies nobody.
     */
    protected IPlayerStatusListener statuslistener;
    /**
     * registerSnapShotCallBack keeps this list free of duplicates, and removal matches entries
     * with equals.
     */
    protected List<IDefaultCallBack2<Bitmap>> snapshotCallBack = new ArrayList<>();

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isListening() {
        return false;
    }

    @Override
    public boolean isTalking() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void play(IDefaultCallBack callBack) {

    }

    @Override
    public void play(int index, IDefaultCallBack callBack) {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void switchQuality(int index, IDefaultCallBack callBack) {

    }

    @Override
    public void destory() {

    }

    @Override
    public void startListen(IDefaultCallBack callBack) {

    }

    @Override
    public void stopListen() {

    }

    @Override
    public void startTalk(IDefaultCallBack callBack) {

    }

    @Override
    public void stopTalk() {

    }

    @Override
    public void setRecordCallBack(IRecordCallBack recordCallBack) {

    }

    @Override
    public boolean startRecord(String filePath) {
        return false;
    }

    @Override
    public void stopRecord() {

    }


    @Override
    public void getSnapshot() {

    }

    @Override
    public void registerSnapShotCallBack(IDefaultCallBack2<Bitmap> callBack) {
        // contains uses equals, so registering the same callback twice leaves a single entry.
        if (snapshotCallBack.contains(callBack)) {
            return;
        }
        snapshotCallBack.add(callBack);
    }

    @Override
    public void unregisterSnapShotCallBack(IDefaultCallBack2<Bitmap> callBack) {
        // Removing a callback that was never registered leaves the list unchanged.
        snapshotCallBack.remove(callBack);
    }


    @Override
    public void setStatusListener(IPlayerStatusListener listener) {
        this.statuslistener = listener;
    }

    @Override
    public IPlayerStatusListener getStatusListener() {
        return statuslistener;
    }

    @Override
    public void saveSurface() {

    }

    @Override
    public SurfaceTexture getSurface() {
        return null;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void changeBindView(View view) {

    }


    /**
     * 状态转换
     *
     * @param dst
     */
    protected void switchStatusTo(int dst) {
        // Repeating the current status returns here, so the listener hears nothing for a
        // transition that changes nothing; for example, switching to STATUS_PLAYING while already
        // playing fires no second onPlaying.
        if (currentStatus == dst) {
            return;
        }

        // The write and the callback happen under the player's monitor, so two transitions that
        // reach this block run their notifications one after the other.
        synchronized (this) {
            currentStatus = dst;
            if (this.statuslistener == null) {
                return;
            }
            // STATUS_STOP is reported as onRelease, and STATUS_ERROR is recorded without any
            // callback.
            if (dst == STATUS_PREPARED) {
                this.statuslistener.onPrepared();
            } else if (dst == STATUS_START) {
                this.statuslistener.onStarted();
            } else if (dst == STATUS_PLAYING) {
                this.statuslistener.onPlaying();
            } else if (dst == STATUS_PAUSE) {
                this.statuslistener.onPaused();
            } else if (dst == STATUS_STOP) {
                this.statuslistener.onRelease();
            } else if (dst == STATUS_WAITING_DATA) {
                this.statuslistener.onWaiting();
            } else if (dst == STATUS_ERROR) {
                // no listener callback for the error status
            }
        }


    }


}
