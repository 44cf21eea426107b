/*
 * Shows a doorbell camera's live video full screen and gives the user talk, listen, quality, IR
 * and snapshot controls over it. The device comes from the intent extra, and a DsCamPlayer for
 * that device id is reused from DsCamPlayerManager or built and registered there. The player is
 * bound to a KRealTimePlayView hosted inside the videoView container. A connection is started
 * through IPCManager, and each connect status that onCmdCallBack reports runs
 * refreshVideoViewState, which starts playback and an automatic snapshot that becomes the stored
 * cover image. Overlay controls hide 5 seconds after the last interaction, because every control
 * calls refreshTimer. onDestroy (via stopPlay) destroys the player and removes it from the
 * manager, and several EventBus events close the screen.
 */
package com.syvazo.module.doorbell.play;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.syvazo.dinnet.databinding.ActivityDsdoorbellFullplayBinding;
import com.syvazo.dscam.DsCamNetWorkSetting;
import com.syvazo.dscam.DsCamPlayerManager;
import com.syvazo.dscam.DsCamUtils;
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
import com.syvazo.module_dscam.player.IPlayerStatusListener;
import com.syvazo.module_dscam.player.KRealTimePlayView;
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
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;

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

/**
 * IDeviceCallBack delivers device command results to onCmdCallBack, IPlayerStatusListener delivers
 * player states such as onPlaying, and IVideoViewListener delivers clicks on the video view's
 * overlay icons.
 */
public class DsDoorbellPlayFullscreenActivity extends BaseLiveVideoActivity implements IDeviceCallBack, IPlayerStatusListener, IVideoViewListener {
    static final String TAG = DsDoorbellPlayFullscreenActivity.class.getSimpleName();
    /**
     * Static, so every instance of this screen shares it; it holds only the auto-hide task, and
     * removeCallbacksAndMessages(null) in refreshTimer and onDestroy drops anything queued on it.
     */
    private static Handler handler = new Handler();
    /**
     * Holds only the 20-second user snapshot timeout; savePicture cancels it when the user's
     * bitmap arrives, and onDestroy clears it.
     */
    private static Handler timeoutHandler = new Handler(Looper.getMainLooper());

    private ActivityDsdoorbellFullplayBinding mBinding;
    private Animation animationEnter;
    private Animation animationBreath;
    private Animation animationExit;

