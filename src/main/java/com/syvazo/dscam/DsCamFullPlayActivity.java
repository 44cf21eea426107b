/*
 * Shows a full-screen live view of one camera, looked up by the id in the launching intent. The
 * device's "video_mode" value picks a WebRTC player; any other value, including the default "kcp",
 * uses a KRealTimePlayView player. Setup runs in order: initVariables resolves the device and
 * registers for its callbacks, initViews wires the buttons, and loadData builds the player,
 * attaches its view, connects and evaluates connection state. After that, device command callbacks
 * drive playback through refreshVideoViewState, while a shared handler hides the control overlay
 * five seconds after the last interaction. One snapshot callback serves two purposes: the first
 * snapshot received becomes the device cover image, and user-requested snapshots are saved to the
 * gallery.
 */
package com.syvazo.dscam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.IPCManager;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.DscamIpcLayoutBinding;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.BaseLiveVideoActivity;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.module.settting.adapter.ipc.FullPlayBackEvent;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.player.DsCamPlayer;
import com.syvazo.module_dscam.player.IPlayer;
import com.syvazo.module_dscam.player.IPlayerStatusListener;
import com.syvazo.module_dscam.player.KRealTimePlayView;
import com.syvazo.module_dscam.player.webrtc.CustomSurfaceViewRender;
import com.syvazo.module_dscam.player.webrtc.DsCamWebRTCPlayer;
import com.syvazo.util.AudioControllerUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.githang.statusbar.StatusBarCompat;
import com.iget.m5.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Deprecated
public class DsCamFullPlayActivity extends BaseLiveVideoActivity implements IDeviceCallBack {
    /**
     * Package-visible so PlayViewClickListener can log under the same tag.
     */
    static final String TAG = DsCamFullPlayActivity.class.getSimpleName();
    private static final String VIDEO_MODE_WEBRTC ="webrtc";
    private static final String VIDEO_MODE_KCP = "kcp";
    /**
     * Intent extra written by startActivity and read back in initVariables.
     */
    private static final String KEY_QR_CODE_ID = "device_id";
    /**
     * Static, so one handler is shared by every instance of this activity;
     * removeCallbacksAndMessages(null) in refreshTimer or onDestroy drops pending hide tasks
     * posted by any of them.
     */
    private static Handler handler = new Handler();
    /**
     * Package-visible so PlayViewClickListener can query it; stays null when the KRealTimePlayView
     * player builder throws, and loadData stops early in that case.
     */
    IPlayer player;
    public String mCameraPid;
    /**
     * Rendering target created in initPlayer and then added to the video container by
     * initVideoView, so initPlayer must run first.
     */
    private View playView;

