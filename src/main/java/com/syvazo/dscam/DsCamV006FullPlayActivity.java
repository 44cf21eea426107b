/*
 * Shows one camera's live video full screen and gives controls for listening, push-to-talk, video
 * quality, snapshots and the floodlight. The activity looks the device up by the id in its intent,
 * builds a WebRTC or KCP player based on the device's "video_mode", and puts the player's view
 * into the video container. Device command results arrive in onCmdCallBack and drive
 * refreshVideoViewState, which starts playback, shows loading, or pauses and offers the offline
 * dialog. A shared 5-second timer hides the overlay controls after each interaction. Snapshot
 * bitmaps from the player go to savePicture, which stores the first one as the device cover and a
 * user-requested one in the album.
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
import com.syvazo.dinnet.databinding.ActivityDscamV006FullplayBinding;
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

@Deprecated
public class DsCamV006FullPlayActivity extends BaseLiveVideoActivity implements IDeviceCallBack {

    /**
     * Intent extra key for the device id; startActivity writes it and initVariables reads it back.
     */
    private static final String KEY_QR_CODE_ID = "device_id";
    /**
     * The two "video_mode" values initPlayer switches on; a missing or unknown mode falls through
     * to the KCP branch.
     */
    private static final String VIDEO_MODE_WEBRTC = "webrtc";
    private static final String VIDEO_MODE_KCP = "kcp";
    static final String TAG = DsCamV006FullPlayActivity.class.getSimpleName();
    private ActivityDscamV006FullplayBinding mBinding;
    /**
     * Length in milliseconds of the slide and rotation animations on the overlay controls.
     */
    private int duration = 300;
    /**
     * Static, so every instance of this activity shares it; refreshTimer clears all its messages
     * before posting, which leaves only the newest auto-hide task pending.
     */
    private static Handler handler = new Handler();
    /**
     * Stays true until the first snapshot bitmap has gone through savePicture; that bitmap becomes
     * the device's cover image, then the flag is cleared even if saving threw.
     */
    private boolean isInitTakePicture = true;
    /**
     * Set by a user snapshot press so that savePicture also writes the next bitmap to the album;
     * savePicture clears it after writing.
     */
    private boolean isFromUserClick = false;
    /**
     * Holds the 20-second user-snapshot timeout; savePicture removes every callback on it once a
     * user snapshot bitmap arrives.
     */
    private static Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs autoFlashOffTask, which flash modes 2 and 3 schedule; every other light choice, a
     * failed set_floodlight result and onDestroy remove it.
     */
    private final Handler autoFlashOffH = new Handler(Looper.getMainLooper());
    private static final long AUTO_FLASH_OFF_TIME_MILLIS = 15 * 1000L;
    /**
     * Only resets the light icon to off after the flash period; it sends no command to the device.
     */
    private final Runnable autoFlashOffTask = () -> mBinding.ipcLight.setImageResource(R.drawable.icon_ipc_light_off);
    private Timer timer;

    /**
     * Callers pass the device id as pid; the activity can only show something if IPCManager knows
     * a DsCam device with that id.
     */
    public static void startActivity(Context context, String pid) {
        Intent intent = new Intent(context, DsCamV006FullPlayActivity.class);
        intent.putExtra(KEY_QR_CODE_ID, pid);
        context.startActivity(intent);
    }

    @Override
    protected boolean initVariables() {
        device = IPCManager.getInstance().getDsCamDeviceByID(getIntent().getStringExtra(KEY_QR_CODE_ID));
        if (device == null) return false;
        mCameraPid = device.getId();

        // From here on, onCmdCallBack receives this device's command results; onDestroy
        // unregisters the callback.
        device.registerDeviceCallBack(this);
        return true;
    }

    /**
     * Kept so that showDeviceOfflineDialog does not build a second dialog while one is already on
     * screen.
     */
    private AlertDialogV2 offlineDialog;
    private Device device;
    public String mCameraPid;
    /**
     * Stays null if building DsCamPlayer throws; loadData then stops before the view is attached
     * or a connection is started.
     */
    IPlayer player;
    /**
     * A CustomSurfaceViewRender for WebRTC, otherwise a KRealTimePlayView; initVideoView places it
     * in the video container.
     */
    private View playView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both window settings must come before setContentView, because Android rejects window
        // features requested after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dscam_v006_fullplay);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        mBinding.commonBarBack.setOnClickListener(v -> toClose());
        mBinding.ipcClose.setOnClickListener(v -> toClose());
        mBinding.ipcSound.setOnClickListener(v -> toListener());
        mBinding.ipcControlNor.setOnClickListener(v -> tigglePanel());
        // Uses touch instead of click so that toTalk can see both press and release. On
        // Marshmallow and later without RECORD_AUDIO, a press only requests the permission and
        // every event is consumed, so talking cannot start until the permission is granted.
        mBinding.ipcTalk.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (action == MotionEvent.ACTION_DOWN)
                    requestAudioPermission();
                return true;
            } else {
                return toTalk(v, action);
            }
        });
        mBinding.ipcQuality.setOnClickListener(v -> toSwitchQuality());
        // Follows the same pattern as the talk button: without the storage permission a press only
        // requests it, and toSnapshot runs only once the permission is granted.
        mBinding.ipcSnap.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (action == MotionEvent.ACTION_DOWN)
                    requestStoragePermission();
                return true;
            } else {
                toSnapshot(v, event);
                return true;
            }
        });
        mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots);
        mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_off);
        mBinding.commonBarTitle.setText(Local.s(getResources().getString(R.string.device_managent_ip_camera)));
        // Hidden until initIPCInfo shows it; refreshVideoViewState and onPlaying then decide its
        // visibility.
        mBinding.ipcMainControl.setVisibility(View.GONE);
        // Each light button sends set_floodlight with its mode (0 off, 1 on, 2 flash, 3 flash with
        // sound), sets the icon before any reply, collapses the light menu and restarts the
        // auto-hide timer. A failure reported in onCmdCallBack restores the previous icon.
        mBinding.ipcLightOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off and steady on cancel any pending auto-off, so a flash timer that is still
                // running cannot later reset the icon.
                autoFlashOffH.removeCallbacks(autoFlashOffTask);
                refreshTimer();
                mBinding.ipcLight.setImageResource(R.drawable.icon_ipc_light_off);
                setFloodLight(0);
                tiggleLightView();
            }
        });
        mBinding.ipcLightOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoFlashOffH.removeCallbacks(autoFlashOffTask);
                refreshTimer();
                mBinding.ipcLight.setImageResource(R.drawable.icon_ipc_light_on);
                setFloodLight(1);
                tiggleLightView();
            }
        });
        mBinding.ipcLightFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoFlashOffH.removeCallbacks(autoFlashOffTask);
                // Removing the old task before posting keeps one 15-second deadline, counted from
                // the most recent flash choice.
                autoFlashOffH.postDelayed(autoFlashOffTask, AUTO_FLASH_OFF_TIME_MILLIS);
                refreshTimer();
                mBinding.ipcLight.setImageResource(R.drawable.icon_ipc_light_flash);
                setFloodLight(2);
                tiggleLightView();
                Toast.makeText(DsCamV006FullPlayActivity.this, Local.s(getString(R.string.flash_alarm_tip)), Toast.LENGTH_SHORT).show();
            }
        });
        mBinding.ipcLightAlarmFlash.setOnClickListener(v -> {
            autoFlashOffH.removeCallbacks(autoFlashOffTask);
            autoFlashOffH.postDelayed(autoFlashOffTask, AUTO_FLASH_OFF_TIME_MILLIS);
            refreshTimer();
            mBinding.ipcLight.setImageResource(R.drawable.icon_ipc_light_flashsound);
            setFloodLight(3);
            tiggleLightView();
            Toast.makeText(this, Local.s(getString(R.string.flash_and_sound_alarm_tip)), Toast.LENGTH_SHORT).show();
        });
        // The main light icon only opens or closes the mode menu; it sends no command itself.
        mBinding.ipcLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTimer();
                tiggleLightView();
            }
        });
        // Mode 3 is offered only when DsCamUtils reports alarm-sound support; getLightViewWidth
        // uses the same check to size the menu.
        mBinding.ipcLightAlarmFlash.setVisibility(!isSupportLightAlarmFlash() ? View.GONE : View.VISIBLE);
    }

    private boolean isSupportLightAlarmFlash() {
        return DsCamUtils.isSupportAlarmSound(device);
    }

    /**
     * Expanded width of the light menu in dp. It is 228 when the alarm-flash button is shown and
     * 168 without it, a 60 dp difference for that button. The collapsed width is 48.
     */
    private float getLightViewWidth() {
        return isSupportLightAlarmFlash() ? 228f : 168f;
    }

    /**
     * Sends the command without waiting for an answer; the outcome comes back through
     * onCmdCallBack under "set_floodlight".
     */
    private void setFloodLight(int floodLight) {
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "set_floodlight");
        data.put("floodlight", floodLight);
        device.submit(data);
    }

    /**
     * The current visibility decides the direction. GONE expands from 48 dp to the full width
     * while fading from 0.3 to 1, and the menu becomes visible at the start. Otherwise it shrinks
     * and fades back and is hidden only at the stop, so it stays drawn while it collapses.
     */
    private void tiggleLightView() {
        if (mBinding.llLight.getVisibility() == View.GONE) {
            ViewAnimator.animate(mBinding.llLight).alpha(0.3f, 1f)
                    .dp().width(48f, getLightViewWidth())
                    .duration(200).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {

                }
            }).onStart(new AnimationListener.Start() {
                @Override
                public void onStart() {
                    mBinding.llLight.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            ViewAnimator.animate(mBinding.llLight).alpha(1f, 0.3f)
                    .dp().width(getLightViewWidth(), 48f)
                    .duration(200).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    mBinding.llLight.setVisibility(View.GONE);
                }
            }).onStart(new AnimationListener.Start() {
                @Override
                public void onStart() {

                }
            }).start();
        }
    }

    /**
     * The order matters: initPlayer must create the player and playView before initVideoView
     * attaches the view and refreshVideoViewState calls player.isPlaying, and connectIPC starts
     * the connection whose result returns through onCmdCallBack.
     */
    @Override
    protected void loadData() {
        if (device == null) return;
        initIPCInfo();
        initPlayer();
        if (player == null) return;
        initVideoView();
        connectIPC();
        mBinding.videoView.showLoading();
        // Checks the device's current connection state right away instead of waiting for a connect
        // callback.
        refreshVideoViewState(device);
    }

    private void initPlayer() {
        // Falls back to KCP when the device info has no "video_mode".
        String mode = DeviceHelper.getString(device, "video_mode", VIDEO_MODE_KCP);
        switch (mode) {
            case VIDEO_MODE_WEBRTC: {
                player = DsCamWebRTCPlayer.Builder.newPlayer()
                        .withContext(getApplicationContext())
                        .withDevice(device)
                        .withChannelName("test-ipc-signaling-channel")
                        .build();
                // The WebRTC renderer is created after the player and bound to it; the KCP branch
                // instead passes its view into the builder.
                playView = new CustomSurfaceViewRender(this);
                ((DsCamWebRTCPlayer) player).bindView(playView);
                break;
            }
            case VIDEO_MODE_KCP:
            default:
                playView = new KRealTimePlayView(this);
                ((KRealTimePlayView) playView).setOutListener(new TextureView.SurfaceTextureListener() {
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
                        // itself.
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });

                // If the build throws, the method returns before the listeners are registered, and
                // player stays null for loadData to detect.
                try {
                    player = new DsCamPlayer.Builder()
                            .kRealTimePlayView(((KRealTimePlayView) playView))
                            .withDevice(device)
                            .withKeyFrame(true)
                            .withContext(SyvaZoApplication.getAppContext())
                            .build();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                player.changeBindView((KRealTimePlayView) playView);
                break;
        }

        // Both branches reach this point with a non-null player; status events then drive overlay
        // visibility, and snapshot results go to savePicture.
        player.setStatusListener(playerStatusListener);
        player.registerSnapShotCallBack(snapshotCallBack);
        player.loadData();
    }

    /**
     * Every successful snapshot, automatic or user-requested, goes through savePicture. Errors are
     * ignored, so a failed user snapshot shows up only through the 20-second timeout dialog.
     */
    private IDefaultCallBack2<Bitmap> snapshotCallBack = new IDefaultCallBack2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            savePicture(bitmap, device.getId());
        }

        @Override
        public void onError(int i, String s) {
        }
    };

    private void initVideoView() {
        // Clears the container first so that exactly one play view sits in it.
        mBinding.videoView.getVideoContainer().removeAllViews();
        mBinding.videoView.getVideoContainer().addView(playView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBinding.videoView.setVideoViewListener(videoViewListener);
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(duration = 500)
            public void onClick(View v) {
                DDLog.i(TAG, "\u70b9\u51fb\u4e86\u64ad\u653eview");
                // Taps toggle the overlay only while video is playing; @SingleClick ignores repeat
                // taps within 500 ms.
                if (player.isPlaying()) {
                    tiggleView();
                }
            }
        });
        // Uses the "snapshot" path that savePicture writes into the device info as the cover
        // image. An empty path or a missing file shows the default image instead.
        String snapshot = DeviceHelper.getString(device, "snapshot", "");
        if (!TextUtils.isEmpty(snapshot)) {
            File snapshotFile = new File(snapshot);
            if (snapshotFile.exists()) {
                mBinding.videoView.setCoverImageUri(Uri.fromFile(snapshotFile));
            } else {
                mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            mBinding.videoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }
        // Starts the first 5-second auto-hide countdown.
        refreshTimer();
    }

    private void refreshTimer() {
        // Removing every message, with a null token, cancels any earlier hide, so each interaction
        // restarts the full 5 seconds. Because the handler is static, this also cancels a hide
        // posted by another instance.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide is skipped when the activity is destroyed, when the controls are
                // already hidden, or while the talk button is held. A skipped hide is not
                // re-posted, so the controls stay until the next interaction.
                if (isDestroyed()) return;
                if (!isShowIcon) return;
                if (isTalkButtonDown) {
                    DDLog.i(TAG, "\u6b63\u5728\u8bf4\u8bdd,\u4e0d\u9690\u85cf\u6309\u94ae");
                    return;
                }

                // The main and extra panels slide out to the right and the close button to the
                // left; the divider line is hidden at once, without animation.
                isShowIcon = false;
                if (mBinding.ipcMainControl.getVisibility() == View.VISIBLE) {
                    ViewAnimator.animate(mBinding.ipcMainControl)
                            .slideRightOut(mBinding.ipcMainControl.getWidth())
                            .duration(duration)
                            .onStop(() -> mBinding.ipcMainControl.setVisibility(View.GONE))
                            .start();
                }
                mBinding.ipcMoreLine.setVisibility(View.GONE);
                if (mBinding.ipcMoreControl.getVisibility() == View.VISIBLE) {
                    ViewAnimator
                            .animate(mBinding.ipcMoreControl)
                            .slideRightOut(mBinding.ipcMoreControl.getWidth())
                            .duration(duration)
                            .start();
                }

                if (mBinding.ipcClose.getVisibility() == View.VISIBLE) {
                    ViewAnimator
                            .animate(mBinding.ipcClose)
                            .slideLeftOut(mBinding.ipcClose.getWidth())
                            .duration(duration)
                            .start();
                }
            }
        }, 5000);
    }

    private boolean isShowIcon = true;

    /**
     * Each call restarts the timer and flips isShowIcon. Hiding slides the main and extra panels
     * right and the close button left, and sets the main panel GONE when its animation stops.
     * Showing reverses this and makes the main panel visible as the animation starts.
     */
    public void tiggleView() {
        refreshTimer();
        if (isShowIcon) {
            isShowIcon = false;
            ViewAnimator.animate(mBinding.ipcMainControl)
                    .slideRightOut(mBinding.ipcMainControl.getWidth())
                    .duration(duration)
                    .onStop(() -> mBinding.ipcMainControl.setVisibility(View.GONE))
                    .start();

            ViewAnimator
                    .animate(mBinding.ipcMoreControl)
                    .slideRightOut(mBinding.ipcMoreControl.getWidth())
                    .duration(duration)
                    .onStart(() -> mBinding.ipcMoreLine.setVisibility(View.GONE))
                    .start();

            ViewAnimator
                    .animate(mBinding.ipcClose)
                    .slideLeftOut(mBinding.ipcClose.getWidth())
                    .duration(duration)
                    .start();
        } else {
            isShowIcon = true;

            ViewAnimator.animate(mBinding.ipcMainControl)
                    .slideRightIn(mBinding.ipcMainControl.getWidth())
                    .duration(duration)
                    .onStart(() -> mBinding.ipcMainControl.setVisibility(View.VISIBLE))
                    .start();

            ViewAnimator
                    .animate(mBinding.ipcMoreControl)
                    .slideRightIn(mBinding.ipcMoreControl.getWidth())
                    .duration(duration)
                    .onStart(() -> {
                        // A zero width means the extra panel is collapsed, so the divider is drawn
                        // only when tigglePanel has it expanded.
                        if (mBinding.ipcMoreControl.getWidth() <= 0) {
                            mBinding.ipcMoreLine.setVisibility(View.GONE);
                        } else {
                            mBinding.ipcMoreLine.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();

            ViewAnimator
                    .animate(mBinding.ipcClose)
                    .slideLeftIn(mBinding.ipcClose.getWidth())
                    .duration(duration)
                    .start();
        }
    }

    /**
     * Takes a snapshot when the snapshot button is released.
     */
    public boolean toSnapshot(View v, MotionEvent event) {
        // A press dims the button to 0.4 alpha as feedback; a release restores it and requests the
        // snapshot.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots);
            mBinding.ipcSnap.setAlpha(0.4f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mBinding.ipcSnap.setImageResource(R.drawable.icon_ipc_screenshots);
            mBinding.ipcSnap.setAlpha(1.0f);
            refreshTimer();
            DDLog.i(TAG, "\u622a\u56fe \u70b9\u51fb");
            if (isInitTakePicture) {
                DDLog.i(TAG, "\u81ea\u52a8\u5316\u622a\u56fe\u672a\u5b8c\u6210");
            }

            // While a request is pending, further releases are ignored until savePicture or the
            // timeout clears isSnapping.
            if (isSnapping) return true;

            isSnapping = true;
            isFromUserClick = true;
            DDLog.i(TAG, "\u5f00\u59cb\u70b9\u51fb\u622a\u56fe");
            if (player != null) {
                // When no bitmap arrives within 20 seconds, an error dialog is shown and
                // isSnapping is cleared. A bitmap that arrives later is then not written to the
                // album, because savePicture checks isSnapping.
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getResources().getString(R.string.failed_try_again));
                        isSnapping = false;
                    }
                }, 20000);
                player.getSnapshot();
            }
        }
        return true;
    }

    private boolean isSnapping = false;


    /**
     * Shows the main controls and the close button; refreshVideoViewState, called after
     * connecting, may hide the main controls again until playback begins.
     */
    private void initIPCInfo() {
        mBinding.commonBarTitle.setText(DeviceHelper.getString(device, "name", ""));

        mBinding.ipcMainControl.setVisibility(View.VISIBLE);
        mBinding.ipcClose.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one of three outcomes. When connected and not yet playing, it starts playback, resumes
     * listening if sound was on, and requests a snapshot. When connecting, it shows loading. Any
     * other state pauses the player, shows the error view and opens the offline dialog. In every
     * branch the main controls are hidden; onPlaying shows them again.
     */
    private void refreshVideoViewState(Device realDevice) {
        // Reads "networkState" from both the field and the argument, with -2 when the key is
        // absent; every caller here passes the same device.
        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(device, "networkState", -2));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(realDevice, "networkState", -2));
        // Connected
        if (DsCamUtils.isDeviceConnected(realDevice)) {
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            if (!player.isPlaying()) {
                play();
                if (isPlaySound) {
                    player.startListen(new IDefaultCallBack() {
                        @Override
                        public void onSuccess() {
                            DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c");
                        }

                        @Override
                        public void onError(int i, String s) {
                            DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c\u5931\u8d25\uff1a" + s);
                        }
                    });
                }
                DDLog.i(TAG, "\u5f00\u59cb\u622a\u56fe");
                // On the first connection this snapshot becomes the cover image, because
                // isInitTakePicture is still true.
                player.getSnapshot();
            }
        }
        // Connecting
        else if (DsCamUtils.isDeviceConnecting(realDevice)) {
            mBinding.videoView.showLoading();
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
        }
        // Offline
        else {
            if (player != null) player.pausePlay();
            mBinding.videoView.showError();
            isShowIcon = false;
            mBinding.ipcMainControl.setVisibility(View.GONE);
            mBinding.ipcClose.setVisibility(View.VISIBLE);
            showDeviceOfflineDialog(device);
        }
    }

    /**
     * Blocks a second play request while one is pending; both callbacks clear it, so it stays set
     * only if the player never answers.
     */
    private boolean isRequestPlay = false;

    public void play() {
        if (isRequestPlay) return;
        isRequestPlay = true;
        // The per-device key "KEY_DSCAM_VIDEO_TYPE_" plus the id holds the quality saved by
        // toSwitchQuality after a successful switch. Without a saved quality the player's default
        // play is used and qualityType keeps its current value, which is STD at start.
        if (DBUtil.contain("KEY_DSCAM_VIDEO_TYPE_" + device.getId())) {
            qualityType = DBUtil.Num("KEY_DSCAM_VIDEO_TYPE_" + device.getId());
            player.play(qualityType, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    isRequestPlay = false;
                }

                @Override
                public void onError(int i, String s) {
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
                public void onError(int i, String s) {
                    isRequestPlay = false;
                }
            });
        }
        // The icon follows qualityType; for example, a saved HD_TYPE shows the HD icon, and
        // anything else the SD icon.
        if (qualityType == DsCamPlayer.STD_TYPE) {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_sd);
        } else {
            mBinding.ipcQuality.setImageResource(R.drawable.icon_ipc_resolution_hd);
        }
    }

    public void connectIPC() {
        IPCManager.getInstance().connectDevice(device);
    }

    // Toggles the camera's gray (night) mode.
    public void setIR() {
        // Reads "gray" from the device info, taking false when the key is absent, and submits the
        // inverted value.
        boolean isIR = (Boolean) MapUtils.get(device.getInfo(), "gray", false);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "set_gray");
        parms.put("gray", (!isIR));
        device.submit(parms);
    }

    /**
     * Pauses playback, tells other subscribers with a CloseActivityEvent, then finishes.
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
     * Any IPCEvent on the bus closes this screen.
     */
    @Subscribe
    public void onEvent(IPCEvent event) {
        toClose();
    }

    @Override
    public void onStop() {
        // Pauses playback while the activity is not visible; onRestart re-checks the state, and
        // playback restarts if the device is still connected.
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

    @Override
    public void onDestroy() {
        // Cancels every posted task before teardown so none touches views afterwards. handler and
        // timeoutHandler are static, so tasks posted by other instances are cleared as well.
        autoFlashOffH.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        talkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Turns the floodlight off on exit, whatever mode the user chose.
        if (null != device) setFloodLight(0);
        if (null != device) {
            device.unregisterDeviceCallBack(this);
        }
        // Posts a FullPlayBackEvent with the camera id, then stops receiving events and releases
        // the player.
        EventBus.getDefault().post(new FullPlayBackEvent(mCameraPid));
        EventBus.getDefault().unregister(this);
        if (player != null) {
            DDLog.i(TAG, "\u505c\u6b62\u64ad\u653e");
            player.destory();
            player.unregisterSnapShotCallBack(snapshotCallBack);
        }
    }

    /**
     * Has two separate paths for one bitmap, and both can run for the same image. The
     * first-snapshot path writes a cover image and records it. The user path writes the image to
     * the album and plays the save animation. Nothing happens when either the bitmap or the id is
     * null.
     */
    private void savePicture(Bitmap bitmap, String device_id) {
        if (bitmap != null && device_id != null) {
            if (isInitTakePicture) {
                try {
                    DDLog.i(TAG, "\u81ea\u52a8\u5316\u622a\u56fe");
                    String path = DDGlobalEnv.getInstance().getAppImageFolder();
                    File appImage = new File(path);
                    if (!appImage.exists()) {
                        appImage.mkdirs();
                    }
                    // The folder path is joined to ".ipc" with no separator, so the app image
                    // folder path is expected to end with one.
                    String dirPath = path + ".ipc";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The name is "<id>_<current milliseconds>.jpg", so each automatic snapshot
                    // gets a new file in the ".ipc" folder.
                    String filePath = dirPath + "/" + device_id + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    JSONObject jsonObject;
                    // Starts from the JSON already stored under the device id, if there is one, so
                    // existing fields are kept and only "snapshot" and "last_open_time" change.
                    if (DBUtil.Exists(device_id)) {
                        jsonObject = new JSONObject(DBUtil.Str(device_id));
                    } else {
                        jsonObject = new JSONObject();
                    }
                    DDLog.i(TAG, "\u81ea\u52a8\u5316\u622a\u56fe \u5b8c\u6bd5");
                    jsonObject.put("snapshot", filePath);
                    jsonObject.put("last_open_time", System.currentTimeMillis());
                    // Saves the JSON under "KEY_SNAPSHOT_" plus the id and also puts the path into
                    // the in-memory device info. That lets initVideoView use it as the cover next
                    // time; the IPCInfoChangeEvent notifies other screens.
                    KV.putString("KEY_SNAPSHOT_" + device_id, jsonObject.toString());
                    if (IPCManager.getInstance().getDsCamDeviceByID(device.getId()) != null) {
                        IPCManager.getInstance().getDsCamDeviceByID(device.getId()).getInfo().put("snapshot", filePath);
                    }
                    EventBus.getDefault().post((new IPCInfoChangeEvent(device_id)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isInitTakePicture = false;
            }

            // Snapshot requested by the user: save it to the album
            if (isFromUserClick) {
                // Continues only while a user request is pending; once the timeout has cleared
                // isSnapping, the method returns here without writing to the album.
                if (!isSnapping) return;
                timeoutHandler.removeCallbacksAndMessages(null);
                isSnapping = false;
                DDLog.i(TAG, "\u7528\u6237\u4e3b\u52a8\u70b9\u51fb\u65f6\u5019\u7684\u622a\u56fe");
                File dir = new File(DDGlobalEnv.getInstance().getImageFolder());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Names the file "<id>_yyyy.MM.dd_HH.mm.ss.jpg". Two snapshots within the same
                // second produce the same name, and the earlier file is deleted first.
                SimpleDateFormat currentTime = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
                String time = currentTime.format(new Date());
                String filePath = DDGlobalEnv.getInstance().getImageFolder() + device_id + "_" + time + ".jpg";
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    DDSystemUtil.updatePhoto(this, file);
                    // Plays the save animation only when writing succeeded; any exception shows a
                    // failure dialog instead.
                    animSnapshot(bitmap);
                } catch (Exception e) {
                    showToast("Fail to save the photo");
                }
                isFromUserClick = false;
            }
        }
    }

    /**
     * The snapshot shrinks from full size to 0.8 over 300 ms, holds for 600 ms, grows back, hides,
     * and then a top toast confirms the save. Everything runs on the UI thread, because
     * savePicture is called from the player's callback.
     */
    private void animSnapshot(Bitmap bitmap) {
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
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checks for destruction again, because the 600 ms delay
                                        // can outlast the activity.
                                        if (isDestroyed()) return;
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
                                                        if (isDestroyed()) return;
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
     * Shows the in-layout toast bar with a success icon; setBounds is needed because
     * setCompoundDrawables uses the bounds the drawable already has.
     */
    private void showTopToast(final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.commonTopToast.setLocalText(toast);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_toast_succeed);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
                mBinding.commonTopToastLy.showToast();
            }
        });
    }

    /**
     * Reports an error as a modal dialog with a single OK button, not as a transient toast.
     */
    private void showToast(final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(DsCamV006FullPlayActivity.this).setOk("OK")
                        .setContent(toast).preBuilder().show();
            }
        });
    }

    /**
     * Logs with the runtime class name as the tag.
     */
    public final void i(String msg) {
        DDLog.i(getClass().getName(), msg);
    }


    /**
     * Tracks whether the extra panel with snapshot and quality is expanded; tigglePanel flips it.
     */
    private boolean isShowMoreControl = false;

    /**
     * Toggles listening to the camera's audio.
     */
    public void toListener() {
        // Talking is stopped before listening is toggled. The icon changes before startListen's
        // result arrives, and isPlaySound flips regardless of it. refreshVideoViewState and
        // stopTalk read isPlaySound to restore listening.
        refreshTimer();
        if (player == null) return;
        if (!DsCamUtils.isDeviceConnected(device)) return;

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
                    DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c");
                }

                @Override
                public void onError(int i, String s) {
                    DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c\u5931\u8d25\uff1a" + s);
                }
            });
            mBinding.ipcSound.setImageResource(R.drawable.icon_ipc_sounds_on);
        }
        isPlaySound = !isPlaySound;
    }

    private boolean isPlaySound;

    /**
     * Expands or collapses the extra controls panel.
     */
    public void tigglePanel() {
        // Collapsing turns the arrow back to 0°, shrinks the snapshot and quality buttons from 100
        // dp to 0, and hides the panel and divider at the end. Expanding turns the arrow to -180°
        // and grows the buttons from 0 to 100 dp, with the divider shown after the animation.
        DDLog.i(TAG, "tigglePanel:" + isShowMoreControl);
        refreshTimer();
        if (isShowMoreControl) {
            isShowMoreControl = false;
            ViewAnimator
                    .animate(mBinding.ipcControlNor)
                    .rotation(0.0f)
                    .duration(duration)
                    .start();

            ViewAnimator.animate(mBinding.ipcSnap, mBinding.ipcQuality)
                    .dp()
                    .width(100f, 0f)
                    .duration(duration)
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {
                            mBinding.ipcMoreControl.setVisibility(View.VISIBLE);

                        }
                    })
                    .onStop(() -> {
                        // The collapse callback can fire after the activity is gone, so it checks
                        // for destruction before touching the views.
                        if (isDestroyed()) return;
                        mBinding.ipcMoreControl.setVisibility(View.GONE);
                        mBinding.ipcMoreLine.setVisibility(View.GONE);
                    })
                    .start();
        } else {
            isShowMoreControl = true;
            ViewAnimator
                    .animate(mBinding.ipcControlNor)
                    .rotation(-180.0f)
                    .duration(duration)
                    .start();
            ViewAnimator.animate(mBinding.ipcSnap, mBinding.ipcQuality)
                    .dp()
                    .width(0f, 100f)
                    .duration(duration)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mBinding.ipcMoreLine.setVisibility(View.VISIBLE);
                        }
                    })
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {
                            mBinding.ipcMoreControl.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }


    /**
     * Delays the start of talking; onDestroy clears it.
     */
    private Handler talkHandler = new Handler();
    /**
     * While true, refreshTimer's hide task leaves the controls on screen.
     */
    private boolean isTalkButtonDown = false;
    private Runnable startTalkRunnable = new Runnable() {
        @Override
        public void run() {
            startTalk();
        }
    };

    /**
     * Push-to-talk: talking starts after the button is held for a second and stops on release.
     */
    public boolean toTalk(View v, int action) {
        // Returns false without a player or connection, so the touch is not consumed.
        refreshTimer();
        if (player == null) return false;
        if (!DsCamUtils.isDeviceConnected(device)) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTalkButtonDown = true;
                mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_active);
                talkHandler.removeCallbacks(startTalkRunnable);
                // Talking starts only after the button is held for 1000 ms; a release before that
                // cancels the pending start, and stopTalk then changes nothing unless the player
                // reports it is talking.
                talkHandler.postDelayed(startTalkRunnable, 1000);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag makes sure release handling runs once per press, even when both UP and
                // CANCEL arrive.
                if (isTalkButtonDown) {
                    isTalkButtonDown = false;
                    mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
                    talkHandler.removeCallbacks(startTalkRunnable);
                    stopTalk();
                }
                break;
        }
        return true;
    }

    private void startTalk() {
        // Listening is stopped before talking starts; stopTalk restarts it when isPlaySound is
        // still true.
        if (isPlaySound) {
            player.stopListen();
        }
        player.startTalk(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "\u5f00\u59cb\u8bb2\u8bdd");
                // The talk callbacks touch the UI through runOnUiThread; a failure only puts the
                // inactive icon back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DsCamV006FullPlayActivity.this, Local.s(getString(R.string.start_talk)), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                DDLog.i(TAG, "\u5f00\u59cb\u8bb2\u8bdd\u5931\u8d25\uff1a" + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
                    }
                });
            }
        });
    }

    private void stopTalk() {
        // Stops only if the player reports an active talk, then resumes listening if the user had
        // sound on.
        if (player.isTalking()) {
            player.stopTalk();
            mBinding.ipcTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
        }
        if (isPlaySound) {
            player.startListen(new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c");
                }

                @Override
                public void onError(int i, String s) {
                    DDLog.i(TAG, "\u5f00\u59cb\u76d1\u542c\u5931\u8d25\uff1a" + s);
                }
            });
        }
    }

    /**
     * Video quality: 0 standard, 1 HD.
     */
    int qualityType = DsCamPlayer.STD_TYPE;

    /**
     * Flips qualityType and the icon at once, then asks the player to switch. On success the new
     * value is saved under the key that play() reads. On error the value is flipped back; for
     * example, STD to HD with a failure ends at STD with the SD icon.
     */
    public void toSwitchQuality() {
        refreshTimer();
        if (player == null) return;
        if (!DsCamUtils.isDeviceConnected(device)) return;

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
                            Toast.makeText(DsCamV006FullPlayActivity.this, Local.s(getString(R.string.switched_to_STD)), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DsCamV006FullPlayActivity.this, Local.s(getString(R.string.switched_to_HD)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                DDLog.i(TAG, "\u5207\u6362\u6210\u529f");
            }

            @Override
            public void onError(int i, String s) {
                if (qualityType == DsCamPlayer.STD_TYPE) {
                    qualityType = DsCamPlayer.HD_TYPE;
                } else {
                    qualityType = DsCamPlayer.STD_TYPE;
                }
                runOnUiThread(() -> mBinding.ipcQuality.setImageResource(qualityType == DsCamPlayer.STD_TYPE ? R.drawable.icon_ipc_resolution_sd : R.drawable.icon_ipc_resolution_hd));
                DDLog.i(TAG, "\u5207\u6362\u5931\u8d25\uff1a" + s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base handling finishes the activity; toClose then pauses the player and posts
        // CloseActivityEvent.
        super.onBackPressed();
        toClose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed; the volume keys adjust through
        // AudioControllerUtil and are consumed so that the system volume panel does not handle
        // them.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent playMotionDetectedRecordEvent) {
        // Closes the live view when motion-recording playback is requested.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        // Closes the screen after a logout.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent sOSevent) {
        // Closes the screen when an SOS event is posted.
        finish();
    }

    @Override
    public void onCmdCallBack(String deviceID, String command, Map result) {
        // May be called off the main thread, so the work is moved to the UI thread and results for
        // other device ids are ignored.
        DDLog.d(TAG, "onCmdCallBack: " + deviceID + " /cmd:" + command);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                if (!deviceID.equals(device.getId())) return;
                // Reads "status" as 0 when it is missing, so a result without the key is handled
                // the same as a status of 0.
                int status = DeviceHelper.getInt(result, "status", 0);
                switch (command) {
                    // Both connection commands re-run refreshVideoViewState, which starts
                    // playback, shows loading, or opens the offline dialog.
                    case "connect":
                    case "connect_status_changed": {
                        refreshVideoViewState(device);
                        break;
                    }
                    case "set_floodlight":
                        int originStatus = DeviceHelper.getInt(result, "origin_status", 0);
                        // A status of 0 puts the icon back to the mode given in "origin_status",
                        // from 3 down to 0 for off, cancels the auto-off task and shows a retry
                        // toast. Any other status leaves the icon set when the button was pressed.
                        if (status == 0) {
                            autoFlashOffH.removeCallbacks(autoFlashOffTask);
                            int drawableId;
                            if (3 == originStatus) {
                                drawableId = R.drawable.icon_ipc_light_flashsound;
                            } else if (2 == originStatus) {
                                drawableId = R.drawable.icon_ipc_light_flash;
                            } else if (1 == originStatus) {
                                drawableId = R.drawable.icon_ipc_light_on;
                            } else {
                                drawableId = R.drawable.icon_ipc_light_off;
                            }
                            mBinding.ipcLight.setImageResource(drawableId);
                            Toast.makeText(
                                    DsCamV006FullPlayActivity.this,
                                    Local.s(getString(R.string.failed_try_again)),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;
                }
            }
        });

    }


    /**
     * Only onPlaying and onError change the screen; the other player states are ignored.
     */
    private IPlayerStatusListener playerStatusListener = new IPlayerStatusListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onPlaying() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When video is playing, the controls are shown, the loading and error icons
                    // are cleared, and a fresh 5-second hide countdown starts.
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

        @Override
        public void onError(int errorcode, String errmsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On a player error, the error view is shown and only the close button stays
                    // visible; tapping the error icon reconnects.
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

    private IVideoViewListener videoViewListener = new IVideoViewListener() {
        @Override
        public void onPlayIconClick(int position, CameraVideoView videoView, View v) {
        }

        @Override
        public void onErrorIconClick(int position, CameraVideoView videoView, View v) {
            // Tapping the error icon starts a new connection and shows loading; the result comes
            // back through onCmdCallBack.
            IPCManager.getInstance().connectDevice(device);
            mBinding.videoView.showLoading();
        }

        @Override
        public void onFullscreenIconClick(int position, CameraVideoView videoView, View v) {
        }
    };


    public void showDeviceOfflineDialog(Device device) {
        // Returns early if a dialog is already showing, so repeated offline states produce one
        // dialog.
        if (null != offlineDialog && offlineDialog.isShowing()) {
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
                        // Reconnect disconnects first, then connects again, and shows loading
                        // until onCmdCallBack reports the new state.
                        IPCManager.getInstance().disconnectDevice(device);
                        IPCManager.getInstance().connectDevice(device);
                        mBinding.videoView.showLoading();
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The second button asks another screen, through DsCamNetWorkSetting, to
                        // reconfigure this device's network, and closes the live view.
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                        finish();
                    }
                })
                .preBuilder();
        offlineDialog.show();
    }

    private void hideDeviceOfflineDialog(Device device) {
        // Dismisses only a dialog that is currently showing.
        if (null != offlineDialog && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
    }
}