    private Device device;
    /**
     * Length in milliseconds of the overlay slide, rotation and width animations.
     */
    private int duration = 300;
    DsCamPlayer player;
    /**
     * Stays true until the first snapshot bitmap reaches savePicture; that first bitmap is saved
     * as the cover image rather than to the user's gallery.
     */
    private boolean isInitTakePicture = true;
    /**
     * Whether listening to device audio is on; toListener flips it, and startTalk and stopTalk
     * read it to pause and then resume listening around a talk session.
     */
    private boolean isPlaySound = false;
    /**
     * Marks that the next snapshot bitmap also goes to the gallery folder; it is set only by
     * toSnapshot.
     */
    private boolean isFromUserClick = false;
    public String mCameraPid;
    /**
     * Registered with the player in loadData and unregistered in stopPlay. onError does nothing,
     * so after a failed user snapshot isSnapping stays true until the 20-second timeout resets it.
     */
    private IDefaultCallBack2<Bitmap> snapshotCallBack = new IDefaultCallBack2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap data) {
            savePicture(data, device.getId());
        }

        @Override
        public void onError(int code, String msg) {

        }
    };
    /**
     * Created by initVideoView and handed to the player, either through the builder or through
     * changeBindView.
     */
    private KRealTimePlayView kRealTimePlayView;
    private boolean isAutoTalking = false;
    /**
     * Consumed once by refreshVideoViewState, then cleared so a later reconnect does not toggle
     * listening again.
     */
    private boolean isAutoListenning = false;
    /**
     * Whether the overlay controls are shown; tiggleView flips it and the auto-hide task clears
     * it.
     */
    private boolean isShowIcon = true;
    /**
     * Blocks a second user snapshot while one is pending; cleared when the bitmap is saved or when
     * the timeout fires.
     */
    private boolean isSnapping = false;
    /**
     * Whether the secondary button row is expanded; only tigglePanel changes it.
     */
    private boolean isShowMoreControl = false;
    /**
     * While true, the auto-hide task leaves the overlay visible so the talk button stays reachable
     * during a press.
     */
    private boolean isTalkButtonDown = false;
    /**
     * Runs startTalkRunnable 1000 ms after a press, so a short tap only plays the animation and
     * never opens a talk session.
     */
    private Handler talkHandler = new Handler();
    private Runnable startTalkRunnable = new Runnable() {
        @Override
        public void run() {
            DsDoorbellPlayFullscreenActivity.this.startTalk();
        }
    };
    private Timer timer;
    /**
     * 0标清  1高清
     */
    int qualityType = DsCamPlayer.STD_TYPE;
    /**
     * Kept so that showDeviceOfflineDialog can skip opening a second dialog while one is already
     * showing.
     */
    private AlertDialogV2 offlineDialog;
    /**
     * Set while a play request is pending and reset in both callbacks, so repeated connect
     * callbacks cannot send overlapping play requests.
     */
    private boolean isRequestPlay;
    private static final String KEY_QR_CODE_ID = "device_id";

    /**
     * Puts the device id and the two auto flags into the extras that initVariables reads back.
     */
    public static void startActivity(Context context, String pid, boolean isTalk, boolean isListener) {
        Intent intent = new Intent(context, DsDoorbellPlayFullscreenActivity.class);
        intent.putExtra(KEY_QR_CODE_ID, pid);
        intent.putExtra("isAutoTalking", isTalk);
        intent.putExtra("isAutoListenning", isListener);
        context.startActivity(intent);
    }

    @Override
    protected boolean initVariables() {
        // The id is looked up only among doorbell devices; when no match is found, false is
        // returned before any callback is registered.
        device = IPCManager.getInstance().getDsDoorbellDeviceByID(getIntent().getStringExtra(KEY_QR_CODE_ID));
        if (device == null) {
            return false;
        }
        mCameraPid = device.getId();
        // Routes this device's command results to onCmdCallBack; onDestroy unregisters it.
        device.registerDeviceCallBack(this);
        isAutoTalking = getIntent().getBooleanExtra("isAutoTalking", isAutoTalking);
        isAutoListenning = getIntent().getBooleanExtra("isAutoListenning", isAutoListenning);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds content, so this line
        // has to stay above the binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dsdoorbell_fullplay);
        StatusBarCompat.setStatusBarColor(DsDoorbellPlayFullscreenActivity.this, 0xFF000000, false);//沉浸式
        // Needed for the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mBinding.ipcIr.setOnClickListener(v -> setIR());
        mBinding.commonBarBack.setOnClickListener(v -> toClose());
        mBinding.ipcClose.setOnClickListener(v -> toClose());
        mBinding.ipcSound.setOnClickListener(v -> toListener());
        mBinding.ipcControlNor.setOnClickListener(v -> tigglePanel());
        // The talk button uses touch rather than click so that press and release can be tracked
        // separately.
        mBinding.ipcTalk.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            // Without RECORD_AUDIO on Marshmallow or later, every event in the gesture is
            // consumed, and permission is requested only on ACTION_DOWN, so each press asks once.
            if (DDSystemUtil.isMarshmallow()
                    && ContextCompat.checkSelfPermission(DsDoorbellPlayFullscreenActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (action == MotionEvent.ACTION_DOWN) {
                    requestAudioPermission();
                }
                return true;
            }
            // When toTalk returns false on ACTION_DOWN, Android sends no further events of that
            // gesture to this listener.
            return toTalk(v, action);
        });
        mBinding.ipcQuality.setOnClickListener(v -> toSwitchQuality());
        mBinding.ipcSnap.setOnClickListener(new View.OnClickListener() {
            @SingleClick(duration = 500)
            @Override
            public void onClick(View v) {
                toSnapshot();
            }
        });
        // Reads the talking and listening state before stopPlay destroys the player, so that the
        // focus-mode screen can restore it. The later stopPlay in onDestroy finds player null and
        // does nothing.
        mBinding.ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isTalking = player.isTalking();
                boolean isListening = player.isListening();
                stopPlay();
                DsDoorbellPlayFocusModeActivity.startActivity(DsDoorbellPlayFullscreenActivity.this, mCameraPid, false, isTalking, isListening, null);
                finish();
            }
        });
        mBinding.commonBarTitle.setText(Local.s(getResources().getString(R.string.device_managent_ip_camera)));
        // Kept hidden until initIPCInfo or onPlaying shows it.
        mBinding.ipcMainControl.setVisibility(View.GONE);

        // The icon follows the "gray" flag in the device info: true shows the IR-cut-off icon, and
        // false or absent shows the IR-cut-on icon.
        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        if (isIR) {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
        } else {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
        }

        // initVideoView creates kRealTimePlayView, which loadData then passes to the player, so it
        // must run before loadData.
        initVideoView();
        // These three animations drive the talk button's enter, breathing and exit effects in
        // startTalkBreathAnim and stopTalkBreathAnim.
        animationEnter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_in);
        animationBreath = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_breath);
        animationExit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_out);
    }

    @Override
    protected void loadData() {
        if (device == null) {
            return;
        }
        // When the manager already holds a player for this id, it is rebound to this screen's view
        // with changeBindView instead of being rebuilt.
        player = DsCamPlayerManager.getInstance().getPlayer(device.getId());
        if (player == null) {
            Log.d(TAG, "loadData: player is null,create new.");
            try {
                player = new DsCamPlayer.Builder()
                        .kRealTimePlayView(kRealTimePlayView)
                        .withDevice(device)
                        .withKeyFrame(true)
                        .withContext(SyvaZoApplication.getAppContext())
                        .build();
                player.loadData();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // A player is registered with the manager only after it is built successfully;
            // stopPlay removes it again.
            DsCamPlayerManager.getInstance().addPlayer(device.getId(), player);
        } else {
            Log.d(TAG, "loadData: player not null.");
            player.changeBindView(kRealTimePlayView);
        }
        // Routes player states to onPlaying and similar methods here, and snapshot bitmaps to
        // savePicture.
        player.setStatusListener(this);
        player.registerSnapShotCallBack(snapshotCallBack);

        // The order matters: show the controls, start connecting, show loading, then read the
        // current state at once, so an already connected device starts playing without waiting for
        // a callback.
        initIPCInfo();
        connectIPC();
        mBinding.videoView.showLoading();
        refreshVideoViewState(device);
    }

    private void initVideoView() {
        // Clearing the container first leaves exactly one play view inside it.
        mBinding.videoView.getVideoContainer().removeAllViews();
        kRealTimePlayView = new KRealTimePlayView(DsDoorbellPlayFullscreenActivity.this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // These callbacks only log surface events and do not change playback.
        kRealTimePlayView.setOutListener(new TextureView.SurfaceTextureListener() {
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
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        mBinding.videoView.getVideoContainer().addView(kRealTimePlayView, lp);
        mBinding.videoView.setVideoViewListener(this);
        // A tap on the video toggles the overlay only while the player is playing; @SingleClick
        // ignores repeated taps within 500 ms.
        kRealTimePlayView.setOnClickListener(new View.OnClickListener() {
            @SingleClick(duration = 500)
            @Override
            public void onClick(View v) {
                DDLog.i(TAG, "点击了播放view");
                if (player.isPlaying()) {
                    tiggleView();
                }

            }
        });
        // Reads the "snapshot" path; savePicture stores its cover path under that key in the
        // device info. An empty path or a missing file falls back to the default image.
        String path = DeviceHelper.getString(device, "snapshot", "");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                mBinding.videoView.setCoverImageUri(Uri.fromFile(file));
            } else {
                mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }

        // Starts the first 5-second countdown to hide the overlay.
        refreshTimer();
    }

    /**
     * Cancels any pending hide and schedules a new one 5000 ms later, so the overlay hides 5
     * seconds after the most recent call.
     */
    private void refreshTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (isShowIcon) {
                    // Returns without scheduling again, so while the talk button is held the
                    // overlay stays up until refreshTimer is next called.
                    if (isTalkButtonDown) {
                        DDLog.i(TAG, "正在说话,不隐藏按钮");
                        return;
                    }
                    isShowIcon = false;
                    // Only views that are currently visible are slid out; the divider line is
                    // hidden at once.
                    if (mBinding.ipcMainControl.getVisibility() == View.VISIBLE) {
                        ViewAnimator.animate(mBinding.ipcMainControl).slideRightOut(mBinding.ipcMainControl.getWidth()).duration(duration).start();
                    }
                    mBinding.ipcMoreLine.setVisibility(View.GONE);
                    if (mBinding.ipcMoreControl.getVisibility() == View.VISIBLE) {
                        ViewAnimator.animate(mBinding.ipcMoreControl).slideRightOut(mBinding.ipcMoreControl.getWidth()).duration(duration).start();
                    }
                    if (mBinding.ipcClose.getVisibility() == View.VISIBLE) {
                        ViewAnimator.animate(mBinding.ipcClose, mBinding.ivFocus).slideLeftOut(mBinding.ipcClose.getWidth()).duration(duration).start();
                    }
                }

            }
        }, 5000);


    }

    /**
     * Slides the overlay out or in and restarts the auto-hide countdown. On hide, the main panel
     * becomes GONE when its slide ends; on show, it becomes VISIBLE as the slide starts.
     */
    public void tiggleView() {
        refreshTimer();
        if (isShowIcon) {
            isShowIcon = false;

            ViewAnimator.animate(mBinding.ipcMainControl).slideRightOut(mBinding.ipcMainControl.getWidth()).duration(duration).onStop(() -> {
                mBinding.ipcMainControl.setVisibility(View.GONE);
            }).start();
            ViewAnimator.animate(mBinding.ipcMoreControl).slideRightOut(mBinding.ipcMoreControl.getWidth()).duration(duration).onStart(() -> {
                mBinding.ipcMoreLine.setVisibility(View.GONE);
            }).start();
            ViewAnimator.animate(mBinding.ipcClose, mBinding.ivFocus).slideLeftOut(mBinding.ipcClose.getWidth()).duration(duration).start();
        } else {
            isShowIcon = true;

            ViewAnimator.animate(mBinding.ipcMainControl).slideRightIn(mBinding.ipcMainControl.getWidth()).duration(duration).onStart(() -> {
                mBinding.ipcMainControl.setVisibility(View.VISIBLE);
            }).start();
            ViewAnimator.animate(mBinding.ipcMoreControl).slideRightIn(mBinding.ipcMoreControl.getWidth()).duration(duration).onStart(() -> {
                // A width of zero or less means the secondary row is collapsed, because
                // tigglePanel shrinks it and sets it GONE, so the divider stays hidden.
                if (mBinding.ipcMoreControl.getWidth() <= 0) {
                    mBinding.ipcMoreLine.setVisibility(View.GONE);
                } else {
                    mBinding.ipcMoreLine.setVisibility(View.VISIBLE);
                }
            }).start();
            ViewAnimator.animate(mBinding.ipcClose, mBinding.ivFocus).slideLeftIn(mBinding.ipcClose.getWidth()).duration(duration).start();
        }
    }


    /**
     * Flow: permission check, busy check, request a bitmap from the player, and start a 20-second
     * timeout. savePicture finishes the job and cancels the timeout; if the timeout fires first, a
     * failure dialog appears and another snapshot is allowed.
     */
    public void toSnapshot() {
        refreshTimer();
        DDLog.i(TAG, "截图 点击");
        // Only logs; a user snapshot can still proceed while the automatic cover capture is
        // pending.
        if (isInitTakePicture) {
            DDLog.i(TAG, "自动化截图未完成");
        }
        // A missing storage permission returns before isSnapping is set, so the user can tap again
        // after granting it.
        if (PermissionUtil.isStoragePermissionDeny(this)) {
            requestStoragePermission();
            return;
        }
        if (isSnapping) {
            return;
        }
        isSnapping = true;
        isFromUserClick = true;
        DDLog.i(TAG, "开始点击截图");
        // With a null player the timeout is still posted, so the user sees the failure dialog
        // after 20 seconds.
        if (player != null) {
            player.getSnapshot();
        }
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(getResources().getString(R.string.failed_try_again));
                isSnapping = false;
            }
        }, 20000);
    }

    /**
     * Puts the device name in the title and shows the main controls, close button and focus
     * button.
     */
    private void initIPCInfo() {
        mBinding.commonBarTitle.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.ipcMainControl.setVisibility(View.VISIBLE);
        mBinding.ipcClose.setVisibility(View.VISIBLE);
        mBinding.ivFocus.setVisibility(View.VISIBLE);
    }

    /**
     * Has three branches. Connected: start playback once and request the automatic snapshot.
     * Connecting: show loading. Anything else: show the error view and the offline dialog. The
     * main panel is hidden in every branch, and onPlaying shows it again.
     */
    private void refreshVideoViewState(Device device) {
        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(DsDoorbellPlayFullscreenActivity.this.device, "networkState", -2));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(device, "networkState", -2));
        if (DsCamUtils.isDeviceConnected(device)) {
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            mBinding.ivFocus.setVisibility(View.VISIBLE);
            // Because of this check, repeated connect callbacks while video is playing neither
            // restart playback nor take another snapshot.
            if (!player.isPlaying()) {
                play();
                DDLog.i(TAG, "开始截图");
                // This snapshot arrives while isInitTakePicture is still true, so savePicture
                // stores it as the cover.
                player.getSnapshot();
                if (isAutoListenning) {
                    toListener();
                    isAutoListenning = false;
                }
            }
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            mBinding.videoView.showLoading();
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            mBinding.ivFocus.setVisibility(View.VISIBLE);
        } else {
            mBinding.videoView.showError();
            isShowIcon = false;
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            mBinding.ivFocus.setVisibility(View.VISIBLE);
            showDeviceOfflineDialog(DsDoorbellPlayFullscreenActivity.this.device);
        }
    }

    /**
     * The stored quality is read from key "KEY_DSCAM_VIDEO_TYPE_<id>", which toSwitchQuality
     * writes. Example: if HD was stored, play starts in HD; with no stored value, player.play runs
     * without a quality argument and qualityType keeps its current value.
     */
    public void play() {
        if (isRequestPlay) {
            return;
        }
        isRequestPlay = true;
        if (DBUtil.contain("KEY_DSCAM_VIDEO_TYPE_" + device.getId())) {
            qualityType = DBUtil.Num("KEY_DSCAM_VIDEO_TYPE_" + device.getId());
            player.play(qualityType, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    isRequestPlay = false;
                }

                @Override
                public void onError(int code, String msg) {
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
                public void onError(int code, String msg) {
                    isRequestPlay = false;
                }
            });
        }

        // The icon is set right after the request is sent and does not wait for the play callback.
        if (qualityType == DsCamPlayer.STD_TYPE) {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_sd);
        } else {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_hd);
        }
    }


    public void connectIPC() {
        // The view changes only when onCmdCallBack later delivers a "connect" or
        // "connect_status_changed" command for this device.
        IPCManager.getInstance().connectDevice(device);
    }


    /**
     * Sends set_gray with the inverse of the stored flag; for example, gray false sends gray true.
     * The icon is not changed here; onCmdCallBack updates it from the device info.
     */
    public void setIR() {
        boolean ir = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "set_gray");
        parms.put("gray", !ir);
        device.submit(parms);
    }


    @Override
    public void toClose() {
        if (player != null) {
            // Pauses rather than destroys; the player is released later in onDestroy through
            // stopPlay.
            player.pausePlay();
        }
        EventBus.getDefault().post(new CloseActivityEvent());
        finish();
    }


    @Subscribe
    public void onEvent(IPCEvent event) {
        // Any IPCEvent closes this screen; a plain @Subscribe runs on the thread that posted the
        // event.
        toClose();
    }

    @Override
    public void onDestroy() {
        // Both handlers are cleared first so that no hide or snapshot-timeout task runs after the
        // views are torn down.
        handler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        // Tells other screens, by camera id, that this full-screen view has closed.
        EventBus.getDefault().post(new FullPlayBackEvent(mCameraPid));
        EventBus.getDefault().unregister(this);
        stopPlay();
    }

    /**
     * After stopPlay the manager no longer holds this device's player, so the next screen to open
     * builds a new one. Setting player to null makes a second call do nothing.
     */
    private void stopPlay() {
        if (player != null) {
            DDLog.i(TAG, "停止播放");
            player.destory();
            player.unregisterSnapShotCallBack(snapshotCallBack);
            DsCamPlayerManager.getInstance().removePlayer(device.getId());
            player = null;
        }
    }


    /**
     * Has two independent parts. The first bitmap after this screen opens becomes the cover image;
     * a bitmap requested by the user is saved to the gallery folder. A single bitmap can go
     * through both parts if the user tapped before the cover was taken.
     */
    private void savePicture(final Bitmap data, String cid) {
        if (data == null || cid == null) {
            return;
        }
        if (isInitTakePicture) {
            try {
                DDLog.i(TAG, "自动化截图");
                String dirPath = DDGlobalEnv.getInstance().getAppImageFolder();
                File targetDirFile = new File(dirPath);
                if (!targetDirFile.exists()) {
                    targetDirFile.mkdirs();
                }
                // ".ipc" is appended with no separator, so where the folder ends up depends on how
                // getAppImageFolder ends; a string ending in "/" gives a ".ipc" subfolder.
                dirPath = dirPath + ".ipc";
                targetDirFile = new File(dirPath);
                if (!targetDirFile.exists()) {
                    targetDirFile.mkdir();
                }
                // The name is the cid, an underscore and the current epoch milliseconds, for
                // example "<cid>_<millis>.jpg".
                String path = dirPath + "/" + cid + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";
                File uFile = new File(path);
                //该文件已存在
                if (uFile.exists()) {
                    uFile.delete();
                }
                uFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(uFile);
                try {
                    data.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                JSONObject jobj;
                // The base JSON is read from DBUtil under the bare cid, and the merged result is
                // written to KV under "KEY_SNAPSHOT_<cid>".
                if (DBUtil.Exists(cid)) {
                    jobj = new JSONObject(DBUtil.Str(cid));
                } else {
                    jobj = new JSONObject();
                }
                DDLog.i(TAG, "自动化截图 完毕");
                jobj.put("snapshot", path);
                jobj.put("last_open_time", System.currentTimeMillis());
                KV.putString("KEY_SNAPSHOT_" + cid, jobj.toString());
                // Updating the shared device info lets initVideoView show this image as the cover
                // the next time the screen opens.
                if (IPCManager.getInstance().getDsDoorbellDeviceByID(device.getId()) != null) {
                    IPCManager.getInstance().getDsDoorbellDeviceByID(device.getId()).getInfo().put("snapshot",
                            path);
                }
                // Lets other screens showing this device refresh their cover.
                EventBus.getDefault().post(new IPCInfoChangeEvent(cid));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when saving failed, so the cover is attempted only once per screen.
            isInitTakePicture = false;

        }
        if (isFromUserClick) {
            // If the 20-second timeout has already reset isSnapping, the late bitmap is dropped
            // and no gallery file is written.
            if (!isSnapping) {
                return;
            }
            timeoutHandler.removeCallbacksAndMessages(null);
            isSnapping = false;
            DDLog.i(TAG, "用户主动点击时候的截图");
            File appDir = new File(DDGlobalEnv.getInstance().getImageFolder());
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The timestamp has second resolution, so two shots taken in the same second get the
            // same name, and the delete below replaces the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
            String nameString = sdf.format(new Date());
            // The folder string and the cid are joined without a separator, giving a name shaped
            // like "<folder><cid>_yyyy.MM.dd_HH.mm.ss.jpg".
            String fileName = DDGlobalEnv.getInstance().getImageFolder() + cid + "_" + nameString + ".jpg";
            File file = new File(fileName);
            //该文件已存在
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    data.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                //通知媒体库更新
                DDSystemUtil.updatePhoto(DsDoorbellPlayFullscreenActivity.this, file);
                // The animation plays only after a successful write; any exception shows the
                // failure dialog instead.
                animSnapshot(data);
            } catch (Exception e) {
                showToast("Fail to save the photo");
            }
            isFromUserClick = false;
        }
    }

    /**
     * 执行抓拍动画
     *
     * @param bitmap 抓拍的图片
     */
    private void animSnapshot(final Bitmap bitmap) {
        // The snapshot callback may not arrive on the UI thread, so all view work is posted there.
        // The sequence is: shrink to 0.8 over 300 ms, hold for 600 ms, grow back over 300 ms, then
        // hide and show the top toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.animSnapshot.setImageBitmap(bitmap);
                ViewAnimator.animate(mBinding.animSnapshot)
                        .duration(300)
                        .scale(1.0f, 0.8f)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                mBinding.animSnapshot.setVisibility(View.VISIBLE);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Created inside onStop, which runs on the UI thread, so the
                                // delayed step is also posted there; isDestroyed guards views the
                                // screen has already released.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        ViewAnimator.animate(mBinding.animSnapshot)
                                                .duration(300)
                                                .scale(0.8f, 1.0f)
                                                .onStart(new AnimationListener.Start() {
                                                    @Override
                                                    public void onStart() {
                                                        mBinding.animSnapshot.setVisibility(View.VISIBLE);
                                                    }
                                                })
                                                .onStop(new AnimationListener.Stop() {
                                                    @Override
                                                    public void onStop() {
                                                        if (isDestroyed()) {
                                                            return;
                                                        }
                                                        mBinding.animSnapshot.setVisibility(View.GONE);
                                                        showTopToast(getString(R.string.dscam_save_to_album));
                                                    }
                                                })
                                                .start();
                                    }
                                }, 600);
                            }
                        })
                        .start();

            }
        });
    }

    private void showTopToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.commonTopToast.setLocalText(message);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set here or
                // the icon would not appear.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_toast_succeed);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
                mBinding.commonTopToastLy.showToast();
            }
        });
    }

    /**
     * Despite its name, this opens a modal dialog with an OK button on the UI thread, not a Toast.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(DsDoorbellPlayFullscreenActivity.this)
                        .setOk("OK")
                        .setContent(message)
                        .preBuilder()
                        .show();
            }
        });
    }

    /**
     * Logs under the runtime class name rather than TAG.
     */
    public final void i(final String value) {
        DDLog.i(getClass().getName(), value);
    }

    /**
     * Toggles listening. A running talk session is stopped first, because talking and listening
     * are not kept on together. The icon and flag change at once whatever the callback reports;
     * for example, off leads to startListen, the on icon, and isPlaySound true.
     */
    public void toListener() {
        refreshTimer();
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return;
        }
        if (player.isTalking()) {
            player.stopTalk();
            mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_nor);
            mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_nor);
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
                public void onError(int code, String msg) {
                    DDLog.i(TAG, "开始监听失败：" + msg);
                }
            });
            mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_on);
        }
        isPlaySound = !isPlaySound;

    }

    /**
     * Expands or collapses the four secondary buttons by animating their width between 0 and 100
     * dp, and rotates the arrow to -180 or 0 degrees. The divider appears only after expansion
     * ends and is hidden after collapse ends.
     */
    public void tigglePanel() {
        DDLog.i(TAG, "tigglePanel:" + isShowMoreControl);
        refreshTimer();
        if (isShowMoreControl) {
            isShowMoreControl = false;

            ViewAnimator.animate(mBinding.ipcControlNor).rotation(0f).duration(duration).start();
            ViewAnimator.animate(mBinding.ipcIr, mBinding.ipcQuality, mBinding.ipcSnap, mBinding.ipcSound).dp().width(100f, 0f).duration(duration).onStart(new AnimationListener.Start() {
                @Override
                public void onStart() {
                    mBinding.ipcMoreControl.setVisibility(View.VISIBLE);
                }
            }).onStop(() -> {
                // The collapse end can fire after the screen is destroyed, so the view changes are
                // skipped in that case.
                if (isDestroyed()) {
                    return;
                }
                mBinding.ipcMoreControl.setVisibility(View.GONE);
                mBinding.ipcMoreLine.setVisibility(View.GONE);
            }).start();
        } else {
            isShowMoreControl = true;
            ViewAnimator.animate(mBinding.ipcControlNor).rotation(-180f).duration(duration).start();
            ViewAnimator.animate(mBinding.ipcIr, mBinding.ipcQuality, mBinding.ipcSnap, mBinding.ipcSound).dp().width(0f, 100f).duration(duration).onStop(new AnimationListener.Stop() {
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
     * Push-to-talk. On press: select the icon, start the animation, and schedule startTalk after
     * 1000 ms. On release or cancel: undo those steps and call stopTalk. Returns true so the rest
     * of the gesture keeps arriving, and false when disconnected.
     */
    public boolean toTalk(View v, int action) {
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTalkButtonDown = true;
                mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_sel);
                mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_sel);
                //执行动画
                startTalkBreathAnim();
                //开启Handler(1000ms后开始对讲,否则只执行动画)
                talkHandler.removeCallbacks(startTalkRunnable);
                talkHandler.postDelayed(startTalkRunnable, 1000);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The flag makes sure a release without a matching press in this gesture does
                // nothing.
                if (isTalkButtonDown) {
                    isTalkButtonDown = false;
                    mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_nor);
                    mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_nor);
                    talkHandler.removeCallbacks(startTalkRunnable);

                    stopTalkBreathAnim();
                    stopTalk();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startTalkBreathAnim() {
        // The listener is replaced on each press; when the enter animation ends, the breathing
        // animation takes over on the same view.
        animationEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.viewTalkBg.startAnimation(animationBreath);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBinding.viewTalkBg.startAnimation(animationEnter);
    }

    private void stopTalkBreathAnim() {
        // Clearing the animation when the exit animation ends leaves the background at rest.
        animationExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.viewTalkBg.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBinding.viewTalkBg.startAnimation(animationExit);
    }

    private void startTalk() {
        // Listening is paused without changing isPlaySound, so stopTalk can resume it afterwards.
        if (isPlaySound) {
            player.stopListen();
        }
        player.startTalk(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "开始讲话");
                // The callback may arrive off the UI thread, so the toast and the icon reset are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DsDoorbellPlayFullscreenActivity.this, Local.s(getString(R.string.start_talk)), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                DDLog.i(TAG, "开始讲话失败：" + msg);
                //开始讲话失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_nor);
                        mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_nor);
                    }
                });
            }
        });
    }


    /**
     * Stops only if the player reports a talk session, then resumes listening when the user had it
     * on.
     */
    private void stopTalk() {
        if (player.isTalking()) {
            player.stopTalk();
            mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_nor);
            mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_nor);
        }
        if (isPlaySound) {
            player.startListen(new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    DDLog.i(TAG, "开始监听");
                }

                @Override
                public void onError(int code, String msg) {
                    DDLog.i(TAG, "开始监听失败：" + msg);
                }
            });
        }
    }


    /**
     * Flips qualityType and the icon before the request is sent. Success stores the new value
     * under "KEY_DSCAM_VIDEO_TYPE_<id>" for play to read; an error flips it back. Example: STD
     * switches to HD, an error follows, and the value and icon return to STD.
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
                // Stores the qualityType held when the callback runs, which is the value just
                // requested.
                DBUtil.Put("KEY_DSCAM_VIDEO_TYPE_" + device.getId(), qualityType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qualityType == DsCamPlayer.STD_TYPE) {
                            Toast.makeText(DsDoorbellPlayFullscreenActivity.this, Local.s(getString(R.string.switched_to_STD)), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DsDoorbellPlayFullscreenActivity.this, Local.s(getString(R.string.switched_to_HD)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                DDLog.i(TAG, "切换成功");
            }

            @Override
            public void onError(int code, String msg) {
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

    @Override
    public void onBackPressed() {
        // super handles the back press, then toClose pauses playback and posts CloseActivityEvent.
        super.onBackPressed();
        toClose();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /*****************************************EventBus******************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent playMotionDetectedRecordEvent) {
        // These events close the screen; MAIN thread mode makes finish run on the UI thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent evn) {
        finish();
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map resp) {
        DDLog.d(TAG, "onCmdCallBack: " + deviceID + " /cmd:" + cmd);
        // Posts to the UI thread, where results are ignored after destroy or when they belong to
        // another device. Connect commands refresh the view state; set_gray sets the icon and
        // toast from the device info's current "gray" value. Any other command is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (!deviceID.equals(device.getId())) {
                    return;
                }
                switch (cmd) {
                    case "connect":
                    case "connect_status_changed":
                        refreshVideoViewState(device);
                        break;
                    case "set_gray":
                        boolean ir = (boolean) MapUtils.get(device.getInfo(), "gray", false);
                        if (ir) {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
                            Toast.makeText(DsDoorbellPlayFullscreenActivity.this, Local.s(getString(R.string.switched_to_ir_cut)), Toast.LENGTH_SHORT).show();
                        } else {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
                            Toast.makeText(DsDoorbellPlayFullscreenActivity.this, Local.s(getString(R.string.switched_to_color_night)), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    public void showDeviceOfflineDialog(Device device) {
        // Only one offline dialog is shown at a time.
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
                        // Reconnects and shows loading; the outcome arrives later through
                        // onCmdCallBack.
                        IPCManager.getInstance().connectDevice(device);
                        mBinding.videoView.showLoading();
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Asks for network setup for this device by id, then closes this screen.
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                        finish();
                    }
                })
                .preBuilder();
        offlineDialog.show();
    }

    /**
     * 隐藏设备离线弹窗
     */
    private void hideDeviceOfflineDialog(Device device) {
        // Dismisses only when the dialog exists and is showing; the parameter is not read.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onPlaying() {
        // Player state callbacks may come off the UI thread. This restores the controls that
        // refreshVideoViewState hid and removes the loading and error icons.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.ipcMainControl.setVisibility(View.VISIBLE);
                mBinding.ipcClose.setVisibility(View.VISIBLE);
                mBinding.ivFocus.setVisibility(View.VISIBLE);
                mBinding.videoView.hideAllIcon();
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
    public void onError(int code, String msg) {

    }

    @Override
    public void onCompletion() {

    }

    // ---------- 视频消息回调 ----------
    @Override
    public void onPlayIconClick(int position, CameraVideoView videoViewRoot, View item) {

    }

    // ---------- 视频消息回调 ----------
    @Override
    public void onErrorIconClick(int position, CameraVideoView videoViewRoot, View item) {
        // Tapping the error icon retries the connection and shows loading until onCmdCallBack
        // reports a new state.
        IPCManager.getInstance().connectDevice(device);
        mBinding.videoView.showLoading();
    }

    // ---------- 视频消息回调 ----------
    @Override
    public void onFullscreenIconClick(int position, CameraVideoView videoViewRoot, View item) {
    }

    @Override
    public void onWaiting() {
    }
}
