/*
 * Wraps one HeartLai IP camera as an IPlayer that streams video, plays and sends audio, and saves
 * snapshots. The Builder supplies the camera id, credentials, a GL monitor view and an activity.
 * loadData copies these into the device object, creates the audio buffer, player and recorder, and
 * registers for bridge callbacks. It must run before play, listen, talk or any video frame,
 * because those use what it creates. Video frames arrive in callBaceVideoData and are passed
 * through MyHander to the monitor. Audio PCM fills a buffer that AudioPlayer drains.
 * Connection-status callbacks restart a running stream after a reconnect, and destory unregisters
 * everything.
 */
package com.syvazo.module_heartlai.play;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syvazo.dincore.common.Device;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_heartlai.HeartLaiConstants;
import com.syvazo.module_heartlai.HeartLaiDevice;
import com.syvazo.module_heartlai.HeartLaiJniClientProxy;
import com.syvazo.module_heartlai.HeartLaiServiceManager;
import com.syvazo.module_heartlai.play.base.IPlayerListener;
import com.syvazo.module_heartlai.play.player.IPlayer;
import com.syvazo.module_heartlai.play.player.IPlayerSnapshotCallback;
import com.syvazo.module_heartlai.util.HeartLaiCache;
import com.heartlai.ipc.BridgeService;
import com.heartlai.ipc.entity.CustomBuffer;
import com.heartlai.ipc.entity.CustomBufferData;
import com.heartlai.ipc.entity.CustomBufferHead;
import com.heartlai.ipc.utils.AudioPlayer;
import com.heartlai.ipc.utils.CustomAudioRecorder;
import com.heartlai.ipc.utils.ScreenUtil;
import com.heartlai.ipc.widget.MyLiveViewGLMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * One instance receives connection status, snapshot pixels, audio and video through the
 * implemented callback interfaces. The take-picture, play and ipcam-client callbacks are
 * registered in loadData and removed in destory.
 */
public class HeartLaiPlayer implements IPlayer, BridgeService.IpcamClientInterface, BridgeService.TakePicInterface, CustomAudioRecorder.AudioRecordResult, BridgeService.PlayInterface, BridgeService.IPPlayInterface, View.OnTouchListener, MyLiveViewGLMonitor.OnfigCangeInterface {
    private static final String TAG = HeartLaiPlayer.class.getSimpleName();

    /**
     * These values are written into vo only by loadData, so changing them through the setters
     * afterwards does not reach the device.
     */
    private String pid;
    private String uname;
    private String pwd;
    private String name;

    private HeartLaiDevice vo;
    private Activity activity;
    private MyLiveViewGLMonitor mMonitor;

    private IPlayerSnapshotCallback snapshotCall;

    private IPlayerListener playerListener;
    private CustomAudioRecorder customAudioRecorder = null;

    /**
     * Stamped into the header of every PCM chunk that callBackAudioData adds to audioBuffer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0x00ff00ff;
    /**
     * Shared between callBackAudioData, which produces chunks, and audioPlayer, which consumes
     * them; created in loadData.
     */
    private CustomBuffer audioBuffer = null;

    private AudioPlayer audioPlayer = null;
    /**
     * isListen is changed only inside synchronized(this) blocks. isPlaying is set once play() has
     * started the live stream, and BSMsgNotifyData reads it to decide whether to restart after a
     * reconnect.
     */
    boolean isListen = false;
    boolean isTalking = false;
    boolean isPlaying = false;


    private byte[] videodata = null;
    private int videoDataLen = 0;
    private int nVideoWidth = 0;
    private int nVideoHeight = 0;
    private MyHander myHander;
    /**
     * Cleared by the first frame the handler renders, which also sets isDataComeOn.
     */
    boolean isOneShow = true;
    /**
     * Set false when a frame arrives and true after MyHander has pushed it into the monitor.
     */
    boolean bDisplayFinished = false;


    boolean isStartAudio = false;
    boolean isDataComeOn = false;


    /**
     * Keeps CONNECTING so that the next ON_LINE status can be recognised as a reconnect.
     */
    int lastCamStatus = 0;
    private ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Marks the next snapshot as automatic and requests it with no callback, so onTakePic only
     * saves it to disk.
     */
    private final Runnable autoTakePictureTask = () -> {
        mAutoTakePicture = true;
        getSnapshot(null);
    };

