/*
 * Shows one or more camera live streams in a full-screen grid and routes a shared control bar to
 * whichever camera is selected. The wanted ids (mNewDeviceIds) are turned into one
 * DsCamSinglePlayer plus one DsCamSingleVideoView per id, and mPlayers, mDisplayDeviceIds and the
 * grid's children are kept in the same order so an index means the same camera in all three. A
 * change of selection goes through updateCurrentSelected, which deactivates the old player,
 * rebuilds the control bar's config and activates the new one. Control-bar actions, picker
 * confirmations and player results all act only on the selected player, and the lists are guarded
 * by one shared lock. EventBus events such as logout, SOS, backgrounding or removal of a shown
 * device close the screen or drop a tile.
 */
package com.syvazo.dscam;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.ActivityDscamMultiPlayerBinding;
import com.syvazo.dscam.player.DsCamSinglePlayer;
import com.syvazo.dscam.player.ISinglePlayer;
import com.syvazo.model.AppStateEvent;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.BaseLiveVideoActivity;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.ui.DsCamMultiPlayOperateMenuView;
import com.syvazo.ui.DsCamMultiPlaySelectCamView;
import com.syvazo.ui.DsCamSingleVideoView;
import com.syvazo.util.AudioControllerUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.githang.statusbar.StatusBarCompat;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback target for three parties at once: the control bar's actions, the camera
 * picker's confirm and selection checks, and each player's operation results via onOperateResult.
 */
public class DsCamMultiFullPlayActivity extends BaseLiveVideoActivity implements DsCamMultiPlayOperateMenuView.OnActionCallback, DsCamMultiPlaySelectCamView.MenuCallback, DsCamSinglePlayer.SinglePlayerCallback {

    /**
     * Intent extra under which start() stores the ids and initVariables reads them back.
     */
    private static final String KEY_DEVICE_IDS = "device_ids";
    private static final String TAG = "DsCamMultiFullPlayActivity";

    /**
     * Minimum gap in ms between two accepted HD mode changes; see onHdModeClick.
     */
    private static final int DURATION_CHANGE_HD_MODE = 2 * 1000;
    /**
     * Delay in ms before the success toast, shared by snapshots and finished recordings.
     */
    private static final int DURATION_SNAPSHOT_SUCCESS_TOAST = 1200;
    /**
     * Window in ms inside which updateCurrentSelected ignores a new call.
     */
    private static final int DURATION_UPDATE_SELECTED = 600;

    private ActivityDscamMultiPlayerBinding mBinding;

    /**
     * Ids that currently have a player built, in the same order as mPlayers and as the grid's
     * child views; changeCurrentSelected relies on that shared order.
     */
    private final ArrayList<String> mDisplayDeviceIds = new ArrayList<>();
    /**
     * Ids the screen should show; loadDisplay rebuilds only when this list differs from
     * mDisplayDeviceIds, and isContainIPC answers from it.
     */
    private final ArrayList<String> mNewDeviceIds = new ArrayList<>();
    private final List<ISinglePlayer> mPlayers = new ArrayList<>();

    /**
     * Monitor for every synchronized block here; Java monitors are reentrant, so loadDisplay and
     * onConfirm can call updateCurrentSelected while already holding it.
     */
    private final byte[] lock = new byte[0];

    /**
     * Id of the selected camera; getOperatePlayerById hands out a player only for this id, so
     * every control-bar action targets it.
     */
    private String currentId;
    private int currentIndex = 0;

    /**
     * Posts to the main looper; everything queued on it is removed in onDestroy.
     */
    private final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs after a delay, so it checks whether the activity has gone before touching the UI.
     */
    private final Runnable snapshotSuccessToastTask = () -> {
        if(isDestroyed() || isFinishing()) {
            return;
        }
        showTopToast(getString(R.string.dscam_save_to_album));
    };
    private final Runnable recordSuccessToastTask = () -> {
        if(isDestroyed() || isFinishing()) {
            return;
        }
        showTopToast(getString(R.string.dscam_save_to_album));
    };

    /**
     * Posted with no delay when a recording ends with result code 2, giving the no-space dialog
     * instead of the success toast.
     */
    private final Runnable recordNoSpaceToastTask = () -> {
        if(isDestroyed() || isFinishing()) {
            return;
        }
        showRecordNoSpaceTip();
    };
    /**
     * Time of the last successful HD change; failed attempts do not move it.
     */
    private long lastChangeHdModeTime;
    /**
     * Time of the last accepted selection; onDeviceRemove sets it to 0 so its reselect is never
     * dropped.
     */
    private long lastUpdateSelectTime;
    /**
     * Held so the dialog can be dismissed in onDestroy.
     */
    private AlertDialog upgradeDialog;
    private AlertDialogV2 offlineDialog;

    /**
     * Carried in the CloseActivityEvent posted by toClose; only a move to the background sets it
     * to false.
     */
    private boolean notNeedLoading = true;

    /**
     * Launch entry point; the list written here is the one initVariables reads.
     */
    public static void start(Activity activity, ArrayList<String> deviceIds) {
        Intent intent = new Intent(activity, DsCamMultiFullPlayActivity.class);
        intent.putStringArrayListExtra(KEY_DEVICE_IDS, deviceIds);
        activity.startActivity(intent);
    }

