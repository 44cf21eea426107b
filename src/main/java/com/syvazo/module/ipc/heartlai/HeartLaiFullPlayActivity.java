/*
 * Shows a full-screen live view of one HeartLai camera with snapshot, listen, push-to-talk,
 * pan/tilt and on-screen zoom controls. The camera is found from the pid extra given to
 * startActivity. connectIPC wraps a HeartLaiPlayer bound to a GL monitor in a SyvazoPlayer,
 * registers it with HeartLaiPlayerManager, and starts playback only when that monitor's surface is
 * created. When playback begins, an automatic snapshot is saved as the camera's cover image, and
 * manual snapshots stay blocked until that save has run. Device status callbacks, removal from the
 * device list and several EventBus events refresh the video state or close the screen, and
 * onDestroy undoes the registrations made along the way.
 */
package com.syvazo.module.ipc.heartlai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.config.LocalKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.BaseLiveVideoActivity;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.settting.adapter.ipc.FullPlayBackEvent;
import com.syvazo.module.settting.camera.HeartLaiPlayerManager;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_heartlai.HeartLaiConstants;
import com.syvazo.module_heartlai.play.HeartLaiPlayer;
import com.syvazo.module_heartlai.play.base.IPlayerListener;
import com.syvazo.module_heartlai.play.player.SyvazoPlayer;
import com.syvazo.module_heartlai.play.player.IPlayerSnapshotCallback;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.MyViewFlipper;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceParmsBuilder;
import com.syvazo.util.Local;
import com.syvazo.util.PermissionUtil;
import com.githang.statusbar.StatusBarCompat;
import com.heartlai.ipc.BridgeService;
import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BridgeService.VideoExitInterface for the native bridge, IDeviceCallBack for command
 * results about this camera, and IDeviceListChangeListener so the screen can close when the camera
 * is removed from the home.
 */
public class HeartLaiFullPlayActivity extends BaseLiveVideoActivity implements BridgeService.VideoExitInterface, IDeviceCallBack, IDeviceListChangeListener {

    private static final String TAG = HeartLaiFullPlayActivity.class.getSimpleName();
    @BindView(R.id.common_bar_title)
    TextView commonBarTitle;
    @BindView(R.id.ipc_control_snapshot)
    Button ipcControlSnapshot;
    @BindView(R.id.ipc_control_listener)
    Button ipcControlListener;
    @BindView(R.id.ipc_control_speak)
    Button ipcControlSpeak;

    @BindView(R.id.ipc_control_move)
    Button ipcControlMove;
    @BindView(R.id.ipc_control_flipper)
    MyViewFlipper ipcControlFlipper;
    @BindView(R.id.ipc_control_speak_btn)
    ImageView ipcControlSpeakBtn;
    @BindView(R.id.ipc_control_main)
    LinearLayout ipcControlMain;
    @BindView(R.id.video_view)
    CameraVideoView mVideoView;

    /**
     * GL surface that the player renders into. initVideoView creates it, and connectIPC, the zoom
     * steps and orientation changes all use it, so initVideoView must run before any of them.
     */
    MyLiveViewGLMonitor mMonitor;
    RelativeLayout mTitleBar;

    /**
     * True while listening is on; toListener flips it after each start or stop so the next tap
     * does the opposite.
     */
    private boolean isPlaySound;
    /**
     * Read from the device record's cameraPID field rather than from the intent extra. It keys the
     * player in HeartLaiPlayerManager and is carried by the FullPlayBackEvent posted in onDestroy.
     */
    public String mCameraPid;
    /**
     * Null before connectIPC and after onDestroy, which is why the listen, talk and orientation
     * paths check it or its connection first.
     */
    private SyvazoPlayer currentPlayer;

    /**
     * Camera record resolved in initVariables, which returns false when no record matches; the
     * rest of the class dereferences it without a check except in the snapshot paths and
     * onDestroy.
     */
    private Device device;