    /**
     * Set by play() and cleared by the first video frame, so onPlay and the automatic snapshot
     * fire once per play() call.
     */
    private boolean startPlay;
    /**
     * Separate from the single playerListener, which receives only onPlaying. All access is
     * synchronized on the list itself.
     */
    private final ArrayList<IPlayerListener> mPlayerListener = new ArrayList<>();
    private String mQrCodeId;
    private boolean mAutoTakePicture;


    private boolean isDown = false;
    private boolean isSecondDown = false;
    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;
    boolean isHD = false;
    /**
     * Distance between the two fingers at the last applied zoom step; it is the baseline for
     * deciding zoom in or out.
     */
    double nLenStart = 0;
    /**
     * Pinch zoom is applied only while this is false.
     */
    boolean isPort = false;
    int xlenOld;
    int ylenOld;
    int moveX;
    int moveY;
    private float action_down_x;
    private float action_down_y;
    private float move_x;
    private float move_y;
    float lastX;
    float lastY;

    /**
     * Casts the builder's Device to HeartLaiDevice, so a Device of another type throws
     * ClassCastException. A null device is allowed because loadData creates one.
     */
    private HeartLaiPlayer(Builder builder) {
        this.pid = builder.pid;
        this.uname = builder.user;
        this.pwd = builder.pwd;
        this.name = builder.name;

        mMonitor = builder.monitor;
        activity = builder.activity;
        vo = (HeartLaiDevice) builder.device;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void loadData() {
        if (vo == null) {
            vo = new HeartLaiDevice();
        }
        vo.setCameraPID(pid);
        vo.setUid(uname);
        vo.setPwd(pwd);
        vo.setName(name);

        // Used as both the file name and the KV key in savePicture; if it is empty, savePicture
        // logs an error and saves nothing.
        mQrCodeId = vo.getId();
        audioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(audioBuffer);
        customAudioRecorder = new CustomAudioRecorder(this);

        BridgeService.addTakePicInterface(this);
        HeartLaiServiceManager.getInstance().addPlayInterface(this);
        HeartLaiServiceManager.getInstance().addIpcamClientInterface(this);

        mMonitor.setEnabled(false);
        // resetMonitorSize later reads these screen dimensions back as screen_width and
        // screen_height.
        mMonitor.setScreenSize(ScreenUtil.getScreenWidth(activity.getApplicationContext()), ScreenUtil.getScreenHeight(activity.getApplicationContext()));

        // A no-argument Handler binds to the looper of the calling thread. Frames are therefore
        // rendered on the thread that runs loadData, and that thread must have a looper.
        myHander = new MyHander(activity);
    }


    @Override
    public void play() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    vo.startLive();
                    startPlay = true;
                    isPlaying = true;//已经发起,后面根据连接状态判断
                    if (null != playerListener) {
                        playerListener.onPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


    }

    @Override
    public void pausePlay() {
        vo.stopLive();
    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void destory() {

        cancelAutoTakePicture();


        synchronized (mPlayerListener) {
            for (IPlayerListener playerListener : mPlayerListener) {
                playerListener.onDestroy();
            }
        }

        vo.stopLive();
        isPlaying = false;
        stopListen();
        BridgeService.removeTakePicInterface(this);
        HeartLaiServiceManager.getInstance().removePlayInterface(this);
        HeartLaiServiceManager.getInstance().removeIpcamClientInterface(this);


        if (null != customAudioRecorder) {
            customAudioRecorder.releaseRecord();
        }

        activity = null;
    }

    @Override
    public void startListen() {
        synchronized (this) {
            audioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();


            vo.startListen();

            isListen = true;
        }
    }

    @Override
    public void startTalk() {
        if (null != customAudioRecorder) {
            isTalking = true;
            vo.startTalk();
            customAudioRecorder.StartRecord();
        }
    }


    @Override
    public void stopListen() {
        synchronized (this) {

            if (audioPlayer != null) {
                audioPlayer.AudioPlayStop();
            }
            if (audioBuffer != null) {
                audioBuffer.ClearAll();
            }

            vo.stopListen();
            isListen = false;
        }
    }

    @Override
    public void stopTalk() {
        if (null != customAudioRecorder) {
            isTalking = false;
            vo.stopTalk();
            customAudioRecorder.StopRecord();
        }
    }

    @Override
    public boolean isConnected() {
        return vo.isConnected();
    }

    @Override
    public boolean isListening() {
        return isListen;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }


    @Override
    public void getSnapshot(IPlayerSnapshotCallback callback) {
        snapshotCall = callback;

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "operate_camera_snapShot");
        vo.submit(map);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void BSMsgNotifyData(String did, int type, int status) {

        DDLog.i(TAG, "ipc 状态变化1111：" + status + " /lastCamStatus:" + lastCamStatus + " /isPlaying:" + isPlaying);
        if (vo != null && vo.getCameraPID().equals(did)) {
            vo.setPPPPStatus(status);
            DDLog.i(TAG, "ipc 状态变化：" + status);
            if (vo.getPPPPStatus() == HeartLaiConstants.PPPP_STATUS_CONNECTING) {
                lastCamStatus = vo.getPPPPStatus();
            } else if (vo.getPPPPStatus() == HeartLaiConstants.PPPP_STATUS_ON_LINE) {
                if (lastCamStatus == HeartLaiConstants.PPPP_STATUS_CONNECTING && isPlaying) {
                    DDLog.i(TAG, "ipc 断开了，并且重连上了，需要重新播放了");
                    lastCamStatus = vo.getPPPPStatus();
                    //如果是当前重连已经在播放状态，需要重新启动播放
                    pausePlay();
                    play();

                    if (isListen) {
                        // The live restart does not restore listening by itself, so the audio path
                        // is started again here.
                        startListen();
                    }
                }

            }
        }
    }

    @Override
    public void BSSnapshotNotify(String did, byte[] bytes, int length) {

    }

    @Override
    public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {

    }

    @Override
    public void callBackConnectLook(String did, int i, int i1) {

    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HeartLaiDevice getVo() {
        return vo;
    }

    public void setVo(HeartLaiDevice vo) {
        this.vo = vo;
    }

    public MyLiveViewGLMonitor getMonitor() {
        return mMonitor;
    }

    public void setMonitor(MyLiveViewGLMonitor monitor) {
        mMonitor = monitor;
    }

    public IPlayerListener getPlayerListener() {
        return playerListener;
    }

    public void setPlayerListener(IPlayerListener playerListener) {
        this.playerListener = playerListener;
    }


    @Override
    public void onTakePic(byte[] buf, int width, int height) {

        // The pixels are read as RGB_565, two bytes per pixel, so buf must hold at least
        // width*height*2 bytes or copyPixelsFromBuffer throws; a 640x360 frame needs 460800 bytes.
        ByteBuffer bff = ByteBuffer.wrap(buf);
        Bitmap mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mBmp.copyPixelsFromBuffer(bff);
        DDLog.i("HeartLai", "onTakePic:" + (mBmp != null));
        // When a caller also received the bitmap, a copy is saved instead. savePicture builds its
        // thumbnail with OPTIONS_RECYCLE_INPUT, which recycles the bitmap it is given, and the
        // copy keeps the caller's bitmap usable.
        if (mBmp != null && snapshotCall != null)
            snapshotCall.onSnapshot(mBmp);
        // Only the automatic snapshot is stored here; a requested one is saved by its caller.
        if (mBmp != null && mAutoTakePicture)
            savePicture(null != snapshotCall ? mBmp.copy(mBmp.getConfig(), false) : mBmp);

    }

    @Override
    public void AudioRecordData(byte[] chVoiceData, int len) {
        if (isTalking) {
            if (len > 0) {
                //发送对讲音频
                HeartLaiJniClientProxy.pPPPTalkAudioData(vo.getCameraPID(), chVoiceData, len);

            }
        }
    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {

    }

    @Override
    public void callBackAudioData(byte[] pcm, int size) {

        if (!audioPlayer.isAudioPlaying()) {
            return;
        }


        if (!isListen) {
            return;
        }

        CustomBufferHead tmpHead = new CustomBufferHead();
        CustomBufferData tmpData = new CustomBufferData();
        tmpHead.length = size;
        tmpHead.startcode = AUDIO_BUFFER_START_CODE;
        tmpData.head = tmpHead;
        tmpData.data = pcm;
        audioBuffer.addData(tmpData);

    }

    @Override
    public void callBackH264Data(byte[] data, int type, int size) {


    }

    @Override
    public void callBackCameraParamNotify(String pid, int resolution, int brightness, int contrast, int hue, int saturation, int flip) {
    }


    @Override
    public void callBaceVideoData(String pid, byte[] data, int h264Data, int len, int width, int height) {

        if (!pid.equals(vo.getCameraPID())) {

            return;
        }

        if (startPlay) {//首屏幕,如果需要拍摄
            // Schedules the automatic snapshot for 2000 ms after the first frame of this play()
            // call.
            autoTakePicture();

            synchronized (mPlayerListener) {
                for (IPlayerListener listener : mPlayerListener) {
                    listener.onPlay();
                }

                startPlay = false;//已经处理
            }
        }

        bDisplayFinished = false;

        // The data array is handed over by reference and rendered later on the handler thread.
        videodata = data;
        videoDataLen = len;
        Message msg = new Message();

        nVideoWidth = width;
        nVideoHeight = height;
        msg.what = 1;
        msg.obj = data;
        msg.arg1 = width;
        msg.arg2 = height;
        myHander.sendMessage(msg);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (v.getId() == 0) {
            int nCnt = event.getPointerCount();
            // Records the starting finger distance. For example, fingers at (100,200) and
            // (400,600) give xlenOld 300, ylenOld 400 and nLenStart 500.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && 2 == nCnt) {//第二指按下
                mMonitor.setTouchMove(2);
                for (int i = 0; i < nCnt; i++) {
                    float x = event.getX(i);
                    float y = event.getY(i);
                    Point pt = new Point((int) x, (int) y);
                }
                xlenOld = Math.abs((int) event.getX(0) - (int) event.getX(1));
                ylenOld = Math.abs((int) event.getY(0) - (int) event.getY(1));


                nLenStart = Math.sqrt((double) xlenOld * xlenOld + (double) ylenOld * ylenOld);//两指之间距离


            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && 2 == nCnt) {//双指移动
                mMonitor.setTouchMove(2);
                for (int i = 0; i < nCnt; i++) {
                    float x = event.getX(i);
                    float y = event.getY(i);
                    Point pt = new Point((int) x, (int) y);

                }

                int xlen = Math.abs((int) event.getX(0) - (int) event.getX(1));
                int ylen = Math.abs((int) event.getY(0) - (int) event.getY(1));
                int moveX = Math.abs(xlen - xlenOld);
                int moveY = Math.abs(ylen - ylenOld);

                double nLenEnd = Math.sqrt((double) xlen * xlen + (double) ylen * ylen);
                // Moves below 20 px on both axes are ignored without updating the baseline, so
                // small moves add up. From xlen 300, a move to 310 (moveX 10) is skipped, and a
                // later 325 counts as 25.
                if (moveX < 20 && moveY < 20)
                    return false;

                if (isPort) {//只支持横屏模式支持缩放

                } else {
                    if (nLenEnd > nLenStart) {
                        resetMonitorSize(true, nLenEnd);
                    } else {
                        resetMonitorSize(false, nLenEnd);
                    }
                }


                // Moves the baseline forward so each zoom step is compared with the previous step,
                // not with the first touch.
                xlenOld = xlen;
                ylenOld = ylen;
                nLenStart = nLenEnd;


                return true;

            }


            // A single finger sets touch mode 0 on press and mode 1 once the raw position has
            // moved more than 40 px. A mode of 2 from a pinch is not overwritten during the move.
            if (nCnt == 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指第一次按下屏幕
                        action_down_x = event.getRawX();
                        action_down_y = event.getRawY();
                        lastX = action_down_x;
                        lastY = action_down_y;

                        x1 = event.getX();
                        y1 = event.getY();
                        mMonitor.setTouchMove(0);
                        break;
                    case MotionEvent.ACTION_MOVE://单指移动
                        if (!isDown) {
                            x1 = event.getX();

                            y1 = event.getY();

                            isDown = true;
                        }
                        x2 = event.getX();

                        y2 = event.getY();
                        //主要个是避免双指时的记录放大
                        if (mMonitor.getTouchMove() == 0) {
                            move_x = event.getRawX();
                            move_y = event.getRawY();
                            if (Math.abs(move_x - action_down_x) > 40
                                    || Math.abs(move_y - action_down_y) > 40) {
                                mMonitor.setTouchMove(1);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP://手指松开屏幕
                        x2 = event.getX();
                        y2 = event.getY();
                        // A release within 50 px of the start point on both axes counts as a tap
                        // and clears isSecondDown.
                        if (Math.abs(x1 - x2) < 50 && Math.abs(y1 - y2) < 50) {
                            isSecondDown = false;
                        }
                        x1 = 0;
                        x2 = 0;
                        y1 = 0;
                        y2 = 0;

                        isDown = false;

                        if (mMonitor.getTouchMove() != 0) {
                        }

                        break;
                }

            }
        }
        return false;
    }

    @Override
    public void CallBackOnfigStatu(int value) {

    }

    /**
     * Holds the activity weakly so queued frames do not keep it alive; once it is collected,
     * incoming frames are dropped without rendering.
     */
    class MyHander extends Handler {
        WeakReference<Activity> reference;

        public MyHander(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (reference != null && reference.get() != null) {
                Activity activity = reference.get();

                if (isOneShow) {
                    Log.e("realtime", "run: onrender");
                    isDataComeOn = true;//有数据了
                    isOneShow = false;

                }


                // The layout is recomputed on every frame. In portrait the monitor is full width
                // and two thirds as tall, so a 1080-wide window gives 1080x720; in landscape it
                // fills the window, centred.
                int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                int height = activity.getWindowManager().getDefaultDisplay().getHeight();


                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏幕
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 2 / 3);
                    mMonitor.setLayoutParams(lp);
                } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                    lp.gravity = Gravity.CENTER;
                    mMonitor.setLayoutParams(lp);
                }

                // arg1 and arg2 carry the width and height from callBaceVideoData.
                mMonitor.setYuvFrameData((byte[]) msg.obj, msg.arg1, msg.arg2);


                bDisplayFinished = true;

            }

        }
    }


    /**
     * The monitor's left, bottom, width and height fields describe the display matrix. The step
     * size comes from the current finger distance, not from its change. With a 1920x1080 screen
     * and nLenEnd 400, moveX is 200 and moveY is 1080*400/1920/2 = 112. Zooming in from full
     * screen then gives left -100, bottom -56, width 2120 and height 1192.
     */
    private void resetMonitorSize(boolean isZoomIn, double nLenEnd) {

        // A matrix with zero size has not been set up yet, so it starts at full screen.
        if (this.mMonitor.height == 0 && this.mMonitor.width == 0) {
            initMatrix((int) this.mMonitor.screen_width, (int) this.mMonitor.screen_height);
        }
        // A zero finger distance resets the view to full screen with state 0.
        if (nLenEnd == 0) {
            this.mMonitor.setState(0);
            this.mMonitor.setMatrix(0, 0, (int) this.mMonitor.screen_width, (int) this.mMonitor.screen_height);
        } else {
            this.moveX = (int) (nLenEnd / 2.0D);
            this.moveY = (int) ((double) this.mMonitor.screen_height * nLenEnd / (double) this.mMonitor.screen_width / 2.0D);
            if (isZoomIn) {

                // Growth happens only while both dimensions are at most twice the screen, so the
                // last step can go slightly past that limit.
                if ((this.mMonitor.width <= this.mMonitor.screen_width * 2.0F) && (this.mMonitor.height <= this.mMonitor.screen_height * 2.0F)) {
                    this.mMonitor.left -= this.moveX/2;
                    this.mMonitor.bottom -= this.moveY/2;
                    this.mMonitor.width += this.moveX;
                    this.mMonitor.height += this.moveY;
                }

            } else {
                this.mMonitor.left += this.moveX/2;
                this.mMonitor.bottom += this.moveY/2;
                this.mMonitor.width -= this.moveX;
                this.mMonitor.height -= this.moveY;
            }

            // 缩小到小于屏幕时恢复原始大小
            if (this.mMonitor.left > 0 || this.mMonitor.width < (int) this.mMonitor.screen_width || this.mMonitor.height < (int) this.mMonitor.screen_height || this.mMonitor.bottom > 0) {
                // Shrinking below screen size, or shifting past an edge, snaps back to full screen
                // with no offset.
                initMatrix((int) this.mMonitor.screen_width, (int) this.mMonitor.screen_height);
            }

            // State 1 marks a zoomed view that is wider than the screen; 0 marks normal size.
            if (this.mMonitor.width > (int) this.mMonitor.screen_width) {
                this.mMonitor.setState(1);
            } else {
                this.mMonitor.setState(0);
            }
            this.mMonitor.setMatrix(this.mMonitor.left, this.mMonitor.bottom, this.mMonitor.width, this.mMonitor.height);
        }
    }


    private void initMatrix(int display_width, int display_height) {
        mMonitor.left = 0;
        mMonitor.bottom = 0;
        mMonitor.width = display_width;
        mMonitor.height = display_height;
    }

    /**
     * The task is posted on myHander, so the snapshot request runs on the handler's thread.
     */
    private void autoTakePicture() {
        DDLog.i(TAG, "autoTakePicture");
        if (null != myHander) {
            myHander.postDelayed(autoTakePictureTask, 2000);
        }
    }

    private void cancelAutoTakePicture() {
        DDLog.i(TAG, "cancelAutoTakePicture");
        if (null != myHander) {
            myHander.removeCallbacks(autoTakePictureTask);
        }
    }

    /**
     * Null is ignored and duplicates are allowed, so a listener added twice receives each event
     * twice.
     */
    public void addPlayListener(IPlayerListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (mPlayerListener) {
            mPlayerListener.add(listener);
        }
    }

    /**
     * Removes only one occurrence of a listener that was added more than once.
     */
    public void removePlayListener(IPlayerListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (mPlayerListener) {
            mPlayerListener.remove(listener);
        }
    }

    /**
     * 保存截图
     */
    private void savePicture(Bitmap bitmap) {
        DDLog.i(TAG, "save picture, auto: " + mAutoTakePicture);
        if (null == bitmap || TextUtils.isEmpty(mQrCodeId)) {
            DDLog.e(TAG, "Error on save picture.");
            return;
        }
        String ipcId = mQrCodeId;
        if (mAutoTakePicture) {//自动化截图

            try {
                DDLog.i(TAG, "自动化截图");
                // OPTIONS_RECYCLE_INPUT recycles the bitmap that was passed in, so it cannot be
                // used after this call.
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, HeartLaiConstants.IMAGE_WIDTH, HeartLaiConstants.IMAGE_HIGH, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                String imageFolderPath = HeartLaiCache.getInstance().getImageFolder();
                File dir = new File(imageFolderPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The suffix is appended to the path string with no separator; a folder path
                // ending in '/' gives a '.ipc' subfolder.
                imageFolderPath += ".ipc";
                File dir2 = new File(imageFolderPath);
                if (!dir2.exists()) {
                    dir2.mkdir();
                }

                imageFolderPath = imageFolderPath + "/" + ipcId + ".jpg";
                File ff = new File(imageFolderPath);
                if (ff.exists()) {
                    ff.delete();
                }
                if (!dir2.exists()) {
                    dir2.mkdir();
                }

                ff.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(ff)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    fos.flush();
                }

                JSONObject jsonObject = null;
                if (KV.containKey(ipcId)) {
                    // Reading the stored JSON first keeps the entry's other keys. If the stored
                    // text is invalid, the catch is reached after the file is written but before
                    // KV is updated.
                    jsonObject = new JSONObject(KV.getString(ipcId, ""));
                } else {
                    jsonObject = new JSONObject();
                }

                jsonObject.put("snapshot", imageFolderPath);

                jsonObject.put("last_open_time", System.currentTimeMillis());
                KV.putString(ipcId, jsonObject.toString());


                DDLog.i(TAG, "自动化截图 完毕: " + jsonObject.toString());
            } catch (Exception ex) {
                DDLog.e(TAG, "保存自动化截图错误");
                ex.printStackTrace();
            }


            // Reset even when saving failed, so only a new autoTakePictureTask run will store
            // another automatic snapshot.
            mAutoTakePicture = false;
        } else {//本地截图
            DDLog.i(TAG, "截图 开始");
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, HeartLaiConstants.IMAGE_WIDTH, HeartLaiConstants.IMAGE_HIGH, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            File dir = new File(HeartLaiCache.getInstance().getImageFolder());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Names have one-second resolution, so two saves within the same second share a name
            // and the later one replaces the earlier.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");

            String time = format.format(new Date());
            String fileName = HeartLaiCache.getInstance().getImageFolder() + ipcId + "_" + time + ".jpg";
            File ff = new File(fileName);
            if (ff.exists()) {
                ff.delete();
            }
            try {
                ff.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(ff)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                // 把文件插入到系统图库
                HeartLaiCache.updatePhoto(activity, ff);


                DDLog.i(TAG, "手动截图 完毕: " + fileName);
            } catch (Exception ex) {
                DDLog.e(TAG, "手动保存截图错误");
                ex.printStackTrace();
            }
        }

    }


    /**
     * Values are passed to the constructor without validation, but loadData uses monitor and
     * activity without null checks, so both must be set.
     */
    public static final class Builder {
        private Device device;
        private String pid;
        private String user;
        private String pwd;
        private String name;
        private MyLiveViewGLMonitor monitor;
        public Activity activity;

        private Builder() {
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder user(String user) {
            this.user = user;
            return this;
        }

        public Builder pwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder monitor(MyLiveViewGLMonitor val) {
            monitor = val;
            return this;
        }

        public Builder activity(Activity val) {
            activity = val;
            return this;
        }

        public Builder device(Device device) {
            this.device = device;
            return this;
        }

        public HeartLaiPlayer build() {
            return new HeartLaiPlayer(this);
        }
    }
}
