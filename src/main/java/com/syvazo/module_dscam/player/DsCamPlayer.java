/*
 * Streams live video and audio from a camera device over separate KCP channels and feeds the
 * received bytes to KRealTimePlayer; it also handles two-way talk, snapshots and recording.
 * loadData creates the player and moves the status to PREPARED. play or switchQuality then opens
 * one video channel, after which the status goes to WAITING_DATA and the first accepted frame
 * moves it to PLAYING. The audio and video message handlers check the shared currentStatus, so
 * pausing or destroying drops data without closing channels. A VideoDataMonitor watches video
 * arrival; its timeout listener, also fired when a video channel closes, reopens the current
 * quality and restarts listening if it was on.
 */
package com.syvazo.module_dscam.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.player.record.IRecordCallBack;
import com.syvazo.module_dscam.record.RecordListener;
import com.syvazo.module_dscam.record.google.AudioStream;
import com.syvazo.module_dscam.utils.AuthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements RecordListener, so the AudioStream built in the constructor hands captured
 * microphone audio to audioData.
 */
public class DsCamPlayer implements IPlayer, RecordListener {


    private static final String TAG = DsCamPlayer.class.getSimpleName();
    /**
     * Status values are ordered, and the data handlers rely on it: they accept only values above
     * STATUS_PREPARED and at most STATUS_PLAYING, that is WAITING_DATA (2) and PLAYING (3), while
     * START (0), PREPARED (1), PAUSE (4) and STOP (5) drop incoming bytes. Reordering these
     * constants changes that gate.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_WAITING_DATA = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_STOP = 5;

    /**
     * play and switchQuality test only for STD_TYPE and route every other value, HD_TYPE or not,
     * to the HD channel.
     */
    public static final int STD_TYPE = 0;
    public static final int HD_TYPE = 1;

    private AudioStream audioStream;

    /**
     * Starts at STATUS_STOP, so the first switchStatusTo(STATUS_START) in loadData is not skipped
     * as a repeat, and a destory before loadData fires no onRelease.
     */
    private int currentStatus = STATUS_STOP;


    private KcpClientImpl stdVideoKcp;
    private KcpClientImpl audioKcp;
    private KcpClientImpl talkKcp;
    private KcpClientImpl hdVideoKcp;
    private KcpClientImpl snapshotClient;
    /**
     * Every registered callback receives each snapshot result or error; destory clears the list.
     */
    private List<IDefaultCallBack2<Bitmap>> snapshotCallBack = new ArrayList<>();

    /**
     * Each channel request gets a fresh ID from RandomStringUtils.getSessionID, and the stored
     * value is read only when it is passed to createKcp right after being assigned.
     */
    private int snapShotSessionID;
    private int stdVideoSessionID;
    private int hdVideoSessionID;
    private int audioSessionID;
    private int talkSessionID;

    private Context context;

    private BaseCamDevice dsCamDevice;

    KRealTimePlayer kRealTimePlayer;
    /**
     * Shared by the STD and HD message handlers and reset to false whenever a new video channel is
     * created, so with isFirstKeyFrame set, each new stream drops frames until its first VPS
     * frame.
     */
    private boolean ishasFeedKeyFrame = false;

    private IPlayerStatusListener statuslistener;
    private CamEncryption camEncryption;
    private KRealTimePlayView kRealTimePlayView;

    private int currentVideoType;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Builder option: when true, video reaches the player only from the first key frame onward;
     * when false, every frame is fed as it arrives.
     */
    private boolean isFirstKeyFrame = false;
    /**
     * Set true once the audio channel is connected, and false on stopListen or a failed create.
     * Audio bytes are fed only while it is true, and the video timeout handler uses it to decide
     * whether to restart listening.
     */
    private boolean isListener = false;

    /**
     * Replaced by pausePlay and set to null by destory, so every use checks for null first.
     */
    private VideoDataMonitor videoDataMonitor;
    /**
     * A zero-length array used only as the lock guarding snapshotClient in getSnapshot and in the
     * snapshot channel's onClose.
     */
    private byte[] snapkcpLock = new byte[0];