    private Unbinder unbinder;
    /**
     * Holder of mMonitor's surface; surfaceCreated compares the incoming holder against it so only
     * this monitor's surface starts playback.
     */
    SurfaceHolder playHolder;
    /**
     * Kept so a repeated connectIPC can remove the previous callback before adding a new one, and
     * so onDestroy can remove it.
     */
    private SurfaceHolder.Callback surfaceHolderCallback;
    /**
     * Starts true and is cleared by the automatic branch of savePicture, so manual snapshots are
     * refused until the first snapshot after onPlay has been handled.
     */
    private boolean isInitTakePicture = true;
    /**
     * Chooses the savePicture branch: false saves the cover image, true saves to the public image
     * folder and reports the result in a dialog.
     */
    private boolean isFromUserClick = false;



    /**
     * The pid extra is matched against HeartLai devices by initVariables; an unknown pid leaves
     * device null and initVariables returns false.
     */
    public static void startActivity(Context context, String pid) {

        Intent intent = new Intent(context, HeartLaiFullPlayActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    @Override
    protected boolean initVariables() {
        String pid = getIntent().getStringExtra("pid");

        device = IPCManager.getInstance().getHeartLaiDeviceByPID(pid);

        if (device == null) {
            return false;
        }

        mCameraPid = DeviceHelper.getString(device, "cameraPID", "");

        // Removed again in onDestroy; while registered, onDeviceRemove closes this screen if the
        // camera is deleted.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Window features and flags are set before setContentView, because requestWindowFeature
        // throws once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.heart_lai_ipc_layout_new);

        // Binds the @BindView fields and the @OnClick and @OnTouch handlers; the Unbinder is
        // released as the last step of onDestroy.
        unbinder = ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);

        EventBus.getDefault().register(this);

        this.mTitleBar = (RelativeLayout) this.findViewById(R.id.common_bar);

        // Placeholder title; initIPCInfo replaces it with the device name when data loads.
        commonBarTitle.setText(Local.s(getResources().getString(R.string.device_managent_ip_camera)));

        initVideoView();

    }

    @Override
    protected void loadData() {

        // Order matters: capability buttons are set first, then the loading or error state, then
        // the connection whose callbacks replace that state.
        initIPCInfo();

        refreshVideoViewState(device);

        connectIPC();

        // refreshVideoViewState may already have opened the offline dialog; the isShowing guard in
        // showDeviceOfflineDialog stops this second call from opening another.
        if (!HeartLaiUtils.isDeviceConnected(device) && !HeartLaiUtils.isDeviceConnecting(device)) {
            showDeviceOfflineDialog(device);
        }

    }

    private void initVideoView() {

        // Clearing first keeps a repeated call from stacking a second monitor in the container.
        mVideoView.getVideoContainer().removeAllViews();

        this.mMonitor = new MyLiveViewGLMonitor(this, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        mVideoView.getVideoContainer().addView(mMonitor, lp);


        ipcControlListener.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_monitor_inactive_fullscreen), null, null);
        ipcControlSnapshot.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_screenshot_fullscreen), null, null);

        // The cover is the last saved snapshot path from the device record; an empty path and a
        // path whose file no longer exists both fall back to the default image.
        String snapPath = DeviceHelper.getString(device, "snapshot", "");

        if (!TextUtils.isEmpty(snapPath)) {

            File f = new File(snapPath);

            if (f.exists()) {
                mVideoView.setCoverImageUri(Uri.fromFile(f));

            } else {
                mVideoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);

            }

        } else {
            mVideoView.setDefaultCoverImage(R.drawable.img_ipc_view_default);

        }
    }

    @OnClick(R.id.ipc_control_snapshot)
    public void toSnapshot() {

        DDLog.i(TAG, "截图 点击");
        // Without storage permission the tap only triggers the request, and the user has to tap
        // again once it is granted.
        if (PermissionUtil.isStoragePermissionDeny(this)) {
            requestStoragePermission();
            return;
        }
        // Refused until the automatic snapshot taken in onPlay has been handled, so the manual
        // capture cannot be taken for the cover image.
        if (isInitTakePicture) {
            DDLog.i(TAG, "自动化截图未完成");
            return;
        }

        // Set before asking for the frame so that savePicture takes the public-folder branch.
        isFromUserClick = true;
        DDLog.i(TAG, "开始点击截图");
        currentPlayer.getSnapshot(new IPlayerSnapshotCallback() {
            @Override
            public void onSnapshot(final Bitmap bitmap) {

                DDLog.i(TAG, "截图回调：" + bitmap.getByteCount());

                // The frame is filed under the device id, not under mCameraPid.
                if (device != null) {
                    savePicture(bitmap, device.getId());

                }

            }
        });
    }

    /**
     * Each flag in the sourceData JSON string shows or hides one button: shake for pan/tilt, talk
     * for speak, listen for monitoring. If the string cannot be parsed, the exception is logged
     * and the buttons keep their current visibility.
     */
    private void initIPCInfo() {

        this.commonBarTitle.setText(DeviceHelper.getString(device, "name", ""));

        try {
            String sourceDataStr = DeviceHelper.getString(device, "sourceData", "{}");

            JSONObject sourceData = new JSONObject(sourceDataStr);
            if (DDJSONUtil.getBoolean(sourceData, "shake")) {
                ipcControlMove.setVisibility(View.VISIBLE);
            } else {
                ipcControlMove.setVisibility(View.GONE);

            }
            if (DDJSONUtil.getBoolean(sourceData, "talk")) {
                ipcControlSpeak.setVisibility(View.VISIBLE);
            } else {
                ipcControlSpeak.setVisibility(View.GONE);

            }
            if (DDJSONUtil.getBoolean(sourceData, "listen")) {
                ipcControlListener.setVisibility(View.VISIBLE);
            } else {
                ipcControlListener.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Connected and connecting both show the loading indicator; the picture replaces it when
     * onPlay hides the icons. Any other status shows the error state, hides the control flipper
     * and opens the offline dialog. The status comes from newDeviceInfo but the dialog uses the
     * device field; every call here passes device, so the two match.
     */
    private void refreshVideoViewState(Device newDeviceInfo) {


        DDLog.d(TAG, "refreshVideoViewState1: " + DeviceHelper.getInt(device, "cameraStatus", 0));
        DDLog.d(TAG, "refreshVideoViewState2: " + DeviceHelper.getInt(newDeviceInfo, "cameraStatus", 0));
        if (HeartLaiUtils.isDeviceConnected(newDeviceInfo)) {
            mVideoView.showLoading();
        } else if (HeartLaiUtils.isDeviceConnecting(newDeviceInfo)) {
            mVideoView.showLoading();
        } else {
            mVideoView.showError();
            ipcControlFlipper.setVisibility(View.GONE);
            showDeviceOfflineDialog(device);
        }
    }

    //计算两触点距离
    private float spacing(MotionEvent event) {

        float x = 0;

        float y = 0;
        try {
            x = event.getX(0) - event.getX(1);


            y = event.getY(0) - event.getY(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Base monitor size, captured from the laid-out view on the first zoom step; 0 means not yet
     * captured. Zooming out can never go below this size.
     */
    private int glviewWidth = 0;
    private int glviewHeight = 0;

    /**
     * One zoom-out step, posted to the UI thread because the timer calls it from its own thread.
     * The width shrinks by 10% and the height is set to 3/4 of the old width times 0.9. Once a
     * step would reach the base width or go below it, the size snaps back to the captured base
     * width and height. With a base of 1000 and a width of 1210, one step gives 1089, and the next
     * gives 980.1, which snaps to 1000.
     */
    final void glViewZoomOut() {

        HeartLaiFullPlayActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                int tempWidth = 0;

                // A width of 0 or less means no zoom has been applied yet, so the view's laid-out
                // width is used instead.
                tempWidth = mMonitor.width <= 0 ? mMonitor.getWidth() : mMonitor.width;

                if (glviewWidth == 0) {
                    glviewWidth = mMonitor.getWidth();
                    glviewHeight = mMonitor.getHeight();
                }

                if (tempWidth * 0.9 <= glviewWidth) {
                    mMonitor.width = glviewWidth;
                    mMonitor.height = glviewHeight;
                } else {
                    mMonitor.width = (int) (tempWidth * 0.9);
                    // tempWidth * 3 / 4 is integer division done before the scaling, so 1210 gives
                    // 907 and then 816.
                    mMonitor.height = (int) (tempWidth * 3 / 4 * 0.9);
                }
                mMonitor.setMatrix(mMonitor.left,
                        mMonitor.bottom, mMonitor.width,
                        mMonitor.height);
            }
        });
    }

    /**
     * One zoom-in step, posted to the UI thread. While the current width is below 1.331 times the
     * base (three 10% steps), it grows by 10%, and the height becomes 3/4 of the old width times
     * 1.1; for example 1000 becomes 1100 wide and 825 high. Because the check is made before
     * growing and the result is truncated to int, the last step can go slightly past 1.331 times
     * the base.
     */
    final void glViewZoomIn() {

        HeartLaiFullPlayActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                int tempWidth = 0;

                tempWidth = mMonitor.width <= 0 ? mMonitor.getWidth() : mMonitor.width;
                if (glviewWidth == 0) {
                    glviewWidth = mMonitor.getWidth();
                    glviewHeight = mMonitor.getHeight();
                }

                // With a base of 800 the limit is 1064.8, so widths go 800, 880, 968, 1064 and
                // 1170, and then growth stops.
                if (tempWidth < glviewWidth * 1.1 * 1.1 * 1.1) {
                    mMonitor.width = (int) (tempWidth * 1.1);
                    mMonitor.height = (int) (tempWidth * 3 / 4 * 1.1);
                    mMonitor.setMatrix(mMonitor.left,
                            mMonitor.bottom, mMonitor.width,
                            mMonitor.height);
                }
            }
        });
    }

    /**
     * Puts the monitor at the origin with the given size; it only sets the fields and does not
     * call setMatrix.
     */
    private void initMatrix(int screen_width, int screen_height) {

        this.mMonitor.left = 0;
        this.mMonitor.bottom = 0;
        this.mMonitor.width = screen_width;
        this.mMonitor.height = screen_height;

    }

    public void connectIPC() {

        // Registered here and removed in onDestroy so BridgeService can reach onExit.
        BridgeService.addVideoExitInterface(this);

        // The player is built from the device's cameraPID, uid, name and password, and is bound to
        // the current mMonitor, so initVideoView must already have run.
        HeartLaiPlayer player = HeartLaiPlayer.newBuilder().activity(this).pid(mCameraPid).user(DeviceHelper.getString(device, "uid", ""))
                .name(DeviceHelper.getString(device, "name", ""))
                .pwd(DeviceHelper.getString(device, "password", ""))
                .monitor(mMonitor).device(device)
                .build();

        currentPlayer = new SyvazoPlayer();
        currentPlayer.setPlayer(player);
        playHolder = mMonitor.getHolder();
        // Registered under mCameraPid; onDestroy removes it with the same key.
        HeartLaiPlayerManager.getInstance().addPlayer(mCameraPid, currentPlayer);
        player.setMonitor(mMonitor);
        // mVideoView is itself a play listener and gets the same events as the anonymous listener
        // below.
        player.addPlayListener(mVideoView);
        player.addPlayListener(new IPlayerListener() {
            @Override
            public void onLoadData() {
                DDLog.d(TAG, "onLoadData: ");
            }

            @Override
            public void onPlay() {
                DDLog.d(TAG, "onPlay: ");

                // View changes must run on the UI thread; runOnUiThread runs the block at once if
                // the callback is already on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ipcControlFlipper.setVisibility(View.VISIBLE);
                        mVideoView.hideAllIcon();

                    }
                });


                // Takes the automatic cover snapshot on each onPlay. It goes through the cover
                // branch of savePicture unless a manual snapshot has already set isFromUserClick.
                currentPlayer.getSnapshot(new IPlayerSnapshotCallback() {
                    @Override
                    public void onSnapshot(final Bitmap bitmap) {

                        DDLog.i(TAG, "截图回调：" + bitmap.getByteCount());

                        if (device != null) {
                            savePicture(bitmap, device.getId());
                        }

                    }
                });
            }

            @Override
            public void onPlaying() {
                DDLog.d(TAG, "onPlaying: ");

            }

            @Override
            public void onPausePlay() {
                DDLog.d(TAG, "onPausePlay: ");

            }

            @Override
            public void onResumePlay() {
                DDLog.d(TAG, "onResumePlay: ");

            }

            @Override
            public void onStopPlay() {
                DDLog.d(TAG, "onStopPlay: ");

            }

            @Override
            public void onDestroy() {
                DDLog.d(TAG, "onDestroy: ");

            }

            @Override
            public void onStartListen() {
                DDLog.d(TAG, "onStartListen: ");

            }

            @Override
            public void onStartTalk() {
                DDLog.d(TAG, "onStartTalk: ");

            }

            @Override
            public void onStopListen() {

            }

            @Override
            public void onStopTalk() {

            }

            @Override
            public void onGetSnapshot() {
                DDLog.d(TAG, "onGetSnapshot: ");

            }

            @Override
            public boolean onStartListening() {
                return false;
            }

            @Override
            public boolean onStartTalking() {
                return false;
            }
        });
        playHolder = mMonitor.getHolder();
        // Removes the callback left by an earlier connectIPC so the surface does not start
        // playback twice.
        if (surfaceHolderCallback != null) {
            playHolder.removeCallback(surfaceHolderCallback);

        }
        surfaceHolderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                try {
                    // Playback starts only for this monitor's holder and only while a player
                    // exists; a failure to start is logged instead of being thrown from the
                    // surface callback.
                    if (holder == playHolder && currentPlayer != null) {

                        currentPlayer.startPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {


            }
        };
        playHolder.addCallback(surfaceHolderCallback);

        // Lets onCmdCallBack receive status changes and deletion for this camera; removed in
        // onDestroy.
        device.registerDeviceCallBack(this);
    }

    /**
     * Logs under the full name of the runtime class rather than TAG.
     */
    public final void i(String msg) {
        DDLog.i(this.getClass().getName(), msg);
    }

    @Override
    public void onExit() {
        DDLog.i(TAG, "video onExit");
    }

    @OnClick({R.id.common_bar_back, R.id.common_bar_close})
    public void close() {
        toClose();
    }

    /**
     * Posts CloseActivityEvent before finishing so that subscribers elsewhere can react to this
     * screen closing.
     */
    @Override
    protected void toClose() {
        EventBus.getDefault().post(new CloseActivityEvent());
        finish();
    }


    /**
     * No threadMode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onEvent(IPCEvent event) {
        toClose();

    }


    /**
     * Tears down in order: bridge and EventBus registrations, then the device-list listener, any
     * running zoom timer, the player and its surface callback, the manager entry, the device
     * callback and the view bindings. FullPlayBackEvent is posted before unregistering, carrying
     * mCameraPid.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BridgeService.removeVideoExitInterface(this);
        EventBus.getDefault().post(new FullPlayBackEvent(mCameraPid));
        EventBus.getDefault().unregister(this);

        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);

        // Cancelling here keeps a held zoom button from running steps after the screen has gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Released and set to null so no later callback can use the player.
        if (currentPlayer != null) {
            currentPlayer.releasePlay();
            currentPlayer = null;
        }
        if (playHolder != null) {

            playHolder.removeCallback(surfaceHolderCallback);
        }
        HeartLaiPlayerManager.getInstance().removePlayer(mCameraPid);
        if (device != null) {

            device.unregisterDeviceCallBack(this);
        }

        IPCManager.getInstance().disconnectNotOnlineCamera();

        if (unbinder != null) {
            unbinder.unbind();
        }

    }


    /**
     * Returns at once if the bitmap or uid is null. Both branches scale the frame to
     * HeartLaiConstants.IMAGE_WIDTH by IMAGE_HIGH, recycling the input bitmap, and write it as a
     * JPEG at quality 100. The branch is chosen by isFromUserClick.
     */
    private void savePicture(Bitmap bitmap, String uid) {
        if (bitmap == null) {
            return;
        }
        if (uid == null) {
            return;
        }

        // Cover branch: the file goes to a hidden .ipc folder, the stored snapshot record is
        // updated, and listeners are told through IPCInfoChangeEvent.
        if (!isFromUserClick) {

            try {

                DDLog.i(TAG, "自动化截图");

                Bitmap ponit = ThumbnailUtils.extractThumbnail(bitmap, HeartLaiConstants.IMAGE_WIDTH, HeartLaiConstants.IMAGE_HIGH, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);


                String folder = DDGlobalEnv.getInstance().getAppImageFolder();

                File file1 = new File(folder);

                if (!file1.exists()) {
                    file1.mkdirs();

                }

                // ".ipc" is appended to the folder string with no separator added, so the result
                // is a subfolder only if getAppImageFolder ends with one.
                String ipcFolder = folder + ".ipc";

                File file2 = new File(ipcFolder);
                if (!file2.exists()) {
                    file2.mkdir();
                }


                // Produces a name such as folder.ipc/abc_<current millis>.jpg, so each automatic
                // snapshot gets a new file.
                String fileName = ipcFolder + "/" + uid + String.valueOf("_" + System.currentTimeMillis()) + ".jpg";


                File snapshotFile = new File(fileName);
                if (snapshotFile.exists()) {
                    snapshotFile.delete();
                }
                snapshotFile.createNewFile();

                try (FileOutputStream fos = new FileOutputStream(snapshotFile)) {
                    ponit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                JSONObject jsonObject = null;
                // The existing record is read with the plain uid as key, and the updated one is
                // written under "KEY_SNAPSHOT_" plus the uid, keeping its other fields and adding
                // the snapshot path and open time.
                if (DBUtil.Exists(uid)) {

                    jsonObject = new JSONObject(DBUtil.Str(uid));
                } else {
                    jsonObject = new JSONObject();
                }

                DDLog.i(TAG, "自动化截图 完毕");


                jsonObject.put("snapshot", fileName);
                jsonObject.put("last_open_time", System.currentTimeMillis());
                KV.putString("KEY_SNAPSHOT_" + uid, jsonObject.toString());

                // Updates the cached device info so that screens reading it see the new cover
                // path.
                if (IPCManager.getInstance().getHeartLaiDeviceByID(device.getId()) != null) {
                    IPCManager.getInstance().getHeartLaiDeviceByID(device.getId()).getInfo().put("snapshot", fileName);
                }

                EventBus.getDefault().post(new IPCInfoChangeEvent(uid));

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Cleared even when saving failed, so manual snapshots are not blocked for good.
            isInitTakePicture = false;
            return;
        } else {

            // Manual branch: the file goes to the public image folder, and the outcome is shown in
            // a dialog.
            DDLog.i(TAG, "用户主动点击时候的截图");

            // 压缩图片
            Bitmap ponit = ThumbnailUtils.extractThumbnail(bitmap, HeartLaiConstants.IMAGE_WIDTH, HeartLaiConstants.IMAGE_HIGH,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);


            File snapshotFile = new File(DDGlobalEnv.getInstance().getImageFolder());
            if (!snapshotFile.exists()) {
                snapshotFile.mkdirs();

            }

            // Names have second resolution, so two saves within the same second share a name and
            // the earlier file is deleted first.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
            String date = simpleDateFormat.format(new Date());

            String fileName = DDGlobalEnv.getInstance().getImageFolder() + uid + "_" + date + ".jpg";


            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            try {


                file.createNewFile();

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    ponit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                DDSystemUtil.updatePhoto(this, file);
                showToast("Save the photo successfully");
            } catch (Exception e) {
                showToast("Fail to save the photo");

            }
        }


        // Reached only from the manual branch; the flag is never set back to false, so later
        // onPlay snapshots also take the manual branch.
        isFromUserClick = true;
    }

    /**
     * Shows a one-button alert dialog, not a toast. It is posted to the UI thread so savePicture
     * can call it from any thread.
     */
    private void showToast(final String text) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.createBuilder(HeartLaiFullPlayActivity.this).setOk("OK").setContent(text).preBuilder().show();
            }
        });
    }


    /**
     * Ignored unless the player is connected, so the icon and isPlaySound change only when a
     * listen command is actually sent.
     */
    @OnClick(R.id.ipc_control_listener)
    public void toListener() {

        if (currentPlayer == null || !currentPlayer.isConnected()) {

            return;
        }

        if (this.isPlaySound) {
            //关闭监听
            currentPlayer.stopListen();
            this.ipcControlListener.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_monitor_inactive_fullscreen), null, null);
            this.ipcControlListener.setTextColor(getResources().getColor(R.color.colorIPCControlIconText));

        } else {
            //打开监听
            currentPlayer.startListen();
            this.ipcControlListener.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_monitor_active_fullscreen), null, null);
            this.ipcControlListener.setTextColor(getResources().getColor(R.color.colorIPCControlIconTextsel));

        }
        this.isPlaySound = !this.isPlaySound;
    }

    /**
     * Push-to-talk: DOWN starts talking and UP stops it. It always returns true to consume the
     * gesture, which keeps the later UP events coming to this view.
     */
    @OnTouch(R.id.ipc_control_speak_btn)
    public boolean toTalk(View v, MotionEvent event) {

        int action = event.getAction();
        // Runtime permission checks apply only from Marshmallow on; before that the manifest
        // permission is enough.
        if (DDSystemUtil.isMarshmallow()
                && (ContextCompat.checkSelfPermission(HeartLaiFullPlayActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            // The permission is requested only on DOWN so that one press does not trigger a
            // request for every MOVE event.
            if (action == MotionEvent.ACTION_DOWN) {
                requestAudioPermission();
            }
            return true;
        }
        switch (action) {
            // 按下处理部分
            case MotionEvent.ACTION_DOWN: {
                if (currentPlayer == null || !currentPlayer.isConnected()) {
                    return true;
                }
                this.currentPlayer.startTalk();
                this.ipcControlSpeakBtn.setImageResource(R.drawable.icon_ipc_talk_active_fullscreen);
            }
            break;

            // 抬起操作
            case MotionEvent.ACTION_UP: {
                if (currentPlayer == null || !currentPlayer.isConnected()) {
                    return true;
                }

                this.currentPlayer.stopTalk();
                this.ipcControlSpeakBtn.setImageResource(R.drawable.icon_ipc_talk_inactive_fullscreen);
            }
            break;
        }

        return true;
    }

    /**
     * Shows flipper child 1, the pan/tilt pad, sliding in from the left.
     */
    @OnClick(R.id.ipc_control_move)
    public void toMove() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        animation.setFillAfter(true);//这样才能保持动画的最终效果

        this.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        this.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));

        this.ipcControlFlipper.setDisplayedChild(1);
    }

    /**
     * Returns to flipper child 0, the main controls, using the right-side slide animations to show
     * backward movement.
     */
    @OnClick({R.id.ipc_control_main_back, R.id.ipc_control_speak_back})
    public void toMainControl() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        animation.setFillAfter(true);//这样才能保持动画的最终效果

        this.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        this.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));

        this.ipcControlFlipper.setDisplayedChild(0);
    }

    /**
     * Pressing sends a move command with direction 2 and releasing sends the stop command; the
     * other arrows send 3 for right, 0 for up and 1 for down. Alpha 0.5 marks the pressed state.
     */
    @OnTouch(R.id.ipc_control_move_left)
    public boolean toMoveLeft(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_control_direction").parm("direction", 2).build());
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_direction").build());
                break;
            default:
                break;
        }

        return true;
    }

    @OnTouch(R.id.ipc_control_move_right)
    public boolean toMoveRight(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_control_direction").parm("direction", 3).build());
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_direction").build());
                break;
            default:
                break;
        }

        return true;
    }

    @OnTouch(R.id.ipc_control_move_up)
    public boolean toMoveUp(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_control_direction").parm("direction", 0).build());
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_direction").build());
                break;
            default:
                break;
        }

        return true;
    }

    @OnTouch(R.id.ipc_control_move_down)
    public boolean toMoveDown(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_control_direction").parm("direction", 1).build());
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_direction").build());
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * One timer per zoom press. It fires immediately and then every 200 ms until UP or CANCEL
     * cancels it, giving about five 10% steps per second held.
     */
    private Timer timer;

    /**
     * DOWN starts a fresh Timer that runs ZoomInTask at once and then every 200 ms; UP or CANCEL
     * cancels it.
     */
    @OnTouch(R.id.ipc_control_move_in)
    public boolean toZoomIn(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);

                timer = new Timer();
                timer.schedule(new ZoomInTask(this), 0, 200);


                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                timer.cancel();
                timer = null;

                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Same as toZoomIn, but each tick runs ZoomOutTask.
     */
    @OnTouch(R.id.ipc_control_move_out)
    public boolean toZoomOut(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);

                timer = new Timer();
                timer.schedule(new ZoomOutTask(this), 0, 200);

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                timer.cancel();
                timer = null;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Shows flipper child 2, the talk panel, sliding in from the left.
     */
    @OnClick(R.id.ipc_control_speak)
    public void toSpeakLayout() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        animation.setFillAfter(true);//这样才能保持动画的最终效果

        this.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        this.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));

        this.ipcControlFlipper.setDisplayedChild(2);
    }

    /**
     * Resizes the monitor to the new orientation. Landscape fills the whole display and hides the
     * title bar. Portrait uses the full width with a 4:3 height and shows the controls only while
     * the player is connected.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                    int dmWidth = dm.widthPixels;
                    int dmHeight = dm.heightPixels;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMonitor.getLayoutParams();
                    params.width = dmWidth;
                    params.height = dmHeight;
                    mMonitor.setLayoutParams(params);
                    mMonitor.setX(0);
                    mMonitor.setY(0);
                    mTitleBar.setVisibility(View.GONE);
                    ipcControlFlipper.setVisibility(View.VISIBLE);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                    int dmWidth = dm.widthPixels;
                    int dmHeight = dm.heightPixels;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMonitor.getLayoutParams();
                    params.width = dmWidth;
                    // For example, a width of 1080 gives a height of 810.
                    params.height = dmWidth * 3 / 4;
                    mMonitor.setLayoutParams(params);
                    mMonitor.setX(0);
                    mMonitor.setY(0);
                    mTitleBar.setVisibility(View.VISIBLE);
                    if (currentPlayer.isConnected()) {
                        ipcControlFlipper.setVisibility(View.VISIBLE);
                    } else {
                        ipcControlFlipper.setVisibility(View.GONE);
                    }
                }


            }
        });


    }


    /**
     * The default back handling already finishes the activity; toClose adds the CloseActivityEvent
     * post.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        toClose();
    }

    /**
     * Sends the back key through onBackPressed so it also posts CloseActivityEvent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * These three handlers finish directly without posting CloseActivityEvent, unlike toClose.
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
    public void onSOSevent(SOSevent trueFalseEvent) {

        finish();
    }

    /**
     * Can be called off the UI thread, so the work is posted there. Results for other devices are
     * ignored; a status change refreshes the video state, and deletion of the camera closes the
     * screen.
     */
    @Override
    public void onCmdCallBack(final String deviceID, final String cmd, Map map) {
        DDLog.d(TAG, "onCmdCallBack: " + deviceID + " /cmd:" + cmd);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!deviceID.equals(device.getId())) return;

                switch (cmd) {
                    case "camera_status_change":
                        refreshVideoViewState(device);
                        break;
                    case "operate_camera_delete":
                        finish();
                        break;
                }
            }
        });

    }

    /**
     * Holds the last dialog built, so that a second call while it is visible does nothing.
     */
    private AlertDialogV2 offlineDialog;

    /**
     * Shows one offline dialog at a time. Reconnect shows loading and submits a disconnect and
     * then a connect command to the device. Admins of the current home also get a button that asks
     * for network setup through GoNetworkConfigFragmentEvent and closes this screen.
     */
    public void showDeviceOfflineDialog(final Device device) {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        AlertDialogV2.Builder builder = AlertDialogV2.createBuilder(HeartLaiFullPlayActivity.this)
                .setContent(getResources().getString(R.string.ipc_failed_to_connect_the_network))
                .setCancel(getResources().getString(R.string.cancel))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        mVideoView.showLoading();
                        Map<String, Object> data = new HashMap<>();
                        data.put("cmd", "operate_camera_disconnect");
                        device.submit(data);

                        Map<String, Object> dataT = new HashMap<>();
                        dataT.put("cmd", "operate_camera_connect");
                        device.submit(dataT);
                    }
                });

        if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
            builder.setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                    .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {

                            EventBus.getDefault().post(new GoNetworkConfigFragmentEvent(device.getId()));
                            finish();

                        }
                    });


        }
        offlineDialog = builder.preBuilder();

        offlineDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing; the reference is kept, and the next
     * showDeviceOfflineDialog builds a new one.
     */
    private void hideDeviceOfflineDialog(Device device) {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    /**
     * Posted to the UI thread before the id is compared, and the screen closes only when the
     * removed id is this camera's.
     */
    @Override
    public void onDeviceRemove(final String deviceId) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceId.equals(device.getId())) {
                    finish();
                }
            }
        });

    }
}
