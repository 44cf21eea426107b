/*
 * Shows a doorbell camera's live video, either as a bottom sheet 96% of the screen tall when
 * opened for an incoming call or as a normal screen, and drives listening, press-and-hold talk,
 * snapshots, night-vision switching and stream quality. The device is looked up by the ID passed
 * to startActivity. initVariables registers this activity for device command callbacks, and
 * initViews builds the layout and a KRealTimePlayView surface. loadData then binds a cached or new
 * DsCamPlayer to that surface, asks IPCManager to connect and acts on the current connection
 * state. Later connection changes arrive through onCmdCallBack and re-run refreshVideoViewState,
 * which starts playback and an automatic cover snapshot once the device is connected. When the
 * first frames play, the player's onPlaying callback enables the controls.
 */
package com.syvazo.module.doorbell.play;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.syvazo.dinnet.databinding.ActivityDsdoorbellPlayFocusModeBinding;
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
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.ScreenUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives three kinds of callbacks: device commands (onCmdCallBack), player status (onPlaying and
 * the other player methods) and icon clicks on the CameraVideoView.
 */
public class DsDoorbellPlayFocusModeActivity extends BaseLiveVideoActivity implements IDeviceCallBack,
        IPlayerStatusListener, IVideoViewListener {

    static final String TAG = DsDoorbellPlayFocusModeActivity.class.getSimpleName();
    private static final String KEY_QR_CODE_ID = "device_id";
    private static Handler handler = new Handler();
    /**
     * Carries the 20-second snapshot timeout on the main thread. Because the handler is static,
     * removeCallbacksAndMessages(null) in onDestroy or savePicture clears work posted by any
     * instance of this activity.
     */
    private static Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * The talk button background uses three animations, all loaded in initViews: enter, then a
     * looping breath started when enter ends, and exit.
     */
    private Animation animationEnter;

    private ActivityDsdoorbellPlayFocusModeBinding mBinding;
    public String mCameraPid;
    private Device device;
    /**
     * True while the user wants listening on. startTalk pauses listening without clearing this
     * flag, so that stopTalk knows to resume listening afterwards.
     */
    private boolean isPlaySound;
    private AlertDialogV2 offlineDialog;
    /**
     * Stops play() from sending a second request while one is in flight; either play callback
     * clears it.
     */
    private boolean isRequestPlay;
    private KRealTimePlayView kRealTimePlayView;
    private Animation animationBreath;
    private Animation animationExit;
    /**
     * Null until initPlayer succeeds, and null again after stopPlay.
     */
    DsCamPlayer player;


    /**
     * True until the first snapshot bitmap arrives. That first bitmap becomes the device's cover
     * image, whether it was requested automatically or by the user.
     */
    private boolean isInitTakePicture = true;
    /**
     * Set by toSnapshot so that savePicture also writes the bitmap to the photo folder.
     */
    private boolean isFromUserClick = false;
    /**
     * Registered on the player in initPlayer and removed in stopPlay. Errors are ignored here, so
     * a failed user snapshot only ends when the 20-second timeout set in toSnapshot fires.
     */
    private IDefaultCallBack2<Bitmap> snapshotCallBack = new IDefaultCallBack2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            savePicture(bitmap,device.getId());
        }

        @Override
        public void onError(int code, String message) {

        }
    };
    /**
     * Read with a default of true when the extra is absent. It switches the screen to the call
     * layout, hides the IR and quality buttons and makes back presses do nothing.
     */
    private boolean isFromCall =false;
    private boolean isAutoTalking = false;
    /**
     * When set, refreshVideoViewState turns listening on together with the first playback start
     * and then clears the flag, so this happens only once.
     */
    private boolean isAutoListenning = false;
    /**
     * Blocks further user snapshots until the bitmap is saved or the timeout fires.
     */
    private boolean isSnapping = false;
    /**
     * Tip text shown above the video in call mode; hideTip removes it on the first press of the
     * talk button.
     */
    private String pushTip;

    /**
     * Puts the device ID and the call-mode flags into the intent. These literal extra keys must
     * match the keys read in initVariables.
     */
    public static void startActivity(Context context, String deviceID, boolean isFromCall, boolean isAutoTalking,boolean isAutoListening, String poushTip) {
        Intent intent = new Intent(context, DsDoorbellPlayFocusModeActivity.class);
        intent.putExtra(KEY_QR_CODE_ID, deviceID);
        intent.putExtra("isFromCall",isFromCall);
        intent.putExtra("isAutoTalking",isAutoTalking);
        intent.putExtra("isAutoListenning",isAutoListening);
        intent.putExtra("pushTip",poushTip);
        context.startActivity(intent);
    }

    @Override
    protected boolean initVariables() {
        // Returns false when IPCManager has no doorbell with this ID; loadData repeats the null
        // check before doing any work.
        device = IPCManager.getInstance().getDsDoorbellDeviceByID(getIntent().getStringExtra(KEY_QR_CODE_ID));
        if (device == null) {
            return false;
        }
        mCameraPid = device.getId();
        // Subscribes this activity to onCmdCallBack; the matching unregister call is in onDestroy.
        device.registerDeviceCallBack(this);
        isFromCall = getIntent().getBooleanExtra("isFromCall",true);
        isAutoTalking = getIntent().getBooleanExtra("isAutoTalking",isAutoTalking);
        isAutoListenning = getIntent().getBooleanExtra("isAutoListenning",isAutoListenning);
        pushTip = getIntent().getStringExtra("pushTip");
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dsdoorbell_play_focus_mode);
        StatusBarCompat.setStatusBarColor(this,Color.BLACK,false);
        // Unregistered in onDestroy. While registered, the screen closes itself on IPCEvent,
        // motion-record playback, logout and SOS events.
        EventBus.getDefault().register(this);
        if (isFromCall){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Makes the window a bottom-anchored sheet. Example: a 2400 px screen with an 80 px
            // status bar gives (2400 − 80) × 0.96 = 2227 px.
            lp.height = (int)((ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.getStatusHeight(getApplicationContext())) * 0.96F);
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
            overridePendingTransition(R.anim.dialog_enter_anim,R.anim.activity_main_modal_exit_anim);
            // Touches in the strip left uncovered above the sheet do not close the screen.
            setFinishOnTouchOutside(false);
            if (!TextUtils.isEmpty(pushTip)) {
                mBinding.tvTip.setVisibility(View.VISIBLE);
                mBinding.tvTip.setLocalText(pushTip);
            }
            mBinding.commonBar.setVisibility(View.GONE);
            mBinding.tvFocusModeTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mBinding.flVideoView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 19);
            mBinding.flVideoView.setLayoutParams(layoutParams);
            mBinding.rlRoot.setBackgroundResource(R.drawable.shape_modal_bg);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
        mBinding.ipcIr.setOnClickListener((v) -> setIR());
        mBinding.commonBarBack.setOnClickListener((v) -> toClose());
        mBinding.ipcSound.setOnClickListener((v) -> toListener());

        mBinding.ipcClose.setOnClickListener(v -> {
            toClose();
            overridePendingTransition(R.anim.activity_main_modal_enter_anim, R.anim.dialog_exit_anim);
        });

        // Talk is press-and-hold, so this listener gets raw touch actions. On Android 6 and later
        // without RECORD_AUDIO, a press only requests the permission and every action is consumed,
        // so toTalk never runs.
        mBinding.ipcTalk.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (DDSystemUtil.isMarshmallow() &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (action == MotionEvent.ACTION_DOWN) {
                    requestAudioPermission();
                }
                return true;
            } else {
                return toTalk(v, action);
            }
        });

        mBinding.ipcQuality.setOnClickListener((v) -> toSwitchQuality());

        mBinding.ipcSnap.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(duration = 500)
            public void onClick(View v) {
                toSnapshot();
            }
        });
        // Hands over to the fullscreen player with the current talk and listen state. This
        // screen's player is destroyed and removed from DsCamPlayerManager before that screen
        // starts.
        mBinding.ivFocus.setOnClickListener(v->{
            boolean isTalk =  player.isTalking();
            boolean isListen = player.isListening();
            stopPlay();
            DsDoorbellPlayFullscreenActivity.startActivity(DsDoorbellPlayFocusModeActivity.this, mCameraPid,isTalk,isListen);
            finish();
        });

        mBinding.commonBarTitle.setText(Local.s(getResources().getString(R.string.video_doorbell)));
        mBinding.tvFocusModeTitle.setText(Local.s(getResources().getString(R.string.video_doorbell)));
        // Call layout: back is hidden and close shown, and the IR and quality buttons and their
        // spacers are removed.
        if (isFromCall) {
            mBinding.commonBarBack.setVisibility(View.INVISIBLE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            mBinding.ipcIr.setVisibility(View.GONE);
            mBinding.ipcQuality.setVisibility(View.GONE);
            mBinding.space3.setVisibility(View.GONE);
            mBinding.space4.setVisibility(View.GONE);
        }else {
            mBinding.ipcClose.setVisibility(View.GONE);
        }

        // The controls stay untouchable until onPlaying enables them again.
        disableButton();
        initVideoView();
        // Runs once after the first layout, because the listener removes itself. When the main
        // control area is under 400 px tall, the extra control row loses its bottom margin so that
        // it fits.
        mBinding.ipcMainControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int controlHeight = mBinding.ipcMainControl.getMeasuredHeight();
                if (controlHeight < 400){
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) mBinding.ipcMoreControl.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mBinding.ipcMoreControl.setLayoutParams(layoutParams);
                }

                mBinding.ipcMainControl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        animationEnter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_in);

        animationBreath = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_breath);

        animationExit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_talk_btn_out);

        if (isFromCall) {
            startControlButtonEnterAnim();
        }
    }

    /**
     * Staggered slide-up for call mode. Talk and close start 500 px low, overshoot to −20 and
     * settle at 0 over 800 ms, starting after 300 and 400 ms. Sound and snapshot follow from 300
     * px over 700 ms, starting after 1100 and 1200 ms. The extra row stays invisible until the
     * sound animation starts.
     */
    private void startControlButtonEnterAnim() {
        mBinding.ipcMoreControl.setVisibility(View.INVISIBLE);
        mBinding.ipcClose.setTranslationY(500);
        mBinding.flIpcTalk.setTranslationY(500);
        ObjectAnimator talkEnterAnim = ObjectAnimator.ofFloat(mBinding.flIpcTalk, "translationY",500,-20,0);
        talkEnterAnim.setInterpolator(new LinearInterpolator());
        talkEnterAnim.setDuration(800);
        talkEnterAnim.setStartDelay(300);
        talkEnterAnim.start();

        ObjectAnimator closeEnterAnim = ObjectAnimator.ofFloat(mBinding.ipcClose, "translationY",500,-20,0);
        closeEnterAnim.setInterpolator(new LinearInterpolator());
        closeEnterAnim.setDuration(800);
        closeEnterAnim.setStartDelay(400);
        closeEnterAnim.start();

        mBinding.ipcSound.setTranslationY(300);
        mBinding.ipcSnap.setTranslationY(300);
        ObjectAnimator soundEnterAnim = ObjectAnimator.ofFloat(mBinding.ipcSound, "translationY",300,-20,0);
        soundEnterAnim.setInterpolator(new LinearInterpolator());
        soundEnterAnim.setDuration(700);
        soundEnterAnim.setStartDelay(1100);
        soundEnterAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.ipcMoreControl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        soundEnterAnim.start();
        ObjectAnimator snapEnterAnim = ObjectAnimator.ofFloat(mBinding.ipcSnap, "translationY",300,-20,0);
        snapEnterAnim.setInterpolator(new LinearInterpolator());
        snapEnterAnim.setDuration(700);
        snapEnterAnim.setStartDelay(1200);
        snapEnterAnim.start();
    }

    @Override
    protected void loadData() {
        // The order matters: initPlayer binds to the kRealTimePlayView built by initVideoView, and
        // refreshVideoViewState calls the player, so the player must exist before the connection
        // state is evaluated.
        if (device == null) return;
        initIPCInfo();
        initPlayer();
        connectIPC();
        refreshVideoViewState(device);
    }

    private void initPlayer() {
        // A player cached for this device is reused and only rebound to this screen's surface.
        // Otherwise a new one is built, loaded and cached. If building throws, the method returns
        // with player still null and no listeners registered.
        player = DsCamPlayerManager.getInstance().getPlayer(device.getId());

        if (player == null) {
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

            DsCamPlayerManager.getInstance().addPlayer(device.getId(), player);

        } else {
            player.changeBindView(kRealTimePlayView);
        }
        // Status and snapshot callbacks come to this activity in both branches; stopPlay removes
        // the snapshot callback.
        player.setStatusListener(this);
        player.registerSnapShotCallBack(snapshotCallBack);
    }

    private void initVideoView() {
        // Replaces whatever the video container held with a fresh KRealTimePlayView that fills it.
        mBinding.videoView.getVideoContainer().removeAllViews();
        kRealTimePlayView = new KRealTimePlayView(this);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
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
                // Returning false means TextureView does not release the SurfaceTexture itself;
                // whoever holds it is left to release it.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        mBinding.videoView.getVideoContainer().addView(kRealTimePlayView, lp);
        mBinding.videoView.setVideoViewListener(this);
        kRealTimePlayView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SingleClick(duration = 500)
            public void onClick(View v) {
                DDLog.i(TAG, "点击了播放view");
                player.isPlaying();
            }

        });
        // Before video starts, the cover shown is the last saved snapshot path in the device info.
        // The default image is used when the path is empty or the file no longer exists.
        String snapshotPath = DeviceHelper.getString(device, "snapshot", "");
        if (!TextUtils.isEmpty(snapshotPath)) {
            File file = new File(snapshotPath);
            if (file.exists()) {
                mBinding.videoView.setCoverImageUri(Uri.fromFile(file));
            } else {
                mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }

        mBinding.flVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mBinding.flVideoView.getLayoutParams();
                // Example on a 1080 px wide screen at density 3: 30 dp is 90 px, so (1080 − 90) ×
                // 0.95 gives 940 px. When the controls are under 400 px tall, 940 × 0.9 gives 846
                // px.
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth(getApplicationContext()) - DensityUtils.dp2px(getApplicationContext(), 30)) * 0.95);
                int controlHeight = mBinding.ipcMainControl.getMeasuredHeight();
                if (controlHeight < 400){
                    layoutParams.height *=0.9f;
                }
                mBinding.flVideoView.setLayoutParams(layoutParams);
                mBinding.flVideoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Pinch zoom is off; onPlaying fixes the view scale at 1.5.
        kRealTimePlayView.setZoomable(false);
    }

    /**
     * User snapshot flow: after the storage permission check and the isSnapping guard, a snapshot
     * is requested and a 20-second timeout is armed. savePicture cancels the timeout when the
     * bitmap arrives. Otherwise the timeout shows a failure dialog and allows snapshots again.
     */
    public void toSnapshot() {
        DDLog.i(TAG, "截图 点击");
        if (isInitTakePicture) {
            DDLog.i(TAG, "自动化截图未完成");
        }
        if (PermissionUtil.isStoragePermissionDeny(this)) {
            requestStoragePermission();
            return;
        }
        if (isSnapping){
            return;
        }
        isSnapping = true;
        isFromUserClick = true;
        DDLog.i(TAG, "开始点击截图");
        if (player != null) {
            player.getSnapshot();
        }
        // If the bitmap arrives after this has run, isSnapping is already false and savePicture
        // skips the album save.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(getResources().getString(R.string.failed_try_again));
                isSnapping =false;
            }
        },20000);
    }

    private void initIPCInfo() {
        mBinding.commonBarTitle.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvFocusModeTitle.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.ipcMainControl.setVisibility(View.VISIBLE);
        mBinding.ivFocus.setVisibility(View.VISIBLE);
        // The device info key "gray" defaults to false. True shows the IR-cut-off icon and false
        // shows the IR-cut-on icon.
        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        if (isIR) {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
        } else {
            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
        }
    }

    /**
     * Chooses between three states. When connected, playback starts. When connecting, a loading
     * view shows. In any other state an error view and the offline dialog appear. The controls are
     * disabled in the last two states.
     */
    private void refreshVideoViewState(Device device) {
        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(this.device, "networkState", -2));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(device, "networkState", -2));
        if (DsCamUtils.isDeviceConnected(device)) {
            // The check on isPlaying keeps repeated connect callbacks from restarting the stream.
            // The snapshot requested here is saved as the cover for as long as isInitTakePicture
            // is still true.
            if (!player.isPlaying()) {
                play();
                DDLog.i(TAG, "开始截图");
                player.getSnapshot();
                if (isAutoListenning){
                    toListener();
                    isAutoListenning = false;
                }
            }
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            disableButton();
            mBinding.videoView.showLoading();
        } else {
            disableButton();
            mBinding.videoView.showError();
            // The dialog is built with the field device, while the checks above use the parameter;
            // every caller in this class passes the field.
            showDeviceOfflineDialog(this.device);
        }
    }

    private void enableButton() {
        mBinding.ipcTalk.setCanTouch(true);
        mBinding.ipcSnap.setCanTouch(true);
        mBinding.ipcSound.setCanTouch(true);
        mBinding.ipcIr.setCanTouch(true);
        mBinding.ipcQuality.setCanTouch(true);
    }

    private void disableButton() {
        mBinding.ipcTalk.setCanTouch(false);
        mBinding.ipcSnap.setCanTouch(false);
        mBinding.ipcSound.setCanTouch(false);
        mBinding.ipcIr.setCanTouch(false);
        mBinding.ipcQuality.setCanTouch(false);
    }

    /**
     * Uses the quality stored for this device under "KEY_DSCAM_VIDEO_TYPE_<id>" by
     * toSwitchQuality, or the player's default when nothing is stored. The icon then follows
     * qualityType, which keeps its current value, initially STD_TYPE, when nothing was stored.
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
                public void onError(int code, String message) {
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
                public void onError(int code, String message) {
                    isRequestPlay = false;
                }
            });

        }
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
     * Sends the opposite of the current "gray" value. The icon and the toast change only when the
     * device answers with a "set_gray" command in onCmdCallBack.
     */
    public void setIR() {
        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "set_gray");
        parms.put("gray", !isIR);
        device.submit(parms);
    }

    /**
     * Pauses the player rather than destroying it; stopPlay in onDestroy destroys it.
     * CloseActivityEvent is posted for other subscribers before finishing.
     */
    @Override
    public void toClose() {
        if (player != null) {
            player.pausePlay();
        }
        EventBus.getDefault().post(new CloseActivityEvent());
        finish();
    }

    @Subscribe
    public void onEvent(IPCEvent event) {
        toClose();
    }

    @Override
    public void onDestroy() {
        // The handlers are static, so clearing them here stops delayed snapshot work from touching
        // this finished activity.
        handler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (device != null) device.unregisterDeviceCallBack(this);
        EventBus.getDefault().post(new FullPlayBackEvent(mCameraPid));
        EventBus.getDefault().unregister(this);
        stopPlay();
    }

    /**
     * Destroys the player and removes it from DsCamPlayerManager so it is not reused. Setting the
     * field to null makes a second call do nothing.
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
     * Handles every snapshot bitmap. The first bitmap after opening is written into the ".ipc"
     * folder and recorded as the device cover. A bitmap the user asked for is also written to the
     * photo folder and animated. If the user tapped before the first automatic bitmap arrived,
     * both flags are set and that one bitmap is saved in both places.
     */
    private void savePicture(Bitmap bitmap, String ipcId) {
        if (bitmap != null && ipcId != null) {
            if (isInitTakePicture) {
                try {
                    DDLog.i(TAG, "自动化截图");
                    String genPath = DDGlobalEnv.getInstance().getAppImageFolder();
                    File genFile = new File(genPath);
                    if (!genFile.exists()) {
                        genFile.mkdirs();
                    }
                    // ".ipc" is appended straight onto the folder string. mkdir creates only this
                    // last level, which is why the parent folder is created just above.
                    String path = genPath + ".ipc";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    // The name has the form <ipcId>_<millis>.jpg, so each automatic cover goes to
                    // a new file.
                    String fileName = path + "/" + ipcId + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";
                    File snapshotFile = new File(fileName);

                    if (snapshotFile.exists()) {
                        snapshotFile.delete();
                    }
                    snapshotFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(snapshotFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    }

                    JSONObject jsonObject;
                    // Starts from the JSON stored under the bare device ID when one exists, then
                    // writes the merged record to KV under "KEY_SNAPSHOT_<id>".
                    if (DBUtil.Exists(ipcId)) {
                        jsonObject = new JSONObject(DBUtil.Str(ipcId));
                    } else {
                        jsonObject = new JSONObject();
                    }
                    DDLog.i(TAG, "自动化截图 完毕");
                    jsonObject.put("snapshot", fileName);
                    jsonObject.put("last_open_time", System.currentTimeMillis());
                    KV.putString("KEY_SNAPSHOT_" + ipcId, jsonObject.toString());

                    // Also puts the path into the in-memory device info, so the next initVideoView
                    // shows this image as the cover; IPCInfoChangeEvent notifies other
                    // subscribers.
                    if (IPCManager.getInstance().getDsDoorbellDeviceByID(device.getId()) != null) {
                        IPCManager.getInstance().getDsDoorbellDeviceByID(device.getId()).getInfo().put("snapshot", fileName);
                    }
                    EventBus.getDefault().post(new IPCInfoChangeEvent(ipcId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when saving failed, so the automatic cover is attempted only once
                // per screen.
                isInitTakePicture = false;
            }
            if (isFromUserClick) {
                // Drops a bitmap that arrives after the 20-second timeout has already fired.
                if (!isSnapping) return;
                timeoutHandler.removeCallbacksAndMessages(null);
                isSnapping = false;
                DDLog.i(TAG, "用户主动点击时候的截图");
                File file = new File(DDGlobalEnv.getInstance().getImageFolder());
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Names have the form <ipcId>_yyyy.MM.dd_HH.mm.ss.jpg. Two snapshots in the same
                // second share a name, so the older file is deleted first.
                String strDate = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss").format(new Date());
                String fileName = DDGlobalEnv.getInstance().getImageFolder() + ipcId + "_" + strDate + ".jpg";
                File snapshotFile = new File(fileName);
                if (snapshotFile.exists()) {
                    snapshotFile.delete();
                }
                try {
                    snapshotFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(snapshotFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    }
                    DDSystemUtil.updatePhoto(this, snapshotFile);
                    animSnapshot(bitmap);
                } catch (Exception e) {
                    showToast("Fail to save the photo");
                }
                isFromUserClick = false;
            }
        }

    }

    /**
     * Confirms the save with a thumbnail: it shrinks from 1 to 0.8 over 300 ms, holds for 600 ms,
     * grows back over 300 ms, then hides and shows the "saved to album" top toast.
     */
    private void animSnapshot(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.animSnapshot.setImageBitmap(bitmap);
                ViewAnimator.animate(mBinding.animSnapshot)
                        .duration(300)
                        .scale(1f, 0.8f)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                mBinding.animSnapshot.setVisibility(View.VISIBLE);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The delayed steps can run after the activity is
                                        // destroyed, so each one checks isDestroyed before
                                        // touching the binding.
                                        if (isDestroyed())
                                            return;
                                        ViewAnimator.animate(mBinding.animSnapshot)
                                                .duration(300)
                                                .scale(0.8f, 1f)
                                                .onStart(new AnimationListener.Start() {
                                                    @Override
                                                    public void onStart() {
                                                        mBinding.animSnapshot.setVisibility(View.VISIBLE);
                                                    }
                                                })

                                                .onStop(new AnimationListener.Stop() {
                                                    @Override
                                                    public void onStop() {
                                                        if (isDestroyed())
                                                            return;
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

    /**
     * Shows the top toast strip with a success icon. The icon bounds are set by hand because
     * setCompoundDrawables uses the drawable's existing bounds and does not size it.
     */
    private void showTopToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.commonTopToast.setLocalText(message);
                Drawable leftIcon = getResources().getDrawable(R.drawable.icon_toast_succeed);
                leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                mBinding.commonTopToast.setCompoundDrawables(leftIcon, null, null, null);
                mBinding.commonTopToastLy.showToast();
            }
        });

    }


    /**
     * Shows a modal AlertDialog with an OK button, not a transient toast.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(DsDoorbellPlayFocusModeActivity.this)
                        .setOk("OK")
                        .setContent(message)
                        .preBuilder()
                        .show();
            }
        });
    }

    /**
     * log输出
     *
     * @param logInfo
     */

    public final void i(String logInfo) {
        DDLog.i(getClass().getName(), logInfo);
    }

    //--------------------------监听播放-------------------------------

    /**
     * 监听Button的点击事件
     */
    public void toListener() {
        // Toggles listening. Talk and listen exclude each other here, so an active talk session is
        // stopped first. isPlaySound flips even if startListen later fails, because that callback
        // only logs.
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
                public void onError(int i, String s) {
                    DDLog.i(TAG, "开始监听失败：" + s);
                }
            });

            mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_on);
        }
        isPlaySound = !isPlaySound;
    }
    //-------------------------监听播放-------------------------------


    //-------------------------对讲播放-------------------------------
    private boolean isTalkButtonDown = false;

    /**
     * Delays the real talk start by one second after a press, so a short tap never opens the talk
     * channel.
     */
    private Handler talkHandler = new Handler();
    private Runnable startTalkRunnable = new Runnable() {
        @Override
        public void run() {
            startTalk();
        }
    };

    /**
     * Returns false without consuming the touch when there is no player or the device is not
     * connected; every other action is consumed.
     */
    public boolean toTalk(View view, int action) {
        if (player == null || !DsCamUtils.isDeviceConnected(device)) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hideTip();
                isTalkButtonDown = true;
                mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_sel);
                mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_sel);

                startTalkBreathAnim();
                // Removing the pending start first means a repeated ACTION_DOWN cannot queue two
                // starts.
                talkHandler.removeCallbacks(startTalkRunnable);
                talkHandler.postDelayed(startTalkRunnable, 1000);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // An up or cancel with no recorded down is ignored.
                if (!isTalkButtonDown) {
                    break;
                }
                isTalkButtonDown = false;
                mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_nor);
                mBinding.ipcTalk.setBackgroundResource(R.drawable.shape_bg_ipc_talk_nor);
                // A release within the first second cancels the pending start. stopTalk then only
                // resumes listening if listening was on.
                talkHandler.removeCallbacks(startTalkRunnable);
                stopTalkBreathAnim();
                stopTalk();
                break;
        }
        return true;
    }

    /**
     * Plays the enter animation on the talk background, and the breathing animation starts from
     * its end callback; the listener is set again on every press.
     */
    private void startTalkBreathAnim() {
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

    /**
     * The exit animation's end callback clears the animation, which stops the breathing loop for
     * good.
     */
    private void stopTalkBreathAnim() {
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

    /**
     * The push tip disappears on the first press and does not come back.
     */
    private void hideTip() {
        mBinding.tvTip.setVisibility(View.GONE);
        mBinding.tvTip.setText(null);
    }

    /**
     * Listening is paused while talking, but isPlaySound stays true, which is how stopTalk knows
     * to restart it. On failure only the button icon is reset on the UI thread; the breathing
     * animation runs until the button is released.
     */
    private void startTalk() {
        if (isPlaySound) {
            player.stopListen();
        }
        player.startTalk(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "开始讲话");
            }

            @Override
            public void onError(int i, String s) {
                DDLog.i(TAG, "开始讲话失败：" + s);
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
     * Safe to call when talk never started, for example after a short tap: it only resumes
     * listening when isPlaySound is true.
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
                public void onError(int i, String s) {
                    DDLog.i(TAG, "开始监听失败：" + s);
                }
            });
        }
    }

    //-------------------------对讲播放-------------------------------


    //-------------------------切换画质-------------------------------
    int qualityType = DsCamPlayer.STD_TYPE;//0 中等 1 高清

    /**
     * Flips the icon and qualityType at once, then asks the player to switch. On success the
     * choice is saved under "KEY_DSCAM_VIDEO_TYPE_<id>" for play() to use next time. On error both
     * are flipped back. Example: STD to HD is requested, fails, and STD with the SD icon is
     * restored.
     */
    public void toSwitchQuality() {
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
                        if (qualityType == DsCamPlayer.STD_TYPE) {
                            Toast.makeText(DsDoorbellPlayFocusModeActivity.this, Local.s(getString(R.string.switched_to_STD)), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DsDoorbellPlayFocusModeActivity.this, Local.s(getString(R.string.switched_to_HD)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                DDLog.i(TAG, "切换成功");
            }

            @Override
            public void onError(int i, String s) {
                if (qualityType == DsCamPlayer.STD_TYPE) {
                    qualityType = DsCamPlayer.HD_TYPE;
                } else {
                    qualityType = DsCamPlayer.STD_TYPE;
                }
                final int revertedType = qualityType;
                runOnUiThread(() -> mBinding.ipcQuality.setImageResource(revertedType == 0
                        ? R.drawable.icon_ipc_resolution_sd : R.drawable.icon_ipc_resolution_hd));
                DDLog.i(TAG, "切换失败：" + s);
            }
        });

    }
    //-------------------------切换画质-------------------------------

    @Override
    public void onBackPressed() {
        // In call mode the back press does nothing; only the close button leaves the screen.
        if (!isFromCall) {
            toClose();
        }
    }

    /**
     * These three bus events call finish without toClose, so the player is not paused first;
     * onDestroy still destroys it through stopPlay.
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
    public void onSOSevent(SOSevent ev) {
        finish();
    }

    @Override
    public void onCmdCallBack(final String deviceID, String cmd, Map map) {
        DDLog.d(TAG, "onCmdCallBack: " + deviceID + " /cmd:" + cmd);
        // Handled on the UI thread. Callbacks that arrive after destruction or that belong to
        // another device are dropped.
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
                    // "connect" and "connect_status_changed" both re-evaluate playback from the
                    // device's current state.
                    case "connect":
                        refreshVideoViewState(device);
                        break;
                    case "set_gray":
                        // Reads the new "gray" value the device reported and updates the icon,
                        // with a toast for the mode switched to.
                        boolean isIR = (boolean) MapUtils.get(device.getInfo(), "gray", false);
                        if (isIR) {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_off);
                            Toast.makeText(DsDoorbellPlayFocusModeActivity.this, Local.s(getString(R.string.switched_to_ir_cut)), Toast.LENGTH_SHORT).show();
                        } else {
                            mBinding.ipcIr.setImageResource(R.drawable.icon_ipc_ir_cut_on);
                            Toast.makeText(DsDoorbellPlayFocusModeActivity.this, Local.s(getString(R.string.switched_to_color_night)), Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "connect_status_changed":
                        refreshVideoViewState(device);
                        break;
                }
            }
        });
    }


    /**
     * At most one offline dialog shows at a time. Reconnect retries the connection and shows
     * loading. The second button posts DsCamNetWorkSetting with the device ID and closes this
     * screen.
     */
    public void showDeviceOfflineDialog(final Device device) {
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
                        IPCManager.getInstance().connectDevice(device);
                        mBinding.videoView.showLoading();
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                        DsDoorbellPlayFocusModeActivity.this.finish();
                    }
                })
                .preBuilder();
        offlineDialog.show();
    }

    /**
     * Dismisses the offline dialog only if it is showing.
     */
    private void hideDeviceOfflineDialog(final Device device) {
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

    /**
     * The first playing callback enables the controls disabled earlier, clears the cover and
     * status icons and sets the view scale to 1.5 on the UI thread.
     */
    @Override
    public void onPlaying() {
        Log.d(TAG, "onPlaying: ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enableButton();
                mBinding.videoView.hideAllIcon();
                kRealTimePlayView.setScale(1.5f);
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

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onPlayIconClick(int position, CameraVideoView videoViewRoot, View parent) {

    }

    @Override
    public void onErrorIconClick(int position, CameraVideoView videoViewRoot, View parent) {
        // Retries the connection from the error icon. The result comes back through onCmdCallBack,
        // which calls refreshVideoViewState again.
        IPCManager.getInstance().connectDevice(device);
        mBinding.videoView.showLoading();
    }

    @Override
    public void onFullscreenIconClick(int position, CameraVideoView videoView, View parent) {

    }
}
