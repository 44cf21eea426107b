package com.syvazo.module_dscam.player;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.module_dscam.player.record.IRecordCallBack;

/**
 * One live stream of a camera or doorbell: video at a quality, listening, talk-back, snapshots,
 * recording to a file, and the view and texture it draws on.
 */
public interface IPlayer {
    void loadData();

    void play(IDefaultCallBack callBack);

    void play(int type, IDefaultCallBack callBack);

    void pausePlay();

    void resumePlay();

    void destory();

    void switchQuality(int type, IDefaultCallBack callBack);

    void startListen(IDefaultCallBack callBack);

    void stopListen();

    void startTalk(IDefaultCallBack callBack);

    void stopTalk();

    boolean isConnect();

    boolean isListening();

    boolean isTalking();

    boolean isPlaying();

    void setRecordCallBack(IRecordCallBack callBack);

    boolean startRecord(String filepath);

    void stopRecord();

    void getSnapshot();

    void registerSnapShotCallBack(IDefaultCallBack2<Bitmap> callBack);

    void unregisterSnapShotCallBack(IDefaultCallBack2<Bitmap> callBack);

    void setStatusListener(IPlayerStatusListener listener);

    IPlayerStatusListener getStatusListener();

    void saveSurface();

    SurfaceTexture getSurface();

    void bindView(View view);

    void changeBindView(View view);
}