    /**
     * Rejects a missing device, or one that is not a BaseCamDevice, with a plain Exception, which
     * build passes on to the caller.
     */
    private DsCamPlayer(Builder builder) throws Exception {
        if (builder.device == null) {
            throw new Exception("device is null");
        }

        if (!(builder.device instanceof BaseCamDevice)) {
            throw new Exception("device is dscam");
        }
        // key placeholder
        camEncryption = new CamEncryption(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, new byte[32]);

        this.context = builder.context;
        this.kRealTimePlayView = builder.kRealTimePlayView;
        this.dsCamDevice = (BaseCamDevice) builder.device;
        // Passing this as the RecordListener routes captured audio to audioData, which writes it
        // to talkKcp.
        this.audioStream = new AudioStream(context, 8000, this);
        this.isFirstKeyFrame = builder.isFirstKeyFrame;

        // videoDataTimeOutListener is a field initializer, which Java runs before this body, so it
        // is already set here; the video channels' onClose calls the same object, so both paths
        // lead to a reconnect.
        videoDataMonitor = new VideoDataMonitor();
        videoDataMonitor.setListener(videoDataTimeOutListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Must run before play, switchQuality, bindView, the recording methods and stopListen with an
     * open audio channel, since they all use the kRealTimePlayer created here. Both status steps
     * fire in turn, so a listener set beforehand sees onStarted and then onPrepared.
     */
    @Override
    public void loadData() {


        kRealTimePlayer = new KRealTimePlayer();

        kRealTimePlayView.bindPlayer(this);
        kRealTimePlayer.prepareAsync();
        switchStatusTo(STATUS_START);
        switchStatusTo(STATUS_PREPARED);
    }

    /**
     * Same as play(STD_TYPE, callBack).
     */
    @Override
    public void play(IDefaultCallBack callBack) {
        playSTD(callBack);
    }

    @Override
    public void play(int type, IDefaultCallBack callBack) {
        if (type == STD_TYPE) {
            playSTD(callBack);
        } else {
            playHD(callBack);
        }

    }

    /**
     * The repeat check means setting the same status twice gives only one callback; for example,
     * two frames in a row after WAITING_DATA give a single onPlaying. The listener is called while
     * holding this player's lock, the same lock destory takes before nulling statuslistener, so a
     * callback already in progress finishes first.
     */
    private void switchStatusTo(int status) {

        if (currentStatus == status) {
            return;
        }

        synchronized (this) {
            currentStatus = status;

            if (statuslistener == null) {
                return;
            }

            if (status == STATUS_PREPARED) {
                statuslistener.onPrepared();
            } else if (status == STATUS_START) {
                statuslistener.onStarted();
            } else if (status == STATUS_PLAYING) {
                statuslistener.onPlaying();
            } else if (status == STATUS_PAUSE) {
                statuslistener.onPaused();
            } else if (status == STATUS_STOP) {
                statuslistener.onRelease();

            } else if (status == STATUS_WAITING_DATA) {
                statuslistener.onWaiting();
            }
        }
    }

    @Override
    public void pausePlay() {
        // The status changes and the data monitor stops; channels stay open and incoming data is
        // dropped by the status gate. A stopped monitor cannot start again, so a fresh one waits
        // for the next play or resume.
        switchStatusTo(STATUS_PAUSE);
        if (null != videoDataMonitor) {
            videoDataMonitor.stop();
            videoDataMonitor = new VideoDataMonitor();
            videoDataMonitor.setListener(videoDataTimeOutListener);
        }
    }

    @Override
    public void resumePlay() {

        // Resume happens only once a video channel exists. Going to WAITING_DATA
        // reopens the gate, and the next frame moves the player to PLAYING.
        if (stdVideoKcp == null && hdVideoKcp == null) {
            return;
        }

        switchStatusTo(STATUS_WAITING_DATA);
        if (null != videoDataMonitor) {
            videoDataMonitor.start();
        }
    }


    /**
     * Moves to STOP first, so the status gate in the audio and video handlers drops data that
     * arrives while channels are being closed. Each open channel is closed and its conv removed
     * from the device; the talk channel uses resetAndClose, as stopTalk does. The listener and
     * snapshot callbacks are cleared under the lock, so this cannot happen in the middle of a
     * status callback. With the monitor set to null, later pause, resume and play calls skip it.
     */
    @Override
    public void destory() {
        switchStatusTo(STATUS_STOP);

        stopTalk();
        stopListen();

        if (stdVideoKcp != null) {
            stdVideoKcp.close();
            dsCamDevice.removeKcp(stdVideoKcp.getConv());

        }
        if (hdVideoKcp != null) {
            hdVideoKcp.close();
            dsCamDevice.removeKcp(hdVideoKcp.getConv());

        }
        if (audioKcp != null) {
            audioKcp.close();
            dsCamDevice.removeKcp(audioKcp.getConv());

        }
        if (talkKcp != null) {
            talkKcp.resetAndClose();
            dsCamDevice.removeKcp(talkKcp.getConv());
        }

        if (snapshotClient != null) {
            snapshotClient.close();
            dsCamDevice.removeKcp(snapshotClient.getConv());
        }

        if (kRealTimePlayer != null) {
            kRealTimePlayer.release();
        }

        synchronized (this) {
            statuslistener = null;
            snapshotCallBack.clear();
        }


        if(null != videoDataMonitor) {
            videoDataMonitor.stop();
            videoDataMonitor = null;
        }
    }

    /**
     * Asks the device for a channel with type 6 and a new session ID; the rest happens in the
     * asynchronous callback. On success the channel is connected and sent
     * AuthUtils.getFirstMessage(), isListener is set, and the caller gets onSuccess. On failure
     * isListener is cleared and the error is passed on. Closing this channel disconnects the whole
     * device.
     */
    @Override
    public void startListen(final IDefaultCallBack callBack) {

        audioSessionID = RandomStringUtils.getSessionID();
        DDLog.i(TAG, "TYPE_AUDIO");
        dsCamDevice.createKcp(6, audioSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl snapShotClient) {
                DDLog.i(TAG, "TYPE_AUDIO created");
                audioKcp = snapShotClient;

                audioKcp.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onException(String s) {

                    }

                    @Override
                    public void onClose() {
                        dsCamDevice.disconnect();
                    }

                    @Override
                    public void onMessage(int conv, byte[] bytes) {

                        DDLog.i(TAG, "TYPE_AUDIO onmessage, conv: " + conv);

                        // Audio passes the same status gate as video and can likewise move
                        // WAITING_DATA to PLAYING. isPlaying is true for both gated values, so the
                        // inner test amounts to isWaitingData. Bytes are fed with type 0, while
                        // the video handlers use 1.
                        if (currentStatus > STATUS_PREPARED && currentStatus <= STATUS_PLAYING) {
                            if (isWaitingData() || !isPlaying()) {
                                switchStatusTo(STATUS_PLAYING);
                            }

                            if (isListener) {
                                kRealTimePlayer.feed(bytes, 0);
                            } else {
                                FileLog.d(TAG, "rec audio and but not feed:" + bytes.length);
                            }
                        }

                    }
                });
                audioKcp.connect();
                audioKcp.sendString(AuthUtils.getFirstMessage());
                isListener = true;

                if (callBack != null) {
                    callBack.onSuccess();
                }

            }

            @Override
            public void onError(int code, String error) {
                FileLog.w(TAG, "create audio fail:" + code + " msg:" + error);

                isListener = false;
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });

    }


    /**
     * Opens the talk channel (type 7) asynchronously and ignores its incoming messages. talkKcp is
     * assigned before audioStream.start because captured audio arrives in audioData, which writes
     * to it. A close reports -1 and stops talking. An exception text of exactly "input error : -4"
     * is reported as -4 "talk already open"; any other text is only logged.
     */
    @Override
    public void startTalk(final IDefaultCallBack callBack) {
        talkSessionID = RandomStringUtils.getSessionID();
        DDLog.i(TAG, "TYPE_TALK");
        dsCamDevice.createKcp(7, talkSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl snapShotClient) {

                DDLog.i(TAG, "TYPE_TALK CREATED");

                talkKcp = snapShotClient;
                talkKcp.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] bytes) {

                    }

                    @Override
                    public void onException(String s) {
                        FileLog.e(TAG, s);

                        if ("input error : -4".equals(s)) {
                            if (callBack != null) {
                                callBack.onError(-4, "talk already open");
                            }
                        }


                    }

                    @Override
                    public void onClose() {
                        if (callBack != null) {
                            callBack.onError(-1, "talk disconncet");
                        }
                        stopTalk();
                    }
                });

                talkKcp.connect();
                audioStream.start();
                if (callBack != null) {
                    callBack.onSuccess();
                }

            }

            @Override
            public void onError(int code, String error) {
                FileLog.i(TAG, "create tail channel fail:" + code + " msg:" + error);

                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });

    }

    /**
     * Clears isListener before closing, so audio still arriving is logged rather than fed.
     * Buffered audio in the player is cleared and the conv removed only when a channel exists.
     */
    @Override
    public void stopListen() {
        isListener = false;
        if (audioKcp != null) {
            audioKcp.close();
            kRealTimePlayer.clearAudio();
            dsCamDevice.removeKcp(audioKcp.getConv());

        }
    }

    /**
     * Stops audio capture before resetting and closing the channel. The talk channel's onClose and
     * destory also call this.
     */
    @Override
    public void stopTalk() {
        audioStream.stop();
        if (talkKcp != null) {
            talkKcp.resetAndClose();
            dsCamDevice.removeKcp(talkKcp.getConv());
        }
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isListening() {
        return isListener;
    }

    /**
     * Reports whether the AudioStream is running, not whether the talk channel is open.
     */
    @Override
    public boolean isTalking() {
        return audioStream.isRunning();
    }

    private boolean isStart() {
        synchronized (this) {
            return currentStatus == STATUS_START;
        }
    }

    /**
     * WAITING_DATA counts as playing, so a player that has opened a channel but not yet received
     * data already reports true.
     */
    @Override
    public boolean isPlaying() {
        synchronized (this) {
            return currentStatus == STATUS_PLAYING || currentStatus == STATUS_WAITING_DATA;
        }
    }

    /**
     * Clears the player's video state, then reopens video exactly as play would; any type other
     * than STD_TYPE selects HD.
     */
    @Override
    public void switchQuality(int type, IDefaultCallBack callBack) {

        kRealTimePlayer.resetVideo();

        if (type == STD_TYPE) {
            playSTD(callBack);
        } else {
            playHD(callBack);
        }
    }

    /**
     * Closes whichever video channel is open, STD or HD, so only one feeds the player.
     * currentVideoType records the choice for the timeout handler. The channel (type 3) is
     * requested asynchronously, and the monitor is started right after the request rather than in
     * onCreate.
     */
    private void playSTD(final IDefaultCallBack callBack) {

        if (stdVideoKcp != null) {
            stdVideoKcp.close();
            dsCamDevice.removeKcp(stdVideoKcp.getConv());
        }

        if (hdVideoKcp != null) {
            hdVideoKcp.close();
            dsCamDevice.removeKcp(hdVideoKcp.getConv());
        }

        currentVideoType = STD_TYPE;

        stdVideoSessionID = RandomStringUtils.getSessionID();
        FileLog.i(TAG, "TYPE_STD_VIDEO");

        dsCamDevice.createKcp(3, stdVideoSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl snapShotClient) {
                FileLog.i(TAG, "TYPE_STD_VIDEO CREATED KCP");
                stdVideoKcp = snapShotClient;
                // Reset for each new channel, so the key-frame wait starts over for this stream.
                ishasFeedKeyFrame = false;
                stdVideoKcp.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] bytes) {
                        FileLog.i(TAG, "TYPE_STD_VIDEO, onmessage, conv: " + conv);
                        if (currentStatus > STATUS_PREPARED && currentStatus <= STATUS_PLAYING) {
                            if (isWaitingData() || !isPlaying()) {
                                switchStatusTo(STATUS_PLAYING);
                            }
                            // With isFirstKeyFrame set, frames are dropped until isIKey finds a
                            // VPS unit. From then on every frame is fed with type 1, until a new
                            // channel resets ishasFeedKeyFrame.
                            if (isFirstKeyFrame) {

                                if (ishasFeedKeyFrame) {
                                    kRealTimePlayer.feed(bytes, 1);
                                } else {

                                    if (isIKey(bytes)) {
                                        ishasFeedKeyFrame = true;
                                        kRealTimePlayer.feed(bytes, 1);
                                    } else {
                                        FileLog.i("video", "not key frame drop");
                                    }

                                }
                            } else {
                                //不需要確認是關鍵幀，即時播放
                                kRealTimePlayer.feed(bytes, 1);
                            }


                            // Runs after the key-frame branch, so every frame that passed the
                            // status gate is reported to the monitor, including non-key frames
                            // that were dropped.
                            if (null != videoDataMonitor) {
                                videoDataMonitor.update();
                            }
                        } else {
                            FileLog.i(TAG, "TYPE_STD_VIDEO onmessage unhandled");
                        }
                    }

                    @Override
                    public void onException(String s) {
                        Log.e(TAG, "onException: TYPE_STD_VIDEO " + s);
                    }

                    // A closed channel is handled like a data timeout: the listener reopens the
                    // current quality and restarts listening if it was on.
                    @Override
                    public void onClose() {
                        Log.e(TAG, "onClose: TYPE_STD_VIDEO ");
                        if (null != videoDataTimeOutListener) {
                            videoDataTimeOutListener.onVideoDataTimeOut();
                        }
                    }
                });
                // Coming from PREPARED, frames that arrive between connect and the WAITING_DATA
                // switch are dropped by the gate. When switching quality from PLAYING, the gate is
                // already open, and the switch fires onWaiting.
                stdVideoKcp.connect();
                stdVideoKcp.sendString(AuthUtils.getFirstMessage());
                switchStatusTo(STATUS_WAITING_DATA);

                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            // Failure moves the status to STOP, which fires onRelease if a listener is set and
            // closes the gate for the audio channel too.
            @Override
            public void onError(int code, String error) {
                FileLog.i(TAG, "create hd video fail:" + code + " msg:" + error);

                switchStatusTo(STATUS_STOP);
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });

        if (null != videoDataMonitor) {
            videoDataMonitor.start();
        }
    }

    /**
     * Mirrors playSTD for the HD channel: it requests type 2 and sets HD_TYPE so the timeout
     * handler reopens HD, and its handler also logs each received frame's length.
     */
    private void playHD(final IDefaultCallBack callBack) {

        if (stdVideoKcp != null) {
            stdVideoKcp.close();
            dsCamDevice.removeKcp(stdVideoKcp.getConv());
        }

        if (hdVideoKcp != null) {
            hdVideoKcp.close();
            dsCamDevice.removeKcp(hdVideoKcp.getConv());
        }
        currentVideoType = HD_TYPE;

        hdVideoSessionID = RandomStringUtils.getSessionID();
        FileLog.i(TAG, "TYPE_HD_VIDEO");
        dsCamDevice.createKcp(2, hdVideoSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl snapShotClient) {
                FileLog.i(TAG, "TYPE_HD_VIDEO CREATED KCP");
                hdVideoKcp = snapShotClient;
                ishasFeedKeyFrame = false;
                hdVideoKcp.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] bytes) {
                        FileLog.i(TAG, "TYPE_HD_VIDEO, onmessage, conv: " + conv);
                        if (currentStatus > STATUS_PREPARED && currentStatus <= STATUS_PLAYING) {
                            if (isWaitingData() || !isPlaying()) {
                                switchStatusTo(STATUS_PLAYING);
                            }


                            FileLog.i(TAG, "hd rec:" + bytes.length);
                            // Same key-frame rule as the STD handler; both share
                            // ishasFeedKeyFrame, which the onCreate above has just reset.
                            if (isFirstKeyFrame) {
                                if (ishasFeedKeyFrame) {
                                    kRealTimePlayer.feed(bytes, 1);
                                } else {

                                    if (isIKey(bytes)) {
                                        ishasFeedKeyFrame = true;
                                        kRealTimePlayer.feed(bytes, 1);
                                    } else {
                                        FileLog.i("video", "not key frame drop");
                                    }
                                }
                            } else {
                                //不需要確認是關鍵幀，即時播放
                                kRealTimePlayer.feed(bytes, 1);
                            }


                            if (null != videoDataMonitor) {
                                videoDataMonitor.update();
                            }
                        } else {
                            FileLog.i(TAG, "TYPE_HD_VIDEO onmessage unhandled");
                        }
                    }

                    @Override
                    public void onException(String s) {
                        Log.e(TAG, "onException: TYPE_HD_VIDEO " + s);
                    }

                    @Override
                    public void onClose() {
                        Log.e(TAG, "onClose: TYPE_HD_VIDEO ");
                        if (null != videoDataTimeOutListener) {
                            videoDataTimeOutListener.onVideoDataTimeOut();
                        }
                    }
                });
                hdVideoKcp.connect();
                hdVideoKcp.sendString(AuthUtils.getFirstMessage());
                // Same ordering as the STD path: coming from PREPARED, the gate opens only at this
                // step.
                switchStatusTo(STATUS_WAITING_DATA);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                FileLog.i(TAG, "create hd video fail:" + code + " msg:" + error);

                switchStatusTo(STATUS_STOP);
                if (callBack != null) {
                    callBack.onError(code, error);
                }

            }
        });

        if (null != videoDataMonitor) {
            videoDataMonitor.start();
        }
    }


    private boolean isWaitingData() {
        synchronized (this) {
            return currentStatus == STATUS_WAITING_DATA;
        }

    }


    @Override
    public void setRecordCallBack(IRecordCallBack callBack) {

    }

    /**
     * Results go only to callbacks registered beforehand; with none registered, nothing is
     * reported. The view's current bitmap is preferred and delivered synchronously under the lock.
     * Otherwise the request goes out on the network, and the answer arrives later in the snapshot
     * channel's onMessage.
     */
    @Override
    public void getSnapshot() {
        synchronized (snapkcpLock) {
            if (dsCamDevice == null) {
                for (IDefaultCallBack2<Bitmap> iDefaultCallBack2 : snapshotCallBack) {
                    iDefaultCallBack2.onError(-1, "cam is not ready");
                }
            } else {
                Bitmap bitmap = kRealTimePlayView.getBitmap();
                if (bitmap != null) {
                    FileLog.i(TAG, "get snap by view");
                    for (IDefaultCallBack2<Bitmap> iDefaultCallBack2 : snapshotCallBack) {
                        iDefaultCallBack2.onSuccess(bitmap);
                    }
                } else {
                    FileLog.i(TAG, "get snap by network");
                    // Creates a channel on first use; an open channel is reused by sending the
                    // first message again, the same message that follows connect on a new channel.
                    // onClose sets the field back to null, so the next call creates a new channel.
                    if (snapshotClient == null) {
                        createSnapShotKcp();
                    } else {
                        snapshotClient.sendString(AuthUtils.getFirstMessage());
                    }
                }
            }
        }
    }

    /**
     * Two getSnapshot calls made before the first onCreate both start a request, because the field
     * is still null. onCreate therefore closes and unregisters any client already stored before
     * keeping the new one.
     */
    private void createSnapShotKcp() {
        snapShotSessionID = RandomStringUtils.getSessionID();

        dsCamDevice.createKcp(5, snapShotSessionID, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl snapShotClient) {

                if (DsCamPlayer.this.snapshotClient != null) {

                    DsCamPlayer.this.snapshotClient.close();
                    dsCamDevice.removeKcp(DsCamPlayer.this.snapshotClient.getConv());
                }
                DsCamPlayer.this.snapshotClient = snapShotClient;

                DsCamPlayer.this.snapshotClient.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onException(String s) {
                    }

                    @Override
                    public void onClose() {
                        // Holds snapkcpLock, so getSnapshot cannot see the field between the close
                        // and the reset to null.
                        synchronized (snapkcpLock) {
                            FileLog.e(TAG, "snap kcp close");
                            if (DsCamPlayer.this.snapshotClient != null) {
                                DsCamPlayer.this.snapshotClient.close();
                                dsCamDevice.removeKcp(DsCamPlayer.this.snapshotClient.getConv());
                                DsCamPlayer.this.snapshotClient = null;
                            }
                        }
                    }

                    @Override
                    public void onMessage(int conv, byte[] bytes) {
                        // Each message is decoded as one whole image. BitmapFactory returns null
                        // for bytes it cannot decode, and that null is passed to the callbacks as
                        // a success.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        for (IDefaultCallBack2<Bitmap> iDefaultCallBack2 : snapshotCallBack) {
                            iDefaultCallBack2.onSuccess(bitmap);
                        }
                    }
                });

                DsCamPlayer.this.snapshotClient.connect();
                DsCamPlayer.this.snapshotClient.sendString(AuthUtils.getFirstMessage());
            }

            // A creation failure goes to every registered callback. The field is left untouched,
            // so the next getSnapshot tries again if it is still null.
            @Override
            public void onError(int code, String error) {
                for (IDefaultCallBack2<Bitmap> iDefaultCallBack2 : snapshotCallBack) {
                    iDefaultCallBack2.onError(code, error);
                }
            }
        });
    }

    /**
     * Ignores a callback already in the list (compared by equals), so each listener gets one call
     * per result.
     */
    @Override
    public void registerSnapShotCallBack(IDefaultCallBack2<Bitmap> iDefaultCallBack2) {
        if (snapshotCallBack.contains(iDefaultCallBack2)) {
            return;
        }

        snapshotCallBack.add(iDefaultCallBack2);
    }

    @Override
    public void unregisterSnapShotCallBack(IDefaultCallBack2<Bitmap> iDefaultCallBack2) {
        snapshotCallBack.remove(iDefaultCallBack2);
    }

    /**
     * Replaces any earlier listener; only one is kept, and destory sets it to null.
     */
    @Override
    public void setStatusListener(IPlayerStatusListener listener) {
        this.statuslistener = listener;
    }

    @Override
    public IPlayerStatusListener getStatusListener() {
        return statuslistener;
    }


    /**
     * Returns true in every case; the outcome of kRealTimePlayer.startRecord is not checked here.
     */
    @Override
    public boolean startRecord(String filepath) {

        kRealTimePlayer.startRecord(filepath);
        return true;
    }

    @Override
    public void stopRecord() {

        kRealTimePlayer.stopRecord();
    }


    /**
     * Caches the view's saved texture so getSurface can hand it out later; nothing happens when
     * there is no view.
     */
    @Override
    public void saveSurface() {
        if (null != kRealTimePlayView) {
            mSurfaceTexture = kRealTimePlayView.getSavedSurfaceTexture();
        }
    }

    @Override
    public SurfaceTexture getSurface() {
        return mSurfaceTexture;
    }


    /**
     * Acts only when the player has no surface yet and the view is a KRealTimePlayView holding a
     * saved texture. Then that view replaces the stored one, and a new Surface wrapping its
     * texture goes to the player. Any other case, a null view included, leaves everything
     * unchanged.
     */
    @Override
    public void bindView(View playview) {
        if (null != playview && kRealTimePlayer.getSurface() == null) {
            if (playview instanceof KRealTimePlayView) {
                if (((KRealTimePlayView) playview).getSavedSurfaceTexture() == null) {
                    return;
                }
                kRealTimePlayView = (KRealTimePlayView) playview;
                kRealTimePlayer.setSurface(new Surface(((KRealTimePlayView) playview).getSavedSurfaceTexture()));
            }
        }
    }

    /**
     * Only binds this player to the new view. Unlike bindView, it neither sets a surface nor
     * replaces kRealTimePlayView, so getSnapshot still reads from the earlier view.
     */
    @Override
    public void changeBindView(View playview) {

        if (null != playview) {
            if (playview instanceof KRealTimePlayView) {
                ((KRealTimePlayView) playview).bindPlayer(this);
            }
        }
    }

    // Checks for an H.265 VPS NAL unit (type 32) after a 3- or 4-byte start code
    private boolean isIKey(byte[] bytes) {

        // The three-byte start code is tested first: 00 00 01 puts the header at index 3, and 00
        // 00 00 01 puts it at index 4. Reading therefore needs at least four or five bytes
        // respectively, and any other prefix returns false.
        if (bytes[0] == 0x0
                && bytes[1] == 0x0
                && (0x01 == bytes[2])) {
            // Worked example: header byte 0x40 gives (0x40 & 0x7e) >> 1 = 0x20 = 32, a match,
            // while 0x26 gives 19 and fails. The mask keeps the six type bits and drops the
            // forbidden-zero bit and the top layer-ID bit.
            int naluType = ((bytes[3] & 0x7e) >> 1);
            if (naluType == 32) {
                return true;
            }

        } else if (bytes[0] == 0x0
                && bytes[1] == 0x0
                && bytes[2] == 0x0
                && (0x01 == bytes[3])) {

            int naluType = ((bytes[4] & 0x7e) >> 1);
            if (naluType == 32) {
                return true;
            }

        }

        return false;
    }


    /**
     * Restarts the quality chosen last. The old channel is reset and closed, then playSTD or
     * playHD reopens it with no caller callback and starts the monitor again. If listening was on,
     * the audio channel is closed and reopened too, again without a callback.
     */
    private VideoDataMonitor.VideoDataTimeOutListener videoDataTimeOutListener = new VideoDataMonitor.VideoDataTimeOutListener() {
        @Override
        public void onVideoDataTimeOut() {

            FileLog.e("VideoDataMonitor", "onVideoDataTimeOut!!!");
            if (currentVideoType == STD_TYPE) {
                if (stdVideoKcp != null) {
                    stdVideoKcp.resetAndClose();
                }
                FileLog.d("VideoDataMonitor", "playSTD: ");
                playSTD(null);
            } else {
                if (hdVideoKcp != null) {
                    hdVideoKcp.resetAndClose();
                }
                FileLog.d("VideoDataMonitor", "playHD: ");
                playHD(null);
            }

            if(DsCamPlayer.this.isListening()){
                DsCamPlayer.this.stopListen();
                DsCamPlayer.this.startListen(null);
            }
        }
    };


    /**
     * The AudioStream created in the constructor calls this with captured microphone audio. The
     * bytes go out unchanged over the talk channel, which startTalk sets before starting capture.
     */
    @Override
    public void audioData(byte[] bytes) {
        talkKcp.sendByte(bytes);
    }


    /**
     * Collects the constructor inputs, and build runs the device checks, throwing the same
     * Exception. withKeyFrame sets whether video waits for a first key frame, and the context is
     * passed to AudioStream.
     */
    public static final class Builder {
        private Context context;
        private KRealTimePlayView kRealTimePlayView;
        private Device device;
        private boolean isFirstKeyFrame = false;

        public Builder() {
        }

        public Builder kRealTimePlayView(KRealTimePlayView val) {
            kRealTimePlayView = val;
            return this;
        }

        public Builder withDevice(Device val) {
            device = val;
            return this;
        }

        public Builder withKeyFrame(boolean val) {
            isFirstKeyFrame = val;
            return this;
        }

        public Builder withContext(Context val) {
            context = val;
            return this;
        }

        public DsCamPlayer build() throws Exception {
            return new DsCamPlayer(this);
        }
    }
}
