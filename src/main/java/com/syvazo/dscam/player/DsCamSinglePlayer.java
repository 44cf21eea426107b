/*
 * Shows one camera's live stream inside a supplied video view. It looks the device up by id and
 * builds either a WebRTC player or a texture-view player, based on the device's "video_mode"
 * field. It then mounts that player's view and starts, pauses or marks the stream as failed as the
 * device reports connection changes. Listen, talk, snapshot, recording, floodlight, IR cut and
 * HD/SD requests pass through isOperateEnable, and their results go to SinglePlayerCallback as
 * maps carrying a "cmd" key. UI work from player and device callbacks is posted to the weakly held
 * activity's UI thread. A main-looper handler runs the delayed talk start and the snapshot
 * timeout.
 */
package com.syvazo.dscam.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.IPCManager;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dscam.DsCamUpgradeManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.ipc.player.IVideoViewListener;
import com.syvazo.module_dscam.player.DsCamPlayer;
import com.syvazo.module_dscam.player.IPlayer;
import com.syvazo.module_dscam.player.IPlayerStatusListener;
import com.syvazo.module_dscam.player.KRealTimePlayView;
import com.syvazo.module_dscam.player.webrtc.CustomSurfaceViewRender;
import com.syvazo.module_dscam.player.webrtc.DsCamWebRTCPlayer;
import com.syvazo.ui.DsCamSingleVideoView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.MapUtils;
import com.syvazo.util.VideoCopyUtil;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

public class DsCamSinglePlayer implements ISinglePlayer, IDeviceCallBack {
    private static final String TAG = "DsCamSinglePlayer";
    /**
     * Compared against the device's "video_mode" string; a missing field defaults to the KCP
     * value, and any value other than the WebRTC one takes the switch's default branch.
     */
    private final static String VIDEO_MODE_WEBRTC = "webrtc"; // 通过webrtc模式
    private final static String VIDEO_MODE_KCP = "kcp"; //通过kcp模式
    private String deviceId;
    private final DsCamSingleVideoView cameraVideoView;
    /**
     * Held weakly so this player does not keep the activity alive; getActivity also treats a
     * finishing, destroyed or released state as no activity.
     */
    private final WeakReference<Activity> weakActivity;
    private Device device;
    private IPlayer player;
    private SinglePlayerCallback mCallback;
    private View playView;
    private boolean recording;
    /**
     * Set only by initPlayer: false for the WebRTC player and true for the texture-view player, so
     * startRecord is refused on WebRTC.
     */
    private boolean recordEnable;
    private File recordTempFile;
    /**
     * Requests one snapshot on the first play after a connect; cleared by savePicture or by the
     * timeout task.
     */
    private boolean snapshotAuto;//自动化拍照
    private boolean snapshotFromUserClick = false;//手动拍照
    private boolean released = false;
    private boolean listening = false;
    private boolean speaking = false;
    /**
     * Prevents overlapping play requests; both play callbacks clear it, so it stays set until the
     * player answers.
     */
    private boolean requestingPlay;
    /**
     * True from takeSnapshot until savePicture handles the manual shot or the 20 s timeout fires.
     */
    private boolean snapshotting = false;
    private boolean enableFullscreen = false;
    /**
     * Set by activePlayer and cleared by deactivatePlayer; without it every interactive operation
     * and every postResult is refused.
     */
    private boolean enableInteract = false;
    private boolean enableHdMode = false;
    /**
     * Current stream quality, MODE_SD (0) or MODE_HD (1); HD is reported only while enableHdMode
     * is also true.
     */
    int qualityType = MODE_SD;
    private static final int DURATION_SNAPSHOT_TIMEOUT = 20 * 1000;
    /**
     * startTalk waits this long before really starting, and any listen, stopTalk or deactivate
     * call during the wait cancels it.
     */
    private static final int DURATION_REAL_START_SPEAK = 1 * 1000;
    private static final int MODE_SD = 0;
    private static final int MODE_HD = 1;
    private final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * Checks isOperateEnable again because the player may have been deactivated or released during
     * the one-second delay. When listening, audio in is stopped and reported off, but the
     * listening flag stays true. That lets checkRestartListen resume listening after a failed talk
     * or after stopTalk.
     */
    private final Runnable startTalkRunnable = () -> {
        if (!isOperateEnable()) {
            return;
        }
        if (listening) {
            // 开始说话时，停止听
            DDLog.i(TAG, "" + deviceId + ", 开始说话，停止听");
            player.stopListen();
            postListenResult(false, true);
        }
        DDLog.i(TAG, "" + deviceId + ", startTalk");
        player.startTalk(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "开始讲话");
                speaking = true;
                postSpeakResult(true);
            }