    /**
     * Whether listening is on. toListener toggles it; talking pauses listening while it stays
     * true, which lets stopTalk resume it; and a fresh play restarts listening if it is set.
     */
    private boolean isPlaySound;
    private Timer timer;
    private DscamIpcLayoutBinding mBinding;
    /**
     * Length in milliseconds of every slide, rotation and width animation on the control overlay.
     */
    private int duration = 300;
    private Device device;
    /**
     * Blocks overlapping play requests; each play callback clears it, whether it succeeds or
     * fails.
     */
    private boolean isRequestPlay;
    /**
     * True until the first snapshot has been handled as the cover image; savePicture clears it
     * after one attempt.
     */
    private boolean isInitTakePicture = true;
    /**
     * Marks the pending snapshot as requested by the user, so savePicture also writes it to the
     * gallery.
     */
    private boolean isFromUserClick = false;
    /**
     * Registered with the player in initPlayer and unregistered in onDestroy. Errors are ignored
     * here, so a failed user snapshot is only reported by the 20-second timeout set in toSnapshot.
     */
    private IDefaultCallBack2<Bitmap> snapshotCallBack = new IDefaultCallBack2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            savePicture(bitmap, device.getId());
        }

        @Override
        public void onError(int error, String msg) {

        }
    };
    /**
     * Whether the overlay counts as shown. The auto-hide task and tiggleView read it, and
     * onPlaying, onError and refreshVideoViewState set it.
     */
    private boolean isShowIcon = true;

    /**
     * Holds only the snapshot timeout; a successful savePicture clears it.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Allows one user snapshot at a time. It is cleared by the timeout or when the user snapshot
     * is processed.
     */
    private boolean isSnapping = false;
    /**
     * Kept so showDeviceOfflineDialog does not stack a second dialog while one is showing.
     */
    private AlertDialogV2 offlineDialog;
    private boolean isShowMoreControl = false;
    /**
     * True while the talk button is held; the auto-hide task checks it and leaves the overlay up
     * during a conversation.
     */
    private boolean isTalkButtonDown = false;
    private Handler talkHandler = new Handler();
    /**
     * A single instance is needed so talkHandler.removeCallbacks can cancel the delayed start when
     * the button is released early.
     */
    private Runnable startTalkRunnable = new Runnable() {
        @Override
        public void run() {
            startTalk();
        }
    };

    /**
     * Launches the activity for one camera; the id must match a device IPCManager knows, otherwise
     * initVariables fails.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DsCamFullPlayActivity.class);
        intent.putExtra(KEY_QR_CODE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * Returns false when no camera matches the id. device then stays null, and loadData also
     * returns early on a null device.
     */
    @Override
    protected boolean initVariables() {
        String id = getIntent().getStringExtra(KEY_QR_CODE_ID);
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        if (device == null) {
            return false;
        }
        mCameraPid = device.getId();
        device.registerDeviceCallBack(this);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, which the binding call below
        // performs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.dscam_ipc_layout);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Registration is undone in onDestroy; until then the @Subscribe methods below can close
        // the screen.
        EventBus.getDefault().register(this);
        mBinding.ipcIr.setOnClickListener(v -> setIR());//点击切换红外控制
        mBinding.commonBarBack.setOnClickListener(v -> toClose());//点击返回
        mBinding.ipcClose.setOnClickListener(v -> toClose());//点击关闭
        mBinding.ipcSound.setOnClickListener(v -> toListener());//点击监听
        mBinding.ipcControlNor.setOnClickListener(v -> tigglePanel());//点击更多控制
        // Hold-to-talk runs on raw touch events. Without RECORD_AUDIO on Marshmallow and later, a
        // press only requests the permission, and every event is consumed so talking never starts.
        mBinding.ipcTalk.setOnTouchListener((v, event) -> {//点击对讲
            int action = event.getAction();
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (action == MotionEvent.ACTION_DOWN) {
                    requestAudioPermission();
                }
                return true;
            }
            return toTalk(v, action);
        });
        mBinding.ipcQuality.setOnClickListener(v -> toSwitchQuality());//点击切换清晰度
        // Without storage permission, a press requests it and the gesture is swallowed; otherwise
        // toSnapshot handles the press and release.
        mBinding.ipcSnap.setOnTouchListener((v, event) -> {//点击拍照
            int action = event.getAction();
            if (PermissionUtil.isStoragePermissionDeny(this)) {
                if (action == MotionEvent.ACTION_DOWN) {
                    requestStoragePermission();
                }
                return true;
            }
            return toSnapshot(v, event);
        });
        mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots);
        mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_off);
        mBinding.commonBarTitle.setText(Local.s(getResources().getString(R.string.device_managent_ip_camera)));
        // Hidden at first; loadData's initIPCInfo shows it again, and playback state decides its
        // final visibility.
        mBinding.ipcMainControl.setVisibility(View.GONE);
        // The "gray" entry in device info decides the IR icon; a missing entry counts as false.
        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        if (isIR) {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
        } else {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
        }
    }

    @Override
    protected void loadData() {
        if (device == null) {
            return;
        }
        initIPCInfo();
        initPlayer();
        if (player == null) {
            return;
        }
        initVideoView();
        connectIPC();
        //开始建立连接时，显示加载
        mBinding.videoView.showLoading();
        //刷新ui状态
        refreshVideoViewState(device);
    }

    /**
     * Chooses the player from "video_mode". For "webrtc" it uses a fixed channel name and binds a
     * CustomSurfaceViewRender. For any other value it builds a KRealTimePlayView whose surface
     * listener only logs. If the KRealTimePlayView builder throws, the method returns with player
     * null but playView set. Both branches then attach the status listener and the snapshot
     * callback before player.loadData.
     */
    private void initPlayer(){
        String videoMode = DeviceHelper.getString(device, "video_mode", VIDEO_MODE_KCP);
        switch (videoMode){
            case VIDEO_MODE_WEBRTC:
                String channelName = "test-ipc-signaling-channel";
                player = DsCamWebRTCPlayer.Builder.newPlayer()
                        .withContext(getApplicationContext())
                        .withDevice(device)
                        .withChannelName(channelName)
                        .build();
                CustomSurfaceViewRender customSurfaceViewRender = new CustomSurfaceViewRender(this);
                playView = customSurfaceViewRender;
                ((DsCamWebRTCPlayer) player).bindView(customSurfaceViewRender);
                break;
            default:
                playView = new KRealTimePlayView(this);
                ((KRealTimePlayView)playView).setOutListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        MsctLog.i(TAG, "onSurfaceTextureAvailable:" + surface.toString() + "width:" + width + " height:" + height);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        MsctLog.i(TAG, "onSurfaceTextureSizeChanged:" + surface.toString() + "width:" + width + " height:" + height);
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        MsctLog.i(TAG, "onSurfaceTextureDestroyed:" + surface.toString());
                        // Returning false tells TextureView not to release the SurfaceTexture
                        // itself when the surface is destroyed.
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });

                try {
                    player = new DsCamPlayer.Builder()
                            .kRealTimePlayView((KRealTimePlayView) playView)
                            .withDevice(device)
                            .withKeyFrame(true)
                            .withContext(SyvaZoApplication.getAppContext())
                            .build();

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 如果在使用 KRealTimePlayView 可以使用 changeBindView 方法。
                player.changeBindView((KRealTimePlayView) playView);
                break;
        }
        // Both branches meet here, so each player type gets the same status and snapshot
        // observers.
        player.setStatusListener(playerStatusListener);
        player.registerSnapShotCallBack(snapshotCallBack);
        player.loadData();
    }

    /**
     * Replaces whatever the container held with playView at full size and routes video-view icon
     * clicks to videoViewListener. It shows the saved "snapshot" file as the cover if that file
     * still exists, else the default image. It also starts the five-second auto-hide.
     */
    private void initVideoView() {
        mBinding.videoView.getVideoContainer().removeAllViews();
        mBinding.videoView.getVideoContainer().addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBinding.videoView.setVideoViewListener(videoViewListener);
        // Taps on the video toggle the overlay, but only while the player reports playing.
        playView.setOnClickListener(new PlayViewClickListener(this));
        //设置封面
        String snapshot = DeviceHelper.getString(device, "snapshot", "");
        // For example, an empty "snapshot" value or a path to a deleted file both fall back to
        // img_ipc_view_default.
        if (!TextUtils.isEmpty(snapshot)) {
            File filePath = new File(snapshot);
            if (filePath.exists()) {
                mBinding.videoView.setCoverImageUri(Uri.fromFile(filePath));
            } else {
                mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }
        refreshTimer();
    }

    /**
     * Only the error icon does something. It asks for a reconnect and shows loading, and the
     * result arrives through onCmdCallBack's connect events.
     */
    private IVideoViewListener videoViewListener = new IVideoViewListener() {
        @Override
        public void onPlayIconClick(int index, CameraVideoView cameraVideoView, View view) {

        }

        @Override
        public void onErrorIconClick(int index, CameraVideoView cameraVideoView, View view) {
            //呼叫重连
            IPCManager.getInstance().connectDevice(device);
            mBinding.videoView.showLoading();
        }

        @Override
        public void onFullscreenIconClick(int index, CameraVideoView cameraVideoView, View view) {

        }
    };

    /**
     * Each user interaction calls this. It cancels every task on the shared handler and schedules
     * a hide in 5000 ms, so the overlay disappears five seconds after the last touch. The task
     * does nothing if the activity is gone, the overlay is already hidden, or the talk button is
     * held. It animates only the views that are visible at that moment.
     */
    private void refreshTimer() {
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                if (!isShowIcon) {
                    return;
                }
                
                // 如果正在说话,不隐藏按钮
                if (isTalkButtonDown) {
                    DDLog.i(TAG, "正在说话,不隐藏按钮");
                    return;
                }
                
                // Set before the animations start, so a tap during the slide-out is treated as a
                // request to show.
                isShowIcon = false;
                if (mBinding.ipcMainControl.getVisibility() == View.VISIBLE) {
                    ViewAnimator.animate(mBinding.ipcMainControl).slideRightOut(mBinding.ipcMainControl.getWidth()).duration(duration).onStop(() -> mBinding.ipcMainControl.setVisibility(View.GONE)).start();
                }
                mBinding.ipcMoreLine.setVisibility(View.GONE);
                if (mBinding.ipcMoreControl.getVisibility() == View.VISIBLE) {
                    ViewAnimator.animate(mBinding.ipcMoreControl).slideRightOut(mBinding.ipcMoreControl.getWidth()).duration(duration).start();
                }
                if (mBinding.ipcClose.getVisibility() == View.VISIBLE) {
                    ViewAnimator.animate(mBinding.ipcClose).slideLeftOut(mBinding.ipcClose.getWidth()).duration(duration).start();
                }
            }
        }, 5000);
    }

    /**
     * Flips the overlay. On hide, the main and more-control panels slide out to the right and the
     * close button slides out to the left. On show, they slide back in and the five-second timer
     * restarts. The divider line returns only if the more-control panel has a positive width,
     * meaning it was expanded by tigglePanel; a collapsed panel of width 0 keeps the line hidden.
     */
    public void tiggleView() {
        refreshTimer();
        if (isShowIcon) {
            isShowIcon = false;
            ViewAnimator.animate(mBinding.ipcMainControl).slideRightOut(mBinding.ipcMainControl.getWidth()).duration(duration).onStop(() -> mBinding.ipcMainControl.setVisibility(View.GONE)).start();
            ViewAnimator.animate(mBinding.ipcMoreControl).slideRightOut(mBinding.ipcMoreControl.getWidth()).duration(duration).onStart(() -> mBinding.ipcMoreLine.setVisibility(View.GONE)).start();
            ViewAnimator.animate(mBinding.ipcClose).slideLeftOut(mBinding.ipcClose.getWidth()).duration(duration).start();
        } else {
            isShowIcon = true;
            ViewAnimator.animate(mBinding.ipcMainControl).slideRightIn(mBinding.ipcMainControl.getWidth()).duration(duration).onStart(() -> mBinding.ipcMainControl.setVisibility(View.VISIBLE)).start();
            ViewAnimator.animate(mBinding.ipcMoreControl).slideRightIn(mBinding.ipcMoreControl.getWidth()).duration(duration).onStart(() -> {
                if (mBinding.ipcMoreControl.getWidth() <= 0) {
                    mBinding.ipcMoreLine.setVisibility(View.GONE);
                } else {
                    mBinding.ipcMoreLine.setVisibility(View.VISIBLE);
                }
            }).start();
            ViewAnimator.animate(mBinding.ipcClose).slideLeftIn(mBinding.ipcClose.getWidth()).duration(duration).start();
        }
    }

    /**
     * Swaps the pressed icon on DOWN and starts the capture on UP. It returns true for every
     * action so the view keeps getting the whole gesture. While a capture is pending, extra
     * releases are ignored. A 20-second timer reports failure and re-enables snapping if no
     * snapshot arrives; a snapshot that does arrive cancels that timer in savePicture.
     */
    public boolean toSnapshot(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots);
            refreshTimer();
            DDLog.i(TAG, "截图 点击");
            // Only logged: a user capture can come before the initial cover snapshot, and
            // savePicture then also stores it as the cover.
            if (isInitTakePicture) {
                DDLog.i(TAG, "自动化截图未完成");
            }

            if (isSnapping) {
                return true;
            }
            isSnapping = true;
            isFromUserClick = true;
            DDLog.i(TAG, "开始点击截图");
            if (player == null) {
                return true;
            }

            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(getResources().getString(R.string.failed_try_again));
                    isSnapping = false;
                }
            }, 20000);
            player.getSnapshot();
        }
        return true;
    }

    /**
     * 播放状态的观察者
     */
    private IPlayerStatusListener playerStatusListener = new IPlayerStatusListener() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onStarted() {

        }

        // When playback starts, this brings back the control bar and close button and removes the
        // loading or error icons. It then restarts the five-second auto-hide, posting the UI work
        // with runOnUiThread.
        @Override
        public void onPlaying() {
            //正在播放时，显示控制按钮并隐藏视频上的图标
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.ipcMainControl.setVisibility(View.VISIBLE);
                    mBinding.ipcClose.setVisibility(View.VISIBLE);
                    mBinding.videoView.hideAllIcon();
                    isShowIcon = true;
                    refreshTimer();
                }
            });


        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onWaiting() {

        }

        // Shows the error foreground and keeps only the close button. isShowIcon is cleared so
        // neither the auto-hide nor a tap animates the hidden controls.
        @Override
        public void onError(int error, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //播放错误时显示前景和重置按钮
                    mBinding.videoView.showError();
                    isShowIcon = false;
                    mBinding.ipcMainControl.setVisibility(View.GONE);
                    mBinding.ipcClose.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onCompletion() {

        }
    };

    /**
     * 设置标题并显示控制按钮
     */
    private void initIPCInfo() {
        // The title comes from the device "name" entry, or is empty if that entry is missing. The
        // controls shown here are hidden again by refreshVideoViewState later in loadData until
        // playback reports onPlaying.
        mBinding.commonBarTitle.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.ipcMainControl.setVisibility(View.VISIBLE);
        mBinding.ipcClose.setVisibility(View.VISIBLE);
    }

    /**
     * Maps connection state onto the UI in three cases. Connected: hide the controls, and if
     * nothing is playing, start playback, resume listening if it was on, and request a snapshot.
     * Connecting: show loading. Otherwise: pause the player, show the error and raise the offline
     * dialog. The controls come back later through onPlaying.
     */
    private void refreshVideoViewState(Device item) {
        // Logs networkState for both the field and the argument, with -2 when the entry is
        // missing.
        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(device, "networkState", -2));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(item, "networkState", -2));
        if (DsCamUtils.isDeviceConnected(item) ) {
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);

            if (!player.isPlaying()) {
                play();
                if (isPlaySound) {
                    player.startListen(new IDefaultCallBack() {
                        @Override
                        public void onSuccess() {
                            DDLog.i(TAG, "开始监听");
                        }

                        @Override
                        public void onError(int error, String msg) {
                            DDLog.i(TAG, "开始监听失败：" + msg);
                        }
                    });
                }
                DDLog.i(TAG, "开始截图");
                // This snapshot goes through savePicture. While isInitTakePicture is still true it
                // becomes the stored cover image.
                player.getSnapshot();
            }
        } else {
            //正在连接时显示加载；否则暂停播放，显示错误并弹出离线提示
            if(DsCamUtils.isDeviceConnecting(item)){
                mBinding.videoView.showLoading();
                mBinding.ipcMainControl.setVisibility(View.GONE);
                mBinding.ipcClose.setVisibility(View.VISIBLE);
            }else{
                if (player != null) {
                    player.pausePlay();
                }
                mBinding.videoView.showError();
                isShowIcon = false;
                mBinding.ipcMainControl.setVisibility(View.GONE);
                mBinding.ipcClose.setVisibility(View.VISIBLE);
                showDeviceOfflineDialog(device);
            }

        }
    }

    /**
     * Ignored while a request is in flight. If toSwitchQuality has stored a quality under
     * "KEY_DSCAM_VIDEO_TYPE_<id>", that value is loaded into qualityType and passed to the player.
     * Otherwise the player's own default is used and qualityType keeps its previous value, STD at
     * first.
     */
    public void play() {
        if (isRequestPlay) {
            return;
        }
        isRequestPlay = true;
        if (DBUtil.contain("KEY_DSCAM_VIDEO_TYPE_" + device.getId())) {
            int type = DBUtil.Num("KEY_DSCAM_VIDEO_TYPE_" + device.getId());
            qualityType = type;
            player.play(type, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    isRequestPlay = false;
                }

                @Override
                public void onError(int error, String msg) {
                    isRequestPlay = false;
                }
            });
        } else {
            player.play(new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    isRequestPlay = false;
                }

                @Override
                public void onError(int error, String msg) {
                    isRequestPlay = false;
                }
            });
        }

        // The icon is set as soon as the request is made, without waiting for the play callback.
        if (qualityType == DsCamPlayer.STD_TYPE) {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_sd);
        } else {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_hd);
        }
    }

    public void connectIPC() {
        IPCManager.getInstance().connectDevice(device);
    }

    /**
     * Asks the device to invert its current "gray" value. The icon is not changed here; it is
     * updated when onCmdCallBack later reports "set_gray" and rereads device info.
     */
    public void setIR() {
        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "set_gray");
        parms.put("gray", !isIR);
        device.submit(parms);
    }

    /**
     * Pauses first so the stream stops before the finish. The posted CloseActivityEvent lets other
     * subscribers close along with this screen.
     */
    @Override
    public void toClose() {
        if (player != null) {
            player.pausePlay();
        }
        EventBus.getDefault().post(new CloseActivityEvent());
        finish();
    }

    /**
     * Any IPCEvent closes the screen through the same path as the close button.
     */
    @Subscribe
    public void onEvent(IPCEvent ev) {
        toClose();
    }

    /**
     * Pauses playback whenever the screen leaves view; onRestart re-evaluates state, which can
     * start playback again when the device is connected.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pausePlay();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (player != null) {
            refreshVideoViewState(device);
        }
    }

    /**
     * All three handlers are cleared first, so no delayed hide, snapshot timeout or talk start
     * runs against a finished activity. Clearing the static handler also drops tasks posted by
     * other instances. FullPlayBackEvent carries mCameraPid, which is null if the device was never
     * found.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        talkHandler.removeCallbacksAndMessages(null); // 清理讲话handler
        super.onDestroy();
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        EventBus.getDefault().post(new FullPlayBackEvent(mCameraPid));
        EventBus.getDefault().unregister(this);
        if (player != null) {
            DDLog.i(TAG, "停止播放");
            player.destory();
            player.unregisterSnapShotCallBack(snapshotCallBack);
        }
    }

    /**
     * Runs two independent stages, possibly on the same bitmap. The first runs only while
     * isInitTakePicture is true: it writes the cover image, records its path and open time in KV
     * under "KEY_SNAPSHOT_<pid>", puts it into the device info, and announces the change with
     * IPCInfoChangeEvent. The second runs only for a pending user capture: it saves a gallery copy
     * and plays the confirmation animation.
     */
    private void savePicture(Bitmap bitmap, String pid) {
        if (bitmap == null || pid == null) {
            return;
        }
        if (isInitTakePicture) {
            try {
                DDLog.i(TAG, "自动化截图");
                //生成存放截图的文件夹
                String appFolder = DDGlobalEnv.getInstance().getAppImageFolder();
                File file = new File(appFolder);
                if (!file.exists()) {
                    file.mkdirs();
                }

                String ipcFolder = appFolder + ".ipc";
                file = new File(ipcFolder);
                if (!file.exists()) {
                    file.mkdir();
                }

                //文件名由设备id和截图生成时间组成
                String uuid = pid + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";
                String path = ipcFolder + "/" + uuid;


                //拿到我们的文件
                File snapshotFile = new File(path);

                //删除掉以前生成的截图文件
                if (snapshotFile.exists()) {
                    snapshotFile.delete();
                }

                //创建一个我们的截图
                snapshotFile.createNewFile();

                //生成文件输出流
                try (FileOutputStream fileOutputStream = new FileOutputStream(snapshotFile)) {
                    //压缩bitmap至本地
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }

                JSONObject jsonObject;
                // Starts from the JSON stored under the bare pid key when one exists, so other
                // fields in it carry over into the KV entry.
                if (DBUtil.Exists(pid)) {
                    jsonObject = new JSONObject(DBUtil.Str(pid));
                } else {
                    jsonObject = new JSONObject();
                }
                DDLog.i(TAG, "自动化截图 完毕");
                //生成的path存储至缓存
                jsonObject.put("snapshot", path);
                jsonObject.put("last_open_time", System.currentTimeMillis());
                KV.putString("KEY_SNAPSHOT_" + pid, jsonObject.toString());

                if (IPCManager.getInstance().getDsCamDeviceByID(device.getId()) != null) {
                    IPCManager.getInstance().getDsCamDeviceByID(device.getId()).getInfo().put("snapshot", path);
                }
                //发出信息告诉那些监听这个截图的界面改变
                EventBus.getDefault().post(new IPCInfoChangeEvent(pid));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared outside the try, so a failed cover save is not retried on later snapshots.
            isInitTakePicture = false;
        }

        if (isFromUserClick) {
            // A snapshot that arrives after the timeout has already cleared isSnapping is not
            // saved to the gallery.
            if (!isSnapping) {
                return;
            }
            timeoutHandler.removeCallbacksAndMessages(null);
            isSnapping = false;
            DDLog.i(TAG, "用户主动点击时候的截图");
            File file = new File(DDGlobalEnv.getInstance().getImageFolder());
            if (!file.exists()) {
                file.mkdirs();
            }
            // Names have one-second resolution, so two captures in the same second share a file
            // name, and the delete below makes the later one replace the earlier.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
            String date = sdf.format(new Date());//获取当前的日期

            final String uuid = DDGlobalEnv.getInstance().getImageFolder() + pid + "_" + date + ".jpg";
            final File snapshotFile = new File(uuid);
            if (snapshotFile.exists()) {
                snapshotFile.delete();
            }

            try {
                snapshotFile.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(snapshotFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                DDSystemUtil.updatePhoto(this, snapshotFile);
                animSnapshot(bitmap);
            } catch (Exception e) {
                showToast("Fail to save the photo");
            }
            isFromUserClick = false;
        }

    }


    /**
     * Shrinks the preview from full size to 0.8 over 300 ms, holds for 600 ms, grows it back over
     * 300 ms, then hides it and shows the "saved to album" banner. The delayed step is posted on a
     * handler that onDestroy does not clear, which is why each later step checks isDestroyed
     * first.
     */
    private void animSnapshot(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.animSnapshot.setImageBitmap(bitmap);
                //第一次动画，缩小
                ViewAnimator.animate(mBinding.animSnapshot).duration(300).scale(1.0f, 0.8f)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                mBinding.animSnapshot.setVisibility(View.VISIBLE);
                            }
                        }).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                //第二次动画，恢复原大小
                                ViewAnimator.animate(mBinding.animSnapshot).duration(300).scale(0.8f, 1.0f)
                                        .onStart(new AnimationListener.Start() {
                                            @Override
                                            public void onStart() {
                                                mBinding.animSnapshot.setVisibility(View.VISIBLE);
                                            }
                                        }).onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        mBinding.animSnapshot.setVisibility(View.GONE);
                                        showTopToast(getString(R.string.dscam_save_to_album));
                                    }
                                }).start();
                            }
                        }, 600);
                    }
                }).start();
            }
        });
    }

    /**
     * Shows the in-layout banner with a success icon; the icon needs explicit bounds because
     * setCompoundDrawables does not measure the drawable.
     */
    private void showTopToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.commonTopToast.setLocalText(msg);
                Drawable leftImg = getResources().getDrawable(R.drawable.icon_toast_succeed);
                leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                mBinding.commonTopToast.setCompoundDrawables(leftImg, null, null, null);
                mBinding.commonTopToastLy.showToast();
            }
        });
    }

    /**
     * Despite its name, this shows a modal AlertDialog with an OK button rather than a Toast.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(DsCamFullPlayActivity.this).setOk("OK").setContent(msg).preBuilder().show();
            }
        });
    }

    public final void i(String msg) {
        DDLog.i(this.getClass().getName(), msg);
    }

    /**
     * The last requested quality: STD at first, replaced by the stored value in play, and flipped
     * before confirmation in toSwitchQuality.
     */
    int qualityType = DsCamPlayer.STD_TYPE;

    /**
     * Does nothing unless a player exists and the device is connected. Any active talk is stopped
     * first, then listening is toggled. The icon and isPlaySound change right away, even if
     * startListen later reports an error.
     */
    public void toListener() {
        refreshTimer();
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return;
        }
        if (player.isTalking()) {
            player.stopTalk();
            mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
        }

        if (isPlaySound) {
            player.stopListen();
            mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_off);
        } else {
            player.startListen(new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    DDLog.i(TAG, "开始监听");
                }

                @Override
                public void onError(int error, String msg) {
                    DDLog.i(TAG, "开始监听失败：" + msg);
                }
            });
            mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_on);
        }
        isPlaySound = !isPlaySound;
    }

    /**
     * Expands or collapses the extra controls: the arrow rotates to -180 or 0, and the IR and
     * quality buttons animate their width between 0 and 100 dp. On expand, the divider appears
     * once the animation ends; on collapse, the container and divider are hidden at the end.
     * isShowMoreControl flips at once, so a second tap mid-animation reverses direction.
     */
    public void tigglePanel() {
        DDLog.i(TAG,"tigglePanel:"+isShowMoreControl);
        refreshTimer();
        if (isShowMoreControl) {
            isShowMoreControl = false;
            ViewAnimator.animate(mBinding.ipcControlNor).rotation(0).duration(duration).start();
            ViewAnimator.animate(mBinding.ipcIr, mBinding.ipcQuality).dp().width(100, 0).duration(duration).onStart(new AnimationListener.Start() {
                @Override
                public void onStart() {
                    mBinding.ipcMoreControl.setVisibility(View.VISIBLE);
                }
            }).onStop(() -> {
                if (isDestroyed()) {
                    return;
                }
                mBinding.ipcMoreControl.setVisibility(View.GONE);
                mBinding.ipcMoreLine.setVisibility(View.GONE);
            }).start();
        } else {
            isShowMoreControl = true;
            ViewAnimator.animate(mBinding.ipcControlNor).rotation(-180).duration(duration).start();
            ViewAnimator.animate(mBinding.ipcIr, mBinding.ipcQuality).dp().width(0, 100).duration(duration).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    mBinding.ipcMoreLine.setVisibility(View.VISIBLE);
                }
            }).onStart(new AnimationListener.Start() {
                @Override
                public void onStart() {
                    mBinding.ipcMoreControl.setVisibility(View.VISIBLE);
                }
            }).start();
        }
    }

    /**
     * Hold-to-talk with a one-second delay before the microphone opens. DOWN marks the button held
     * and schedules startTalk after 1000 ms. UP or CANCEL cancels the pending start and calls
     * stopTalk. For example, releasing after 400 ms removes the runnable before it runs, so
     * stopTalk finds nothing to stop and only resumes listening if that was on. Returning false
     * when not connected means the view does not consume the press.
     */
    public boolean toTalk(View v, int action) {
        refreshTimer();
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return false;
        }
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTalkButtonDown = true;
                mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_active);
                
                // 延迟1秒执行讲话功能
                talkHandler.removeCallbacks(startTalkRunnable);
                talkHandler.postDelayed(startTalkRunnable, 1000);
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isTalkButtonDown) {
                    isTalkButtonDown = false;
                    mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
                    
                    // 取消延迟执行的讲话
                    talkHandler.removeCallbacks(startTalkRunnable);
                    
                    // 停止讲话
                    stopTalk();
                }
                break;
        }


        return true;
    }
    
    /**
     * Stops listening before talking but leaves isPlaySound set, which tells stopTalk to resume
     * listening afterwards. On failure the icon goes back to inactive even though the button may
     * still be held.
     */
    private void startTalk() {
        if (isPlaySound) {
            player.stopListen();
        }
        player.startTalk(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "开始讲话");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DsCamFullPlayActivity.this, Local.s(getString(R.string.start_talk)), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
                DDLog.i(TAG, "开始讲话失败：" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
                    }
                });
            }
        });
    }

    /**
     * Called on release; stops only an active talk, so a release before the one-second delay
     * passes just restores listening.
     */
    private void stopTalk() {
        if (player.isTalking()) {
            player.stopTalk();
            mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
        }
        
        if (isPlaySound) {
            player.startListen(new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    DDLog.i(TAG, "开始监听");
                }

                @Override
                public void onError(int error, String msg) {
                    DDLog.i(TAG, "开始监听失败：" + msg);
                }
            });
        }
    }

    /**
     * Changes quality before the device confirms: the icon and qualityType flip at once. The value
     * is stored under "KEY_DSCAM_VIDEO_TYPE_<id>" only on success, so play reuses it next time. On
     * error qualityType flips back; for example, STD to HD that fails returns to STD with the SD
     * icon.
     */
    public void toSwitchQuality() {
        refreshTimer();
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return;
        }

        if (qualityType == DsCamPlayer.STD_TYPE) {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_hd);
            qualityType = DsCamPlayer.HD_TYPE;
        } else {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_sd);
            qualityType = DsCamPlayer.STD_TYPE;
        }

        player.switchQuality(qualityType, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DBUtil.Put("KEY_DSCAM_VIDEO_TYPE_" + device.getId(), qualityType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(qualityType == DsCamPlayer.STD_TYPE){
                            Toast.makeText(DsCamFullPlayActivity.this, Local.s(getString(R.string.switched_to_STD)), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(DsCamFullPlayActivity.this, Local.s(getString(R.string.switched_to_HD)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                DDLog.i(TAG, "切换成功");
            }

            @Override
            public void onError(int error, String msg) {
                //失败后强制设置回切换之前的水平。
                if (qualityType == DsCamPlayer.STD_TYPE) {
                    qualityType = DsCamPlayer.HD_TYPE;
                } else {
                    qualityType = DsCamPlayer.STD_TYPE;
                }
                runOnUiThread(() -> mBinding.ipcQuality.setImageResource(qualityType == DsCamPlayer.STD_TYPE
                        ? R.drawable.icon_ipc_resolution_sd : R.drawable.icon_ipc_resolution_hd));
                DDLog.i(TAG, "切换失败：" + msg);
            }
        });
    }

    /**
     * The base call already handles back, and toClose then also pauses the player and posts
     * CloseActivityEvent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        toClose();
    }

    /**
     * Back goes through onBackPressed. The volume keys adjust volume through AudioControllerUtil
     * and return true, so the default key handling does not run for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioControllerUtil.get().adjustDown();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioControllerUtil.get().adjustUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These three events finish the screen directly, without toClose's CloseActivityEvent; the
     * player is still paused later in onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent playMotionDetectedRecordEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent sosevent) {
        finish();
    }



    /**
     * Receives the device callbacks registered in initVariables and handles them on the UI thread.
     * Callbacks for other device ids are ignored. Connection events re-run refreshVideoViewState,
     * and "set_gray" rereads "gray" from device info to update the icon and tell the user which
     * mode is active.
     */
    @Override
    public void onCmdCallBack(String deviceID, final String cmd, Map map) {
        DDLog.d(TAG, "onCmdCallBack: " + deviceID + " /cmd:" + cmd);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDestroyed()) {
                    return;
                }
                if (!deviceID.equals(device.getId()))
                    return;

                switch (cmd) {
                    case "connect":
                    case "connect_status_changed":
                        refreshVideoViewState(device);
                        break;
                    case "set_gray":
                        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
                        if (isIR) {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
                            Toast.makeText(DsCamFullPlayActivity.this, Local.s(getString(R.string.switched_to_ir_cut)), Toast.LENGTH_SHORT).show();
                        } else {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
                            Toast.makeText(DsCamFullPlayActivity.this, Local.s(getString(R.string.switched_to_color_night)), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows nothing if the dialog is already up. The first button reconnects by disconnecting and
     * then connecting, and shows loading. The second posts DsCamNetWorkSetting for this device and
     * finishes the screen.
     */
    public void showDeviceOfflineDialog(Device device) {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        offlineDialog = AlertDialogV2.createBuilder(this)
                .setContent(getResources().getString(R.string.ipc_failed_to_connect_the_network))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setCancel(getResources().getString(R.string.cancel))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        IPCManager.getInstance().disconnectDevice(device);
                        IPCManager.getInstance().connectDevice(device);
                        mBinding.videoView.showLoading();
                    }
                }).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                        finish();
                    }
                }).preBuilder();
        offlineDialog.show();
    }

    private void hideDeviceOfflineDialog(Device device) {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
    }
}