    /**
     * Makes deviceId the selected camera and rebuilds the control bar for it; ignored for an empty
     * id, an id not in mDisplayDeviceIds, an unknown device, or a call inside the 600 ms window.
     */
    public void updateCurrentSelected(final String deviceId) {
        DDLog.d(TAG, "updateCurrentSelected: " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        synchronized (lock) {
            int index = mDisplayDeviceIds.indexOf(deviceId);
            Device device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
            long currentTime = System.currentTimeMillis();

            // The 600 ms window also drops calls made by this class itself, such as a reselect
            // after a selection change that follows a previous switch too quickly. The
            // timestamp only advances at the end of an accepted call.
            if (currentTime - lastUpdateSelectTime < DURATION_UPDATE_SELECTED || -1 == index || null == device) {
                return;
            }

            // The old player must be deactivated before currentId is reassigned, because
            // getOperatePlayerById returns a player only when its id equals currentId.
            String lastDeviceId = currentId;
            if (!deviceId.equals(lastDeviceId)) {
                ISinglePlayer lastOperatePlayer = getOperatePlayerById(lastDeviceId);
                if(null != lastOperatePlayer) {
                    lastOperatePlayer.deactivatePlayer();
                }
            }

            currentIndex = index;
            currentId = deviceId;

            boolean isV006 = DsCamUtils.isDsCamV006Device(device);
            // HD switching is offered only when a single camera is shown.
            boolean supportHd = mPlayers.size() == 1;
            boolean connected = DsCamUtils.isDeviceConnected(device);

            // Controls are enabled only for a connected device whose upgrade state is below
            // IPC_FIRMWARE_UPGRADE.
            boolean enable = connected;
            if(connected) {
                int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
                if(state >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                    enable = false;
                }
            }

            ISinglePlayer player = getPlayerById(currentId);
            // Defaults used when no player exists for the id: standard quality, not listening,
            // recording neither possible nor running.
            int hd = 0;
            boolean listen = false;
            boolean recordEnable = false;
            boolean recording = false;

            if(null != player) {
                // The bar shows HD (1) only when the player both allows HD and is in it; otherwise
                // 0.
                hd = (player.isEnableHdMode() && player.isHdMode()) ? 1 : 0;
                listen = player.isListening();
                recordEnable = player.isRecordEnable();
                recording = player.isRecording();
            }

            // Highlights the tile at currentIndex, which matches the device because the grid's
            // children follow mDisplayDeviceIds' order.
            mBinding.glRoot.changeCurrentSelected(currentIndex);

            // Waits for the next layout pass so the tile's position is final, then removes itself
            // so it runs once per selection.
            mBinding.glRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = mBinding.glRoot.getCurrentPlayerView();
                    // Places the record timer at the tile's horizontal center and top edge, e.g. a
                    // tile at x=100 with width 400 gives x=300.
                    int x = (int) (view.getX() + ((float)view.getWidth() / 2));
                    int y = (int) view.getY();

                    mBinding.controlView.updateRecordTimerPosition(x, y);

                    mBinding.glRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // V006 devices get a floodlight state and alarm-sound support; other devices get the
            // IR-cut flag. Talk always starts off.
            if(isV006) {
                // Floodlight state read from the device, 0 if absent.
                int lightState = DeviceHelper.getInt(device, "floodlight", 0);
                boolean talk = false;

                mBinding.controlView.updateFormConfig(DsCamMultiPlayOperateMenuView.ControllerConfig.Builder.forV006(currentId, DsCamUtils.isSupportAlarmSound(device))
                        .setLightState(lightState)
                        .setListen(listen).setTalk(talk)
                        .setRecordEnable(recordEnable)
                        .setRecording(recording)
                        .setHdEnable(supportHd)
                        .setEnable(enable)
                        .setHd(hd)
                        .create());
            } else {
                // IR-cut flag read from the device's "gray" value, false if absent.
                boolean irCut = DeviceHelper.getBoolean(device, "gray", false);
                boolean talk = false;

                mBinding.controlView.updateFormConfig(DsCamMultiPlayOperateMenuView.ControllerConfig.Builder.forDefault(currentId).setIrCut(irCut).setListen(listen).setTalk(talk)
                        .setRecordEnable(recordEnable)
                        .setRecording(recording)
                        .setHdEnable(supportHd)
                        .setEnable(enable)
                        .setHd(hd)
                        .create());
            }

            // Activated only after currentId holds the new id, since getOperatePlayerById checks
            // against it.
            ISinglePlayer currentOperatePlayer = getOperatePlayerById(currentId);
            if(null != currentOperatePlayer) {
                currentOperatePlayer.activePlayer();
            }

            // Set only here, so rejected calls never extend the window.
            lastUpdateSelectTime = currentTime;
        }
    }

    @Override
    protected boolean initVariables() {
        synchronized (lock) {
            // The id list comes from the extra written by start(); addAll needs it to be present.
            mNewDeviceIds.addAll(getIntent().getStringArrayListExtra(KEY_DEVICE_IDS));
        }
        // Balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dscam_multi_player);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);

        mBinding.controlView.setActionCallback(this);
        mBinding.menuView.setOnMenuCallback(this);
        // A tap on the grid background shows or hides the main control menu.
        mBinding.glRoot.setOnClickListener(v -> {
            mBinding.controlView.toggleMainMenu();
        });
    }

    @Override
    protected void loadData() {
        loadDisplay();
    }

    /**
     * Rebuilds every player from mNewDeviceIds when it differs from what is shown; equal lists
     * (same ids, same order) leave the grid untouched.
     */
    private void loadDisplay() {
        DDLog.d(TAG, "loadDisplay: ");
        if (mNewDeviceIds.equals(mDisplayDeviceIds)) {
            DDLog.i(TAG, "需要观看的摄像头列表没有更新，不切换观看视图");
            return;
        }

        // Drops all current players and views before the lists are rewritten.
        releaseAllPlayer();
        mBinding.glRoot.removeAllViews();

        synchronized (lock) {
            mDisplayDeviceIds.clear();
            mDisplayDeviceIds.addAll(mNewDeviceIds);

            // With several tiles each tile offers full-screen; a single camera instead gets HD
            // switching and automatic snapshots.
            boolean enableFullscreen = mDisplayDeviceIds.size() > 1;
            boolean enableHd = mDisplayDeviceIds.size() == 1;
            boolean snapshotAuto = mDisplayDeviceIds.size() == 1;

            // Keeps the previous selection if that camera is still in the list, otherwise selects
            // the first tile.
            int lastIndex = mDisplayDeviceIds.indexOf(currentId);
            currentIndex = (-1 != lastIndex ? lastIndex : 0);
            // Reads index 0 when the old id is absent, so mNewDeviceIds must hold at least one id
            // here.
            currentId = mDisplayDeviceIds.get(currentIndex);

            // Views and players are appended in list order, which keeps mPlayers, the grid and
            // mDisplayDeviceIds aligned.
            for (String id : mDisplayDeviceIds) {
                DsCamSingleVideoView view = new DsCamSingleVideoView(this);
                mBinding.glRoot.addView(view);

                DsCamSinglePlayer player = new DsCamSinglePlayer(id, view, this, enableFullscreen, enableHd, snapshotAuto);
                player.setCallback(this);
                mPlayers.add(player);
            }

            // Runs while the lock is held; reentry is allowed because it is the same thread.
            updateCurrentSelected(currentId);
        }
    }

    /**
     * Releases each player and removes its view, then empties mPlayers and mDisplayDeviceIds
     * together so neither names a camera whose player is gone.
     */
    private void releaseAllPlayer() {
        DDLog.i(TAG, "Release all players");
        synchronized (lock) {
            if(mPlayers.size() > 0) {
                for (ISinglePlayer player : mPlayers) {
                    player.release();
                    mBinding.glRoot.removeView(player.getVideoView());
                }
                mPlayers.clear();
            }
            mDisplayDeviceIds.clear();
        }
    }

    /**
     * Linear search of mPlayers by id; returns null for an empty id or no match.
     */
    private ISinglePlayer getPlayerById(final String deviceId) {
        if(TextUtils.isEmpty(deviceId)) {
            return null;
        }
        synchronized (lock) {
            if (mPlayers.size() > 0) {
                for (int i = 0; i < mPlayers.size(); i++) {
                    ISinglePlayer player = mPlayers.get(i);
                    if (deviceId.equals(player.getId())) {
                        return player;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, but returns a player only when the id is the selected one; every user action
     * goes through this, so actions on other tiles return null and are refused.
     */
    private ISinglePlayer getOperatePlayerById(final String currentDeviceId) {
        ISinglePlayer player = getPlayerById(currentDeviceId);
        if(TextUtils.isEmpty(currentDeviceId) || !currentDeviceId.equals(currentId) || null == player) {
            return null;
        }

        return player;
    }

    /**
     * Any of these three events closes the screen straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(SOSevent event) {
        finish();
    }

    /**
     * EventBus picks handlers by parameter type, so this overload is separate from the SOSevent
     * handler despite the shared name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(IPCListUpdateEvent event) {
        int type = event.getDeviceType();
        int operate = event.getOperationType();
        // Only events with bit 0 set in the device type and bit 1 set in the operation type lead
        // to removal handling.
        if ((type & 1) != 0) {
            if ((operate & 2) != 0) {
                onDeviceRemove(event.getDeviceId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStateEvent(AppStateEvent event) {
        // Going to the background closes the screen and sends false in the close event.
        if(event.isBackground()) {
            notNeedLoading = false;
            toClose();
        }
    }

    @Override
    protected void onDestroy() {
        DDLog.i(TAG, "onDestroy");
        // Dialogs are dismissed first so none outlives the window.
        hideDeviceOfflineDialog();
        hideNeedUpgradeDialog();
        // Drops pending toast and dialog runnables so none fires after destruction.
        taskHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Players are released after unregistering, so no further event reaches code working on
        // released players.
        releaseAllPlayer();
        super.onDestroy();
    }

    @Override
    protected void toClose() {
        DDLog.i(TAG, "toClose");
        // Informs other screens of the close, carrying the notNeedLoading flag, before finishing.
        EventBus.getDefault().post(new CloseActivityEvent(notNeedLoading));
        finish();
    }

    @Override
    public void onCloseClick(View view, String currentDeviceId) {
        DDLog.d(TAG, "onCloseClick");

        ISinglePlayer operatePlayer = getOperatePlayerById(currentDeviceId);
        if(null != operatePlayer && operatePlayer.isRecording()) {
            showExitWithRecordingDialog(operatePlayer);
        } else {
            toClose();
        }
    }

    /**
     * Confirming stops the recording with the save-to-album flag and then closes; declining keeps
     * the screen and the recording.
     */
    private void showExitWithRecordingDialog(ISinglePlayer operatePlayer) {
        AlertDialog.createBuilder(this)
                .setOk(getString(R.string.Yes))
                .setOKListener(() -> {
                    // Checked again because the recording may have ended while the dialog was
                    // open.
                    if (operatePlayer != null && operatePlayer.isRecording()) {
                        operatePlayer.stopRecord(true); //退出整个播放页面时，录像文件保存到相册
                    }
                    toClose();
                })
                .setCancel(getString(R.string.No))
                .setContent(getString(R.string.exit_play_with_recording))
                .preBuilder()
                .show();
    }

    @Override
    public boolean onMoreMenuNavClick(View view, String currentDeviceId, boolean topMenuShowDest) {
        return true;
    }

    @Override
    public boolean onIrCutClick(View view, String currentDeviceId, boolean irCutDest) {
        DDLog.d(TAG, "onIrCutClick, deviceId: " + currentDeviceId + ", irCutDest: " + irCutDest);

        ISinglePlayer player = getOperatePlayerById(currentDeviceId);
        if(null == player) {
            return false;
        }

        // The boolean returned here tells the control view whether the action was taken.
        return player.setIrCut(irCutDest);
    }

    @Override
    public boolean onLightClick(View view, String currentDeviceId, int lightDest) {
        DDLog.d(TAG, "onLightClick, deviceId: " + currentDeviceId + ", lightDest: " + lightDest);

        ISinglePlayer player = getOperatePlayerById(currentDeviceId);
        if(null == player) {
            return false;
        }

        // Tip toasts appear only for light values 2 and 3 after the player accepts the change;
        // other values show none.
        boolean success = player.setLightState(lightDest);
        if(success) {
            if (2 == lightDest) {
                Toast.makeText(this, Local.s(getString(R.string.flash_alarm_tip)), Toast.LENGTH_SHORT).show();
            } else if (3 == lightDest) {
                Toast.makeText(this, Local.s(getString(R.string.flash_and_sound_alarm_tip)), Toast.LENGTH_SHORT).show();
            }
        }

        return success;
    }

    @Override
    public boolean onListenClick(View view, String currentDeviceId, boolean switchDest) {
        DDLog.d(TAG, "onListenClick, deviceId: " + currentDeviceId + ", listen: " + switchDest);

        ISinglePlayer player = getOperatePlayerById(currentDeviceId);
        if(null == player) {
            return false;
        }

        if (switchDest) {
            return player.startListen();
        } else {
            return player.stopListen();
        }
    }

    @Override
    public boolean onSpeakTouch(View view, String currentDeviceId, boolean isTalking) {
        DDLog.d(TAG, "onSpeakTouch, deviceId: " + currentDeviceId + ", down: " + isTalking);
        if (isTalking) {
            // On Marshmallow and later, a missing microphone permission triggers a request and the
            // press is refused.
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission();
                return false;
            }

            return startTalk(currentDeviceId);
        } else {
            stopTalk(currentDeviceId);
            return true;
        }
    }

    @Override
    public boolean onMultiMenuClick(View view, String currentDeviceId) {
        DDLog.d(TAG, "onMultiMenuClick, deviceId: " + currentDeviceId);

        List<Device> dsCamList = IPCManager.getInstance().getDsCamList();

        ArrayList<String> deviceIds = new ArrayList<>();
        if (null != dsCamList && dsCamList.size() > 0) {
            for (Device device : dsCamList) {
                deviceIds.add(device.getId());
            }
        }

        mBinding.menuView.showMenuWithData(deviceIds, mDisplayDeviceIds);

        return true;
    }

    @Override
    public boolean onHdModeClick(View view, String currentDeviceId, int code) {
        DDLog.d(TAG, "onHdModeClick, deviceId: " + currentDeviceId + ", hdMode: " + code);

        ISinglePlayer player = getOperatePlayerById(currentDeviceId);
        if(null == player) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if(currentTime - lastChangeHdModeTime < DURATION_CHANGE_HD_MODE) {
            return false;
        }

        boolean success = player.setHdMode(1 == code);
        if(success) {
            lastChangeHdModeTime = currentTime;
        }

        return success;
    }

    @Override
    public boolean onSnapshotTouch(View view, String currentDeviceId, boolean down) {
        DDLog.d(TAG, "onSnapshotTouch, deviceId: " + currentDeviceId);
        if (down) {
            if (DDSystemUtil.isMarshmallow()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                    return false;
                }
            }
        } else {
            snapshot(currentDeviceId);
        }

        return true;
    }

    @Override
    public boolean onRecordClick(View view, String currentDeviceId, boolean recordDest) {
        ISinglePlayer player = getOperatePlayerById(currentDeviceId);
        if(null == player) {
            return false;
        }

        if (DDSystemUtil.isMarshmallow()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
                return false;
            }
        }

        if (recordDest) {
            return player.startRecord();
        } else {
            // Stopping from the button passes false, unlike the exit paths, which pass true to
            // save the file to the album.
            player.stopRecord(false);
            return true;
        }
    }

    /**
     * Talk and snapshot helpers act only on the selected camera and do nothing for another id.
     */
    private boolean startTalk(final String deviceId) {
        ISinglePlayer player = getOperatePlayerById(deviceId);
        if(null == player) {
            return false;
        }

        return player.startTalk();
    }

    private void stopTalk(final String deviceId) {
        ISinglePlayer player = getOperatePlayerById(deviceId);
        if(null == player) {
            return;
        }

        player.stopTalk();
    }

    private void snapshot(final String deviceId) {
        ISinglePlayer player = getOperatePlayerById(deviceId);
        if(null == player) {
            return;
        }

        player.takeSnapshot();
    }

    @Override
    public boolean onConfirm(List<String> selectDeviceIds) {
        synchronized (lock) {
            // Only selections of two or more cameras are saved for the current home.
            if (null != selectDeviceIds && selectDeviceIds.size() > 1) {
                DsCamUtils.saveMultiPlayDsCamIds(HomeManager.getInstance().getCurrentHome().getHomeID(), selectDeviceIds);
            }

            // An empty or null selection, or one equal to what is shown, is accepted without any
            // change.
            if (null == selectDeviceIds || selectDeviceIds.size() <= 0 || selectDeviceIds.equals(mDisplayDeviceIds)) {
                return true;
            }

            // Removing the selected camera while it records needs confirmation first.
            ISinglePlayer operatePlayer = getOperatePlayerById(currentId);
            if(null != operatePlayer && operatePlayer.isRecording()) {
                boolean isRemoved = true;
                for(String id : selectDeviceIds) {
                    if(id.equals(currentId)) {
                        isRemoved = false;
                        break;
                    }
                }

                if(isRemoved) {
                    AlertDialog.createBuilder(this)
                            .setOk(getString(R.string.Yes))
                            .setOKListener(() -> {
                                if (operatePlayer != null && operatePlayer.isRecording()) {
                                    operatePlayer.stopRecord(true);
                                }
                                updateCurrentSelected(currentId);
                            })
                            .setCancel(getString(R.string.No))
                            .setContent(getString(R.string.exit_play_with_recording))
                            .preBuilder()
                            .show();

                    // Returning false marks the confirmation as not taken.
                    return false;
                }
            }

            //newDeviceId 与 oldDeviceId 对应位置
            int[] playerNewIndex = new int[mPlayers.size()];
            for (int i = 0; i < mPlayers.size(); i++) {
                ISinglePlayer player = mPlayers.get(i);
                String playerId = player.getId();

                int index;
                if(!TextUtils.isEmpty(playerId) && (index = selectDeviceIds.indexOf(playerId)) != -1) {
                    playerNewIndex[i] = index;
                } else {
                    playerNewIndex[i] = -1;
                }
            }
            DDLog.i(TAG, "playerNewIndex: " + Arrays.toString(playerNewIndex));

            // Keep the players whose positions in the new list form an increasing sequence; release the others
            ArrayList<Integer> reuseIndex = new ArrayList<>();
            ArrayList<Integer> playerReuseIndex = new ArrayList<>();
            for (int i = 0; i < playerNewIndex.length; i++) {
                int newIndex = playerNewIndex[i];

                if (-1 != newIndex) { //对应设备需要复用
                    // The first reusable player starts the sequence.
                    if (reuseIndex.size() <= 0) {
                        reuseIndex.add(newIndex);
                        playerReuseIndex.add(i);
                    } else {
                        // With one entry, a smaller position replaces it rather than extending it.
                        if (1 == reuseIndex.size()) {
                            int lastReuseIndex = reuseIndex.get(0);
                            if (lastReuseIndex > newIndex) { //将先记录存放的重置
                                reuseIndex.clear();
                                playerReuseIndex.clear();
                            }

                            reuseIndex.add(newIndex);
                            playerReuseIndex.add(i);
                        } else {
                            // A position above the last one extends the sequence; one between the
                            // last two replaces the last, lowering the tail so later players can
                            // still extend it; anything lower is left out.
                            Integer firstReuseIndex = reuseIndex.get(reuseIndex.size() - 2);
                            Integer lastReuseIndex = reuseIndex.get(reuseIndex.size() - 1);

                            if (newIndex > lastReuseIndex) { //更新记录
                                reuseIndex.add(newIndex);
                                playerReuseIndex.add(i);
                            } else if (newIndex > firstReuseIndex) { //调节记录（在原来基础上，删除最后位置因素，使其成为不优位，添加当前下标
                                // Removes by value, not index, because the argument is an Integer;
                                // the value is the last entry.
                                reuseIndex.remove(lastReuseIndex);
                                reuseIndex.add(newIndex);

                                playerReuseIndex.remove(playerReuseIndex.size() - 1);
                                playerReuseIndex.add(i);
                            }
                        }
                    }
                }
            }

            DDLog.i(TAG, "reuseIndex: " + reuseIndex);
            DDLog.i(TAG, "playerReuseIndex: " + playerReuseIndex);

            if (playerReuseIndex.size() > 0) {
                ArrayList<ISinglePlayer> deletePlayer = new ArrayList<>();
                // contains(i) boxes i to an Integer, so it compares by value against the kept
                // indexes.
                for (int i = mPlayers.size() - 1; i >= 0; i--) {
                    ISinglePlayer ds = mPlayers.get(i);
                    if (!playerReuseIndex.contains(i)) {
                        deletePlayer.add(ds);
                    }
                }

                for (ISinglePlayer player : deletePlayer) {
                    player.release();
                    mBinding.glRoot.removeView(player.getVideoView());
                }
                mPlayers.removeAll(deletePlayer);
            } else {
                for (ISinglePlayer player : mPlayers) {
                    player.release();
                    mBinding.glRoot.removeView(player.getVideoView());
                }
                mPlayers.clear();
            }

            // The kept players are already in new-list order; this walk inserts new players into
            // the gaps, e.g. kept [B,C,A] for new [B,C,E,A] gets E inserted at index 2.
            if (mPlayers.size() > 0) {
                boolean enableFullscreen = selectDeviceIds.size() > 1;
                boolean enableHd = selectDeviceIds.size() == 1;
                boolean snapshotAuto = selectDeviceIds.size() == 1;

                for (int index = 0; index < selectDeviceIds.size(); index++) {
                    String id = selectDeviceIds.get(index);
                    // A kept player at its new position only has its full-screen and HD options
                    // updated for the new tile count.
                    if (mPlayers.size() > index && id.equals(mPlayers.get(index).getId())) {
                        Map<String, Object> newConfig = new HashMap<>();
                        newConfig.put("fullscreenEnable", enableFullscreen);
                        newConfig.put("hdModeEnable", enableHd);
                        mPlayers.get(index).updateConfig(newConfig);
                    } else {
                        // View and player are inserted at the same index so the grid and mPlayers
                        // stay aligned.
                        DsCamSingleVideoView view = new DsCamSingleVideoView(this);
                        mBinding.glRoot.addView(view, index);

                        DsCamSinglePlayer temp = new DsCamSinglePlayer(id, view, this, enableFullscreen, enableHd, snapshotAuto);
                        temp.setCallback(this);
                        mPlayers.add(index, temp);
                    }
                }

                // Both lists now equal the selection, so a later loadDisplay with the same list
                // will not rebuild.
                mDisplayDeviceIds.clear();
                mDisplayDeviceIds.addAll(selectDeviceIds);

                mNewDeviceIds.clear();
                mNewDeviceIds.addAll(selectDeviceIds);

                // Keeps the selected camera if it is still shown, otherwise selects the first
                // tile.
                String selectedId = !TextUtils.isEmpty(currentId) && mDisplayDeviceIds.contains(currentId) ? currentId : mDisplayDeviceIds.get(0);
                updateCurrentSelected(selectedId);
            } else {
                // mDisplayDeviceIds still holds the old list at this point, so loadDisplay sees a
                // difference and rebuilds from scratch.
                mNewDeviceIds.clear();
                mNewDeviceIds.addAll(selectDeviceIds);
                loadDisplay();
            }

            return true;
        }
    }

    @Override
    public boolean onSelectChanged(List<String> selectedIds, int selectedCount, String deviceId, boolean selected) {
        if (selected) {
            return true;
        }
        if (selectedIds.size() > 1) {
            return true;
        }

        return false;
    }

    @Override
    public void onToggleView(String deviceId) {
        DDLog.d(TAG, "onToggleView: ");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (deviceId.equals(currentId)) {
            mBinding.controlView.toggleMainMenu();
            return;
        }

        ISinglePlayer operatePlayer = getOperatePlayerById(currentId);
        if(null != operatePlayer && operatePlayer.isRecording()) {
            AlertDialog.createBuilder(this)
                    .setOk(getString(R.string.Yes))
                    .setOKListener(() -> {
                        if (operatePlayer != null && operatePlayer.isRecording()) {
                            operatePlayer.stopRecord(true);
                        }
                        // Once recording has stopped, the tapped tile becomes selected.
                        updateCurrentSelected(deviceId);
                    })
                    .setCancel(getString(R.string.No))
                    .setContent(getString(R.string.exit_play_with_recording))
                    .preBuilder()
                    .show();

            return;
        }

        updateCurrentSelected(deviceId);
    }


    @Override
    public void onOperateResult(final String deviceID, final String cmd, final Map map) {
        // Players may report from other threads, so all UI work is moved onto the main thread.
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }

            DDLog.i(TAG, "onOperateResult, deviceID=" + deviceID + " cmd=" + cmd + " map=" + map);
            Device device = IPCManager.getInstance().getDsCamDeviceByID(deviceID);
            // Results with no known device or an empty command are dropped.
            if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd) || null == device) {
                DDLog.w(TAG, "找不到操作的device或者cmd为空");
                return;
            }

            // A full-screen request shows the offline dialog, the upgrade dialog, or enters
            // full-screen, in that order of checks; a device that is neither offline nor connected
            // gets nothing.
            if ("fullscreen".equals(cmd)) {
                if (DsCamUtils.isDeviceOffline(device)) {
                    showDeviceOfflineDialog(deviceID);
                } else if (DsCamUtils.isDeviceConnected(device)) {
                    int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
                    if (state >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                        showNeedUpgradeDialog(deviceID);
                    } else {
                        enterFullscreen(deviceID);
                    }
                }
                return;
            } else if ("connect_status_changed".equals(cmd)) {
                boolean enable = DsCamUtils.isDeviceConnected(device);
                mBinding.menuView.updateDeviceOnlineState(deviceID, enable);
            } else if ("upgrade".equals(cmd)) {
                if (DsCamUtils.isDeviceConnected(device)) {
                    int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
                    if (state >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                        showNeedUpgradeDialog(deviceID);
                    }
                }
                return;
            } else if ("errorClick".equals(cmd)) {
                if (DsCamUtils.isDeviceOffline(device)) {
                    showDeviceOfflineDialog(deviceID);
                }
            } else if("record_completed".equals(cmd)) {
                int code = (Integer) MapUtils.get(map, "result_code", 1);
                if(code == 2) {
                    taskHandler.post(recordNoSpaceToastTask);
                } else {
                    taskHandler.postDelayed(recordSuccessToastTask, DURATION_SNAPSHOT_SUCCESS_TOAST);
                }
            }

            // The remaining commands change the control bar, which always shows the selected
            // camera.
            if (!deviceID.equals(currentId)) {
                DDLog.w(TAG, "onOperateResult, Error: can't operate, because currdId is : " + currentId + ", target id is: " + deviceID + " !");
                return;
            }

            DDLog.i(TAG, "onOperateResult, CMD: " + cmd + ", result: " + map);

            boolean updated = false;
            // The builder starts as a copy of the current config, so only the fields set below
            // change.
            DsCamMultiPlayOperateMenuView.ControllerConfig oldConfig = mBinding.controlView.getConfig();

            DsCamMultiPlayOperateMenuView.ControllerConfig.Builder newConfigBuilder = DsCamMultiPlayOperateMenuView.ControllerConfig.Builder.createFrom(oldConfig);
            switch (cmd) {
                case "listen":
                    break;
                // The toast shows on every result, but the config is rebuilt only if the reported
                // value differs from the bar.
                case "set_gray":
                    boolean irCut = DeviceHelper.getBoolean(map, "gray", false);
                    if(oldConfig.isIrCut() != irCut) {
                        newConfigBuilder.setIrCut(irCut);
                        updated = true;
                    }

                    if (irCut) { //切换至红外
                        Toast.makeText(DsCamMultiFullPlayActivity.this, Local.s(getString(R.string.switched_to_ir_cut)), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DsCamMultiFullPlayActivity.this, Local.s(getString(R.string.switched_to_color_night)), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The enable flag is recomputed from the device's current connection state.
                case "connect_status_changed":
                    boolean enable = DsCamUtils.isDeviceConnected(device);
                    newConfigBuilder.setEnable(enable);
                    updated = true;
                    break;
                // A status of 0 restores the light state to origin_status and shows a failure
                // toast; other statuses leave the bar as it is.
                case "set_floodlight":
                    int result = DeviceHelper.getInt(map, "status", 0);
                    int originStatus = DeviceHelper.getInt(map, "origin_status", 0);
                    if (0 == result) {
                        newConfigBuilder.setLightState(originStatus);
                        updated = true;
                        Toast.makeText(this, Local.s(getString(R.string.failed_try_again)), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // "auto" defaults to true, so results without it give no feedback; manual
                // snapshots get a delayed success toast or a failure dialog.
                case "snapshot":
                    boolean result1 = DeviceHelper.getBoolean(map, "success", false);
                    boolean auto = DeviceHelper.getBoolean(map, "auto", true);

                    if(!auto) {
                        if (result1) {
                            taskHandler.postDelayed(snapshotSuccessToastTask, DURATION_SNAPSHOT_SUCCESS_TOAST);
                        } else {
                            showToast("Fail to save the photo");
                        }
                    }

                    break;
                // On success only manual changes get a toast; on failure the bar is set back to
                // the quality the player reports.
                case "hdMode":
                    boolean success = DeviceHelper.getBoolean(map, "success", false);
                    boolean autoHd = DeviceHelper.getBoolean(map, "auto", false);
                    int qualityType = DeviceHelper.getInt(map, "qualityType", 0);
                    if(success) {
                        if (!autoHd) {
                            if (qualityType == 0) {
                                Toast.makeText(DsCamMultiFullPlayActivity.this, Local.s(getString(R.string.switched_to_STD)), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DsCamMultiFullPlayActivity.this, Local.s(getString(R.string.switched_to_HD)), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        int displayHd = oldConfig.getHd();
                        if(displayHd != qualityType) {
                            newConfigBuilder.setHd(qualityType);
                            updated = true;
                        }
                    }

                    break;
                // A toast appears only when speaking is true.
                case "talk":
                    boolean b = DeviceHelper.getBoolean(map, "speaking", false);
                    if(b) {
                        Toast.makeText(this, Local.s(getString(R.string.start_talk)), Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    DDLog.i(TAG, "Unhandled cmd: " + cmd);
                    break;
            }

            // The control view is rebuilt only when a field actually changed.
            if(updated) {
                mBinding.controlView.updateFormConfig(newConfigBuilder.create());
            }
        });
    }

    /**
     * Shrinks the grid to the one camera, reusing its player when there is one, and selects it.
     */
    private void enterFullscreen(final String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        runOnUiThread(() -> mBinding.menuView.hideMenu());

        //当前是否有选中且不是选中需要进入全屏ipc，弹窗，退出录像状态情况，录像文件保存到相册
        if(!TextUtils.isEmpty(currentId) && !currentId.equals(deviceID)) {
            ISinglePlayer operatePlayer = getOperatePlayerById(currentId);

            if(null != operatePlayer && operatePlayer.isRecording()) {
                AlertDialog.createBuilder(this)
                        .setOk(getString(R.string.Yes))
                        .setOKListener(() -> {
                            if (operatePlayer != null && operatePlayer.isRecording()) {
                                operatePlayer.stopRecord(true);
                            }

                            // Runs again once the recording has stopped, so the check above now
                            // passes.
                            enterFullscreen(deviceID);
                        })
                        .setCancel(getString(R.string.No))
                        .setContent(getString(R.string.exit_play_with_recording))
                        .preBuilder()
                        .show();

                return;
            }
        }

        DDLog.i(TAG, deviceID + ", enterFullscreen");
        synchronized (lock) {
            // The request list becomes just this camera, so loadDisplay sees the right list if a
            // full rebuild is needed.
            mNewDeviceIds.clear();
            mNewDeviceIds.add(deviceID);

            int index = -1;
            ArrayList<ISinglePlayer> deletePlayer = new ArrayList<>();

            // Finds this camera's player and collects every other one for release.
            for (int i = mPlayers.size() - 1; i >= 0; i--) {
                ISinglePlayer tempPlayer = mPlayers.get(i);
                if (deviceID.equals(tempPlayer.getId())) {
                    index = i;
                } else {
                    deletePlayer.add(tempPlayer);
                }
            }

            // No player exists for this camera, so the grid is rebuilt from scratch.
            if (-1 == index) {
                loadDisplay();
                return;
            }

            // The display list is set before players are released, keeping it in step with the one
            // player that remains.
            mDisplayDeviceIds.clear();
            mDisplayDeviceIds.addAll(mNewDeviceIds);

            for (ISinglePlayer player : deletePlayer) {
                player.release();
                mBinding.glRoot.removeView(player.getVideoView());
            }
            mPlayers.removeAll(deletePlayer);

            // A single tile switches to single mode: no full-screen option, HD allowed.
            if (mPlayers.size() > 0) {
                Map<String, Object> newConfig = new HashMap<>();
                newConfig.put("fullscreenEnable", false);
                newConfig.put("hdModeEnable", true);
                mPlayers.get(0).updateConfig(newConfig);
            }

            updateCurrentSelected(deviceID);
        }
    }

    /**
     * Shows the success banner with its icon; used for saved snapshots and recordings.
     */
    private void showTopToast(final String msg) {
        runOnUiThread(()-> {
            mBinding.commonTopToast.setLocalText(msg);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_toast_succeed);
            // setCompoundDrawables draws only with bounds set, so they are set from the drawable's
            // own size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
            mBinding.commonTopToastLy.showToast();
        });
    }

    /**
     * Despite the name, shows a dialog with an OK button rather than a toast.
     */
    private void showToast(final String msg) {
        runOnUiThread(() -> AlertDialog.createBuilder(this)
                .setOk("OK")
                .setContent(msg)
                .preBuilder()
                .show());
    }

    @Override
    public void onBackPressed() {
        onCloseClick(null, currentId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioControllerUtil.get().adjustDown();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioControllerUtil.get().adjustUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Drops a removed camera's tile; closes the screen when that camera is the only one shown.
     */
    private void onDeviceRemove(String deviceID) {
        // The picker is hidden even when the id is empty or not shown.
        mBinding.menuView.hideMenu();
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        if (mDisplayDeviceIds.contains(deviceID)) {
            synchronized (lock) {
                // Closes when the removed camera is selected and nothing else is shown.
                if (deviceID.equals(currentId) && 1 >= mDisplayDeviceIds.size()) {
                    toClose();
                    return;
                }

                ISinglePlayer deletePlayer = null;

                for (int i = mPlayers.size() - 1; i >= 0; i--) {
                    ISinglePlayer tempPlayer = mPlayers.get(i);
                    if (deviceID.equals(tempPlayer.getId())) {
                        deletePlayer = tempPlayer;
                        break;
                    }
                }

                if (null != deletePlayer) {
                    // Both id lists lose the camera so a later loadDisplay does not bring it back.
                    mDisplayDeviceIds.remove(deviceID);
                    mNewDeviceIds.remove(deviceID);

                    deletePlayer.release();
                    mBinding.glRoot.removeView(deletePlayer.getVideoView());
                    mPlayers.remove(deletePlayer);

                    String newCurrentId;
                    // If the removed camera was selected, the first remaining one takes over.
                    if (deviceID.equals(currentId)) {
                        newCurrentId = mDisplayDeviceIds.get(0);
                    } else {
                        newCurrentId = currentId;
                        // The selected player is deactivated here because updateCurrentSelected
                        // skips deactivation for an unchanged id but still activates it.
                        ISinglePlayer currentPlayer = getOperatePlayerById(newCurrentId);
                        if(null != currentPlayer) {
                            currentPlayer.deactivatePlayer();
                        }
                    }

                    // With one tile left, it switches to single mode before the control bar is
                    // rebuilt, so HD switching becomes available.
                    if (mPlayers.size() == 1) {
                        Map<String, Object> newConfig = new HashMap<>();
                        newConfig.put("fullscreenEnable", false);
                        newConfig.put("hdModeEnable", true);
                        mPlayers.get(0).updateConfig(newConfig);
                    }

                    // Clearing the timestamp guarantees the reselect below passes the 600 ms
                    // window.
                    lastUpdateSelectTime = 0;
                    updateCurrentSelected(newCurrentId);
                }
            }
        }
    }

    /**
     * Dismisses only a showing dialog and forgets it.
     */
    private void hideNeedUpgradeDialog() {
        if (null != upgradeDialog && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Shows the prompt only for a connected device whose upgrade state is at or above
     * IPC_FIRMWARE_UPGRADE.
     */
    private void showNeedUpgradeDialog(final String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        Device device = IPCManager.getInstance().getDeviceById(deviceID);
        if (null == device) {
            return;
        }

        if (DsCamUtils.isDeviceConnected(device)) {
            int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
            if (state >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE) {
                // The forced state switches to the forced message and removes the option to
                // ignore.
                boolean isForce = state == DsCamUpgradeManager.IPC_FIRMWARE_FORCE_UPGRADE;

                // "#plugin" in the message is replaced by the device name, or a single space if it
                // has none.
                String message = Local.s(getResources().getString(isForce ? R.string.ipc_upgrade_dialog_force : R.string.ipc_upgrade_dialog_nor))
                    .replace("#plugin", DeviceHelper.getString(device, "name", " "));

                upgradeDialog = AlertDialog.createBuilder(this)
                        .setContent(message)
                        .setOk(getString(R.string.update))
                        .setOKListener(() -> {
                            // Asks for the upgrade through EventBus and closes this screen.
                            EventBus.getDefault().post(new DsCamUpgradeEvent(deviceID));

                            toClose();
                        })
                        .setCancel(getString(R.string.ignore))
                        .setCancelListener(()-> {
                            // Ignoring a non-forced upgrade records the firmware version as
                            // ignored for this device.
                            if(!isForce) {
                                DsCamUpgradeManager.getInstance().ignoreFirmwarVersion(device);
                            }
                        })
                        .preBuilder();

                upgradeDialog.show();
            }
        }
    }

    private void hideDeviceOfflineDialog() {
        if (null != offlineDialog && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
            offlineDialog = null;
        }
    }

    /**
     * Offers to reconnect the camera or to configure its network again.
     */
    private void showDeviceOfflineDialog(final String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        Device device = IPCManager.getInstance().getDeviceById(deviceID);
        if (null == device) {
            return;
        }

        // Any open offline dialog is dismissed first, so only one is on screen.
        hideDeviceOfflineDialog();

        offlineDialog = AlertDialogV2
                .createBuilder(this)
                .setContent(getResources().getString(R.string.ipc_failed_to_connect_the_network))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setCancel(getResources().getString(R.string.cancel))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Reconnecting means disconnecting and then connecting again.
                        IPCManager.getInstance().disconnectDevice(device);
                        IPCManager.getInstance().connectDevice(device);
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Network setup happens elsewhere, so the request is posted and this
                        // screen closes.
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));

                        toClose();
                    }
                })
                .preBuilder();
        offlineDialog.show();
    }

    /**
     * Reports whether the camera is among the requested ids, which match the shown ones after each
     * completed change.
     */
    public boolean isContainIPC(String deviceID) {
        return mNewDeviceIds != null && mNewDeviceIds.contains(deviceID);
    }

    /**
     * Information dialog shown when a recording could not be saved for lack of space; its OK
     * listener does nothing here.
     */
    private void showRecordNoSpaceTip() {
        AlertDialogV2
                .createBuilder(this)
                .setContent(getResources().getString(R.string.save_live_record_no_space_tip))
                .setOk(getResources().getString(R.string.ok))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {

                    }
                }).preBuilder().show();
    }
}