            @Override
            public void onError(int code, String msg) {
                speaking = false;
                postSpeakResult(false);
                checkRestartListen();
            }
        });

    };
    /**
     * Posted only by takeSnapshot and removed when savePicture handles the manual shot. Each kind
     * of snapshot still pending is reported as failed with its own auto flag, and its flags are
     * reset so a new snapshot can be taken.
     */
    private final Runnable snapshotTimeoutTask = () -> {
        if (snapshotAuto) {
            snapshotAuto = false;
            postSnapshotResult(false, true);
        }
        if (snapshotFromUserClick) {
            snapshotFromUserClick = false;
            snapshotting = false;
            postSnapshotResult(false, false);
        }
    };
    /**
     * Registered with the player in initPlayer; every bitmap, from an automatic or a manual
     * request, is passed to savePicture under the device id. Errors are posted as a non-automatic
     * snapshot failure.
     */
    private final IDefaultCallBack2<Bitmap> snapshotCallBack = new IDefaultCallBack2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap data) {
            savePicture(data, device.getId());
        }

        @Override
        public void onError(int code, String msg) {
            postSnapshotResult(false, false);
        }
    };

    /**
     * Only onPlaying and onError act. Both hop to the UI thread and check the activity again
     * inside the Runnable, because it may finish or the player may be released between posting and
     * running.
     */
    private final IPlayerStatusListener playerStatusListener = new IPlayerStatusListener() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onPlaying() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Playback has really begun, so loading, error and cover icons are cleared to
                    // show the video.
                    cameraVideoView.hideAllIcon();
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
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    cameraVideoView.showError();
                }
            });
        }

        @Override
        public void onCompletion() {

        }
    };
    /**
     * Relays taps on the video view's icons to the callback or to a reconnect/replay; every
     * handler except the error click stops once released.
     */
    private final IVideoViewListener videoViewListener = new DsCamSingleVideoView.DsCamVideoViewListener() {
        @Override
        public void onPlayIconClick(int position, CameraVideoView videoViewRoot, View parent) {
            //对于没有回放的cam，不实现
        }

        @Override
        public void onErrorIconClick(int position, CameraVideoView videoViewRoot, View parent) {
            Map<String, Object> args = new HashMap<>();
            args.put("cmd", "errorClick");
            // Forwarded as "errorClick" so the host decides how to recover; nothing is retried
            // here.
            if (mCallback != null && !released) {
                mCallback.onOperateResult(deviceId, "errorClick", args);
            }
        }

        @Override
        public void onFullscreenIconClick(int position, CameraVideoView videoViewRoot, View parent) {
            if (released) {
                return;
            }
            Map<String, Object> args = new HashMap<>();
            args.put("enterFullscreen", true);
            args.put("cmd", "fullscreen");
            if (mCallback != null && !released) {
                mCallback.onOperateResult(deviceId, "fullscreen", args);
            }
        }

        // Connected with a firmware state at or above IPC_FIRMWARE_UPGRADE means the host is asked
        // to upgrade. Connected otherwise means refreshVideoViewState starts playback. Offline
        // means a reconnect is requested and the view is refreshed right away, which shows loading
        // or the error again. Any other state is ignored.
        @Override
        public void onUpdateIconClick(int position, CameraVideoView videoViewRoot, View parent) {
            if (released) {
                return;
            }
            if (DsCamUtils.isDeviceConnected(device)) {
                int upgradeState = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
                if (upgradeState >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                    if (mCallback != null) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("cmd", "upgrade");
                        mCallback.onOperateResult(deviceId, "upgrade", args);
                    }
                    return;
                } else {
                    DDLog.i(TAG, "无需升级，尝试播放");
                    refreshVideoViewState(device);
                }
            } else if (DsCamUtils.isDeviceOffline(device)) {
                DDLog.i(TAG, "无法升级，设备已经离线，先尝试重连");
                connectIPC();
                refreshVideoViewState(device);
            }
        }

        @Override
        public void onCoverIconClick(int position, CameraVideoView videoViewRoot, View parent) {
            if (released) {
                return;
            }
            tiggleView();
        }
    };

    /**
     * If no device matches the id, construction stops early: no callback is registered and the
     * player stays null, so isOperateEnable refuses every later operation.
     */
    public DsCamSinglePlayer(String deviceId, DsCamSingleVideoView cameraVideoView, Activity activity,
                             boolean enableFullscreen,boolean enableHdMode, boolean snapshotAuto) {
        this.deviceId = deviceId;
        this.enableFullscreen = enableFullscreen;
        this.enableHdMode = enableHdMode;
        this.snapshotAuto = snapshotAuto;
        this.cameraVideoView = cameraVideoView;
        this.weakActivity = new WeakReference<>(activity);
        this.device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
        if (device == null) {
            return;
        }
        cameraVideoView.setEnableFullscreen(enableFullscreen);
        // Registered before loadData so connection changes reach onCmdCallBack, which drives
        // playback through refreshVideoViewState.
        device.registerDeviceCallBack(this);
        loadData();
    }

    /**
     * Builds the player first and returns if that failed, because the mounted view and every state
     * refresh depend on the player.
     */
    protected void loadData() {
        if (device == null) {
            return;
        }
        initPlayer();
        if (player == null) {
            return;
        }
        initVideoView();
        cameraVideoView.setName((String) MapUtils.get(device.getInfo(), "name", ""));
        refreshVideoViewState(device);
    }

    /**
     * Maps the device's connection state onto the view. Connected with a pending upgrade shows the
     * update icon and does not play. Connected and not already playing shows loading, starts play,
     * resumes listening if the flag was kept, and requests the automatic snapshot. Connecting
     * shows loading, and every other state pauses the player and shows the error.
     */
    private void refreshVideoViewState(Device d) {
        // Logs both the stored device and the argument; -2 appears when the "networkState" field
        // is absent.
        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(this.device, "networkState", -2));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(d, "networkState", -2));
        if (DsCamUtils.isDeviceConnected(d)) {
            if (DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(d.getId()) >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                cameraVideoView.showNeedUpdate();
                DDLog.i(TAG, deviceId + ": 需要升级，不开始播放");
                return;
            }
            // Skipping a stream that is already playing keeps repeated connect notifications from
            // restarting it.
            if (!player.isPlaying()) {
                //设备连接上了，尝试启动播放
                cameraVideoView.showLoading();
                play();
                //如果保持监听状态，先开始听
                if (listening) {
                    //恢复听.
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
                    // The flag is set and reported with auto=true before the player confirms.
                    listening = true;
                    postListenResult(true, true);
                }
                if (snapshotAuto) {
                    DDLog.i(TAG, "开始自动化截图");
                    // No timeout is posted for this path; the bitmap arrives through
                    // snapshotCallBack and savePicture.
                    player.getSnapshot();
                }
            }
        } else if (DsCamUtils.isDeviceConnecting(d)) {
            cameraVideoView.showLoading();
        } else {
            //连接失败
            if (player != null) {
                player.pausePlay();
            }
            cameraVideoView.showError();
        }
    }

    /**
     * Chooses quality, then starts the stream. The stored per-device quality is used only when HD
     * is enabled and a value was saved by setHdMode; otherwise SD is used. For example,
     * enableHdMode true with a stored 1 plays 1, and enableHdMode false plays 0 even with a stored
     * 1. A call made while a request is still outstanding is ignored.
     */
    public void play() {
        if (requestingPlay) {
            return;
        }
        requestingPlay = true;
        // Same key that setHdMode writes and updateConfig reads, so a chosen quality persists
        // across players for this device.
        if (enableHdMode && DBUtil.contain("KEY_DSCAM_VIDEO_TYPE_" + device.getId())) {
            qualityType = DBUtil.Num("KEY_DSCAM_VIDEO_TYPE_" + device.getId());
            DDLog.i(TAG, deviceId + ", play, hdtype: " + qualityType);
            player.play(qualityType, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    requestingPlay = false;
                }

                @Override
                public void onError(int code, String msg) {
                    requestingPlay = false;
                }
            });
            return;
        } else {
            qualityType = MODE_SD;
        }
        DDLog.i(TAG, deviceId + ", play, hdtype: " + qualityType);
        player.play(MODE_SD, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                requestingPlay = false;
            }

            @Override
            public void onError(int code, String msg) {
                requestingPlay = false;
            }
        });
    }

    public void connectIPC() {
        // Starts a reconnect only; the outcome arrives later through onCmdCallBack as a connection
        // change.
        IPCManager.getInstance().connectDevice(device);
    }

    /**
     * Chooses and builds the player from the device's "video_mode". WebRTC gets a renderer surface
     * view and disables recording. Any other mode gets a KRealTimePlayView with key-frame start
     * and enables recording. If there is no activity, or the builder throws, player stays null and
     * loadData stops.
     */
    private void initPlayer() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String videoMode = DeviceHelper.getString(device, "video_mode", VIDEO_MODE_KCP);
        switch (videoMode) {
            case VIDEO_MODE_WEBRTC: {
                recordEnable = false;
                player = DsCamWebRTCPlayer.Builder.newPlayer()
                        .withContext(activity.getApplicationContext())
                        .withDevice(device)
                        .withChannelName("test-ipc-signaling-channel")
                        .build();
                SurfaceViewRenderer surfaceViewRenderer = new CustomSurfaceViewRender(activity);
                playView = surfaceViewRenderer;
                ((DsCamWebRTCPlayer) player).bindView(surfaceViewRenderer);
            }
            break;
            default: {
                recordEnable = true;
                KRealTimePlayView kRealTimePlayView = new KRealTimePlayView(activity);
                // The listener only logs. Returning false from onSurfaceTextureDestroyed tells
                // TextureView not to release the SurfaceTexture itself.
                kRealTimePlayView.setOutListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                        MsctLog.i(TAG, "onSurfaceTextureAvailable:" + surfaceTexture.toString() + "width:" + width + " height:" + height);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                        MsctLog.i(TAG, "onSurfaceTextureSizeChanged:" + surfaceTexture.toString() + "width:" + width + " height:" + height);
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                        MsctLog.i(TAG, "onSurfaceTextureDestroyed:" + surfaceTexture.toString());
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                    }
                });
                playView = kRealTimePlayView;
                try {
                    player = new DsCamPlayer.Builder()
                            .kRealTimePlayView(kRealTimePlayView)
                            .withDevice(device)
                            .withKeyFrame(true)
                            .withContext(SyvaZoApplication.getAppContext())
                            .build();
                } catch (Exception e) {
                    // The builder failure leaves player null, so the status listener, the snapshot
                    // callback and loadData are skipped.
                    e.printStackTrace();
                    cameraVideoView.showError();
                    return;
                }

                player.changeBindView(kRealTimePlayView);
            }
            break;
        }
        // Runs only after a player was built; status events drive the icons, and snapshot bitmaps
        // go to savePicture.
        player.setStatusListener(playerStatusListener);
        player.registerSnapShotCallBack(snapshotCallBack);
        player.loadData();
    }

    /**
     * Replaces anything in the container with the play view, sized to match the parent (-1 is
     * MATCH_PARENT), and wires up the tap handling and the cover image.
     */
    private void initVideoView() {
        cameraVideoView.getVideoContainer().removeAllViews();
        cameraVideoView.getVideoContainer().addView(playView, new FrameLayout.LayoutParams(-1, -1));
        cameraVideoView.setVideoViewListener(videoViewListener);
        if (playView instanceof KRealTimePlayView) {
            KRealTimePlayView kRealTimePlayView = (KRealTimePlayView)playView;
            // On KRealTimePlayView a single tap toggles only once it is confirmed not to be a
            // double tap; a double tap is consumed and does nothing.
            kRealTimePlayView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    DDLog.i(TAG, "点击了播放view");
                    tiggleView();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
        }else{
            // Other play views use a plain click, limited to one per 500 ms by SingleClick.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick(duration = 500L)
                public void onClick(View view) {
                    DDLog.i(TAG, "点击了播放view");
                    tiggleView();
                }
            });
        }


        // The "snapshot" entry is the path savePicture writes into the device info after an
        // automatic snapshot. An empty value or a missing file falls back to the default cover.
        String snapshotPath = DeviceHelper.getString(device, "snapshot", "");
        if (!TextUtils.isEmpty(snapshotPath)) {
            File file = new File(snapshotPath);
            if (file.exists()) {
                cameraVideoView.setCoverImageUri(Uri.fromFile(file));
            } else {
                cameraVideoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            cameraVideoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }

    }

    /**
     * Accepts only this device's id and handles the command on the UI thread. Both "connect" and
     * "connect_status_changed" refresh playback and are forwarded as "connect_status_changed".
     * "set_floodlight" forwards the incoming map. "set_gray" reports the device info's current
     * "gray" value instead of the incoming map. Other commands are ignored.
     */
    @Override
    public void onCmdCallBack(final String deviceID, final String cmd, Map map) {
        if (!TextUtils.isEmpty(deviceID) && deviceID.equals(deviceId)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    switch (cmd) {
                        case "connect":
                        case "connect_status_changed": {
                            refreshVideoViewState(device);
                            if (mCallback != null) {
                                mCallback.onOperateResult(deviceID, "connect_status_changed", map);
                            }
                            break;
                        }
                        case "set_floodlight": {
                            postResult(cmd, map);
                            break;
                        }
                        case "set_gray": {
                            // Read from device info rather than the map; defaults to false when
                            // the field is absent.
                            boolean isIR = (Boolean) MapUtils.get(device.getInfo(), "gray", false);
                            Map<String, Object> args = new HashMap<>();
                            args.put("gray", isIR);
                            postResult(cmd, args);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });

        }
    }

    /**
     * Gate for every interactive operation and every postResult: it needs a device, no release,
     * activePlayer called, a connected device and a built player.
     */
    private boolean isOperateEnable() {
        return device != null && !released && enableInteract && DsCamUtils.isDeviceConnected(device) && player != null;
    }

    @Override
    public CameraVideoView getVideoView() {
        return cameraVideoView;
    }

    @Override
    public boolean isEnableFullscreen() {
        return enableFullscreen;
    }

    @Override
    public boolean isEnableHdMode() {
        return enableHdMode;
    }


    @Override
    public String getId() {
        return deviceId;
    }

    /**
     * Runs once; later calls return at once. The floodlight is switched off before
     * deactivatePlayer because setLightState passes only while enableInteract is still true and
     * released still false. After the player is destroyed the view is left showing the error
     * state.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        if (DsCamUtils.isDsCamV006Device(device)) {
            setLightState(0);
        }
        // Stops any recording, listening or talking while results can still be posted, then
        // disables interaction.
        deactivatePlayer();
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        if (player != null) {
            DDLog.i(TAG, "停止播放");
            player.unregisterSnapShotCallBack(snapshotCallBack);
            player.destory();
        }
        // From here getActivity returns null and isOperateEnable fails, so late player or device
        // callbacks change nothing on screen and post nothing.
        released = true;
        cameraVideoView.showError();
    }

    /**
     * onToggleView comes from taps on the play view or the cover icon; onOperateResult carries a
     * command name and a map with the same "cmd".
     */
    public interface SinglePlayerCallback {
        void onToggleView(String deviceId);

        void onOperateResult(final String deviceId, final String cmd, final Map args);
    }

    @Override
    public void activePlayer() {
        // Only permits interaction; playback itself is driven by the device's connection state.
        enableInteract = true;
    }

    /**
     * Clears every pending handler task, both the delayed talk start and the snapshot timeout. A
     * running recording is finished with cancel=false, so it is saved and reported. Listening and
     * talking are stopped while enableInteract is still true, so their results are still posted,
     * and interaction is disabled last.
     */
    @Override
    public void deactivatePlayer() {
        taskHandler.removeCallbacksAndMessages(null);
        stopRecord(false);
        stopListen();
        stopTalk();
        enableInteract = false;
    }

    /**
     * Returns true once the "set_gray" command is submitted, not once applied; the device's answer
     * comes back through onCmdCallBack.
     */
    @Override
    public boolean setIrCut(boolean irCut) {
        if (isOperateEnable()) {
            DDLog.i(TAG, deviceId + ", setIrCut: " + irCut);
            Map<String, Object> parms = new HashMap<>();
            parms.put("cmd", "set_gray");
            parms.put("gray", irCut);
            device.submit(parms);
            return true;
        }
        return false;
    }

    @Override
    public boolean setLightState(int lightState) {
        if (isOperateEnable()) {
            DDLog.i(TAG, deviceId + ", setLight: " + lightState);
            Map<String, Object> data = new HashMap<>();
            data.put("cmd", "set_floodlight");
            data.put("floodlight", lightState);
            device.submit(data);
            return true;
        }
        return false;
    }

    /**
     * Listening and talking are exclusive: any pending talk start is cancelled and an active talk
     * is stopped first. The listening flag is set and reported with auto=false straight away; a
     * player failure is only logged.
     */
    @Override
    public boolean startListen() {
        taskHandler.removeCallbacks(startTalkRunnable);
        if (isOperateEnable()) {
            if (speaking) {
                DDLog.i(TAG, deviceId + ", 开始听，先停止说");
                player.stopTalk();
                postSpeakResult(false);
                speaking = false;
            }
            DDLog.i(TAG, deviceId + ", 开始听.");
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
            listening = true;
            postListenResult(true, false);
            return true;
        }
        return false;
    }

    /**
     * Stops talking as well as listening, and returns true whenever operations are allowed, even
     * if neither was active.
     */
    @Override
    public boolean stopListen() {
        taskHandler.removeCallbacks(startTalkRunnable);
        if (isOperateEnable()) {
            if (speaking) {
                DDLog.i(TAG, deviceId + ", stopListen->stopTalk");
                player.stopTalk();
                postSpeakResult(false);
                speaking = false;
            }
            if (listening) {
                DDLog.i(TAG, deviceId + ", stopListen..");
                player.stopListen();
                listening = false;
                postListenResult(false, true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    /**
     * Only schedules startTalkRunnable, so true means scheduled, not speaking. Calling again
     * restarts the delay: calls at 0 s and 0.6 s start talking at 1.6 s.
     */
    @Override
    public boolean startTalk() {
        if (isOperateEnable()) {
            taskHandler.removeCallbacks(startTalkRunnable);
            taskHandler.postDelayed(startTalkRunnable, DURATION_REAL_START_SPEAK);
            return true;
        }
        return false;
    }

    /**
     * Cancels a talk that has not started yet. checkRestartListen then resumes listening if
     * startTalkRunnable left the listening flag set.
     */
    @Override
    public boolean stopTalk() {
        taskHandler.removeCallbacks(startTalkRunnable);
        if (isOperateEnable()) {
            if (speaking) {
                DDLog.i(TAG, deviceId + ", stopTalk");
                player.stopTalk();
                postSpeakResult(false);
                speaking = false;
            }
            checkRestartListen();
            return true;
        }
        return false;
    }

    @Override
    public boolean isTalk() {
        return speaking;
    }

    /**
     * Returns false when HD is disabled, when operations are refused, or when the stream is
     * already in the requested mode; true means a switch was requested. On success the mode is
     * stored under the per-device key for later play calls, qualityType is updated, and the result
     * is posted with auto=false. On failure the unchanged quality is posted.
     */
    @Override
    public boolean setHdMode(boolean enable) {
        if (!enableHdMode) {
            DDLog.w(TAG, "不支持设置HD");
            return false;
        }
        if (isOperateEnable()) {
            int mode = enable ? MODE_HD : MODE_SD;
            if (mode == qualityType) {
                return false;
            }
            try {
                DDLog.i(TAG, deviceId + ", 设置HD为: " + mode);
                final int hd = mode;
                player.switchQuality(mode, new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        DBUtil.Put("KEY_DSCAM_VIDEO_TYPE_" + deviceId, hd);
                        qualityType = hd;
                        postHdModeResult(qualityType, true, false);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        postHdModeResult(qualityType, false, false);
                    }
                });
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isHdMode() {
        return enableHdMode && MODE_HD == qualityType;
    }


    /**
     * A call while a snapshot is pending returns true without a second request. The 20 s timeout
     * reports failure unless savePicture removes it first.
     */
    @Override
    public boolean takeSnapshot() {
        if (snapshotting) {
            return true;
        }
        if (isOperateEnable()) {
            DDLog.i(TAG, "开始点击截图");
            snapshotting = true;
            snapshotFromUserClick = true;
            taskHandler.postDelayed(snapshotTimeoutTask, DURATION_SNAPSHOT_TIMEOUT);
            player.getSnapshot();
            return true;
        }
        return false;
    }

    @Override
    public boolean isSnapshotting() {
        return snapshotting;
    }

    /**
     * Applies host changes to hdModeEnable and fullscreenEnable; only a value that differs from
     * the current one acts. For HD, local is the stored quality, or the current one when nothing
     * is stored.
     */
    @Override
    public void updateConfig(Map<String, Object> config) {
        if (config == null) {
            return;
        }
        if (config.containsKey("hdModeEnable")) {
            boolean b = DeviceHelper.getBoolean(config, "hdModeEnable", enableHdMode);
            int local = qualityType;
            if (DBUtil.contain("KEY_DSCAM_VIDEO_TYPE_" + deviceId)) {
                local = DBUtil.Num("KEY_DSCAM_VIDEO_TYPE_" + deviceId);
            }
            if (b != enableHdMode) {
                enableHdMode = b;
                //不支持设置HD,强制切回SD
                if (!b && qualityType == MODE_HD && device != null && !released && DsCamUtils.isDeviceConnected(device) && player != null) {
                    DDLog.i(TAG, "禁止切换HD，自动切换回SD");
                    player.switchQuality(MODE_SD, new IDefaultCallBack() {
                        @Override
                        public void onSuccess() {
                            qualityType = MODE_SD;
                            postHdModeResult(qualityType, true, true);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            postHdModeResult(qualityType, false, true);
                        }
                    });
                }
                //支持设置，需要切换成本地记录的
                else if (enableHdMode && qualityType != local
                        && (device != null && !released && DsCamUtils.isDeviceConnected(device) && player != null)) {
                    DDLog.i(TAG, "支持设置HD,自动切换HD/SD");
                    // Enabling HD restores the stored quality optimistically. For example, stored
                    // 1 and current 0 set qualityType to 1 before the switch, and an error puts it
                    // back to 0. Results are posted with auto=true.
                    int last = qualityType;
                    qualityType = local;
                    player.switchQuality(qualityType, new IDefaultCallBack() {
                        @Override
                        public void onSuccess() {
                            postHdModeResult(qualityType, true, true);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            qualityType = last;
                            postHdModeResult(qualityType, false, true);
                        }
                    });
                }
            }
        }
        if (config.containsKey("fullscreenEnable")) {
            // The view is updated only on a real change.
            boolean b = DeviceHelper.getBoolean(config, "fullscreenEnable", enableFullscreen);
            if (b != enableFullscreen) {
                enableFullscreen = b;
                cameraVideoView.setEnableFullscreen(b);
            }
        }
    }


    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isRecordEnable() {
        return recordEnable;
    }

    /**
     * Needs operations allowed and a recording-capable player. Low space is reported as
     * "record_completed" with result_code 2, the same code stopRecord uses.
     */
    @Override
    public boolean startRecord() {
        if (isOperateEnable() && isRecordEnable()) {
            if (!DDSystemUtil.isEnoughSpace(100 * 1024)) {
                Map<String, Object> res = new HashMap<>();
                res.put("cmd", "record_completed");
                res.put("result_code", 2);
                postResult("record_completed", res);
                return false;
            }
            File rootFile = new File(SyvaZoApplication.getAppContext().getExternalCacheDir(), "ds_record");
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            // Written to the external cache "ds_record" folder, named by the current millisecond
            // time without an extension. The recording flag and temp file are set only when the
            // player accepted the path.
            File file = new File(rootFile, "record_" + System.currentTimeMillis());
            boolean startRecord = player.startRecord(file.getAbsolutePath());
            if (startRecord) {
                recording = true;
                recordTempFile = file;
            }
            DDLog.i(TAG, "开始录制视频, path: " + file.getAbsolutePath() + ", success: " + startRecord);
            return startRecord;
        }
        return false;
    }

    /**
     * Tells the player to stop even when nothing is recording. Cancel only schedules the file for
     * deletion at JVM exit. Otherwise "record_completed" gets result_code 2 when space for the
     * file's size is lacking, or 1 after the file is handed to VideoCopyUtil for the gallery.
     * State is cleared in every case.
     */
    @Override
    public void stopRecord(boolean cancel) {
        if (player != null) {
            player.stopRecord();
            File recordFile = recordTempFile;
            if (recordFile != null) {
                if (cancel) {
                    recordFile.deleteOnExit();
                } else {
                    Map<String, Object> res = new HashMap<>();
                    res.put("cmd", "record_completed");
                    long pictureSize = 0;
                    File file = recordTempFile;
                    if (file != null) {
                        if (file.exists()) {
                            try {
                                // Size in units of 1024 bytes: a 5,242,880-byte file gives 5120.
                                pictureSize = recordTempFile.length() / 1024;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!DDSystemUtil.isEnoughSpace(pictureSize)) {
                        Log.d(TAG, "stopRecord: 空间不足");
                        res.put("result_code", 2);
                    } else {
                        res.put("result_code", 1);
                        VideoCopyUtil.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(SyvaZoApplication.getAppContext(), recordTempFile, "dscam_");
                    }
                    postResult("record_completed", res);
                }
            }
        }
        recordTempFile = null;
        recording = false;
    }


    /**
     * Resumes listening only when the flag was kept set while audio was stopped, as
     * startTalkRunnable does; the result is posted with auto=true.
     */
    private void checkRestartListen() {
        if (listening) {
            DDLog.i(TAG, deviceId + ", 恢复听");
            //恢复听.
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
            listening = true;
            postListenResult(true, true);
        }
    }

    /**
     * auto is true for quality changes made by updateConfig and false for setHdMode.
     */
    private void postHdModeResult(int hd, boolean result, boolean auto) {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "hdMode");
        args.put("qualityType", hd);
        args.put("auto", auto);
        args.put("success", result);
        postResult("hdMode", args);
    }

    private void postListenResult(boolean listening, boolean auto) {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "listen");
        args.put("listening", listening);
        args.put("auto", auto);
        postResult("listen", args);
    }

    private void postSpeakResult(boolean speaking) {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "talk");
        args.put("speaking", speaking);
        postResult("talk", args);
    }

    private void postSnapshotResult(boolean success, boolean auto) {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "snapshot");
        args.put("success", success);
        args.put("auto", auto);
        postResult("snapshot", args);
    }

    /**
     * Every result passes here and is dropped while operations are refused, so nothing reaches the
     * callback after deactivatePlayer finishes or after release.
     */
    private void postResult(String cmd, Map args) {
        if (!isOperateEnable()) {
            return;
        }
        if (mCallback != null) {
            mCallback.onOperateResult(deviceId, cmd, args);
        }
    }

    /**
     * Returns null once released as well as when the activity is gone or finishing, so UI work is
     * skipped in both cases.
     */
    private Activity getActivity() {
        Activity activity = weakActivity.get();
        if (released || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Handles a bitmap for whichever snapshot kinds are pending; one bitmap can serve both the
     * automatic and the manual request. A null bitmap or id clears the pending flags and returns
     * without posting a result.
     */
    private void savePicture(Bitmap bmp, String ipc_id) {
        if (bmp == null || ipc_id == null) {
            if (snapshotAuto) {
                snapshotAuto = false;
            }
            if (snapshotFromUserClick) {
                snapshotFromUserClick = false;
                snapshotting = false;
            }
            return;
        }
        if (snapshotAuto) {
            try {
                DDLog.i(TAG, "自动化截图");
                String genPath = DDGlobalEnv.getInstance().getAppImageFolder();
                File genFile = new File(genPath);
                if (!genFile.exists()) {
                    genFile.mkdirs();
                }
                // ".ipc" is appended directly to the folder path string, not added as a child
                // path.
                String path = genPath + ".ipc";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }

                // File name is the id, an underscore and the millisecond time, for example id abc
                // at time 1234 gives abc_1234.jpg.
                String snapshotFileName = path + "/" + ipc_id + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";

                File realFile = new File(snapshotFileName);
                if (realFile.exists()) {
                    realFile.delete();
                }
                realFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(realFile)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                JSONObject json = null;
                // Starts from the JSON stored under the plain id when one exists, so other fields
                // there are kept.
                if (DBUtil.Exists(ipc_id)) {
                    json = new JSONObject(DBUtil.Str(ipc_id));
                } else {
                    json = new JSONObject();
                }
                DDLog.i(TAG, "自动化截图 完毕");
                json.put("snapshot", snapshotFileName);
                json.put("last_open_time", System.currentTimeMillis());
                KV.putString("KEY_SNAPSHOT_" + ipc_id, json.toString());
                if (IPCManager.getInstance().getDsCamDeviceByID(device.getId()) != null) {
                    // Updating the live device info makes initVideoView use this file as the cover
                    // next time.
                    IPCManager.getInstance().getDsCamDeviceByID(device.getId()).getInfo().put("snapshot", snapshotFileName);
                }
                EventBus.getDefault().post(new IPCInfoChangeEvent(ipc_id));
                postSnapshotResult(true, true);
            } catch (Exception e) {
                e.printStackTrace();
                postSnapshotResult(false, true);
            }
            snapshotAuto = false;
        }
        if (snapshotFromUserClick) {
            // The timeout already reported failure and reset the flag, so a late bitmap is not
            // saved.
            if (!snapshotting) {
                return;
            }
            taskHandler.removeCallbacks(snapshotTimeoutTask);
            snapshotting = false;
            DDLog.i(TAG, "用户主动点击时候的截图");
            File fileFolder = new File(DDGlobalEnv.getInstance().getImageFolder());
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }
            // Second-resolution names mean two shots in the same second share one file; the older
            // one is deleted and replaced.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
            String strDate = dateFormat.format(new Date());
            String snapshotFileName = DDGlobalEnv.getInstance().getImageFolder() + ipc_id + "_" + strDate + ".jpg";
            File realFile = new File(snapshotFileName);
            if (realFile.exists()) {
                realFile.delete();
            }
            try {
                realFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(realFile)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                // getActivity may return null here when the activity is finishing; the gallery
                // update is passed that value as is.
                DDSystemUtil.updatePhoto(getActivity(), realFile);
                cameraVideoView.animSnapshot(bmp);
                postSnapshotResult(true, false);
            } catch (Exception e) {
                postSnapshotResult(false, false);
            }
            snapshotFromUserClick = false;
        }
    }

    /**
     * Only forwards the tap; what toggling means is up to the callback.
     */
    public void tiggleView() {
        if (mCallback != null) {
            mCallback.onToggleView(deviceId);
        }
    }

    /**
     * May be null; every use of the callback checks for null first.
     */
    public void setCallback(SinglePlayerCallback callback) {
        mCallback = callback;
    }
}
