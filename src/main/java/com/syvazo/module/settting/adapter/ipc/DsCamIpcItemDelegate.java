/*
 * Binds a DsCam camera row and handles taps on it. Binding first resets the battery, wifi and dot
 * widgets. It then draws one of three states: connected (battery or charging icon, wifi signal,
 * and an updating icon when a firmware upgrade is pending), connecting (text plus loading view) or
 * offline (text plus warning icon). Play and video-view taps pass the same gate: edit mode, a
 * pending upgrade or an empty chip value stops them. Otherwise the full-screen player opens with
 * just this camera. Taps on an offline camera show a reconnect dialog unless an upgrade fragment
 * is open.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dscam.DsCamIPCSettingFragment;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamNetWorkSetting;
import com.syvazo.dscam.DsCamStatusChange;
import com.syvazo.dscam.DsCamUpgradeFragment;
import com.syvazo.dscam.DsCamUpgradeManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class DsCamIpcItemDelegate extends BaseIPCItemDelegate {

    private String TAG = getClass().getSimpleName();

    public DsCamIpcItemDelegate(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onBindItemViewHolder(MainPanelIpcItemViewHolder itemHolder, int position, Device device) {
        // Runs first so the more-icon visibility and the video-view tap routing are in place
        // before this row's state is drawn.
        super.onBindItemViewHolder(itemHolder, position, device);
        itemHolder.mTvIpcName.setText((String) MapUtils.get(device.getInfo(), "name", ""));

        // Drawable, wifi icon and dot are reset before the state branches, because a recycled
        // holder still shows the previous device's state.
        itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        itemHolder.mIvWifiRssi.setVisibility(View.GONE);
        itemHolder.setDotVisible(false);
        if (DsCamUtils.isDeviceConnected(device)) {
            // The dot marks a connected camera whose timezone is not yet synced.
            itemHolder.setDotVisible(!DsCamUtils.isIpcTimezoneSynced(device));
            // Stops any rotation left over from an earlier loading state before a new icon is
            // chosen.
            itemHolder.mTvBattery.clearAnimation();
            if (DsCamUtils.getDeviceIsCharge(device)) {
                // A negative battery value means the level is not known yet, so a rotating loading
                // icon is shown instead of the AC icon.
                if (DsCamUtils.getDeviceBattery(device) >= 0) {
                    itemHolder.mTvBattery.setLocalText("");
                    itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plugin_list_battery_ac, 0, 0, 0);
                    itemHolder.mTvBattery.setCompoundDrawablePadding(0);
                } else {
                    itemHolder.mTvBattery.setLocalText("");
                    itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plugin_list_status_loading, 0, 0, 0);
                    itemHolder.mTvBattery.setCompoundDrawablePadding(0);
                    itemHolder.mTvBattery.startAnimation(AnimationUtils.loadAnimation(mMainActivity, R.anim.rotation));
                }
            } else {
                if (DsCamUtils.getDeviceBattery(device) >= 0) {
                    itemHolder.mTvBattery.setLocalText("");
                    // The icon comes from getBatteryIcon; for example 45 gives the half icon.
                    itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(getBatteryIcon(DsCamUtils.getDeviceBattery(device)), 0, 0, 0);
                    itemHolder.mTvBattery.setCompoundDrawablePadding(0);
                } else {
                    itemHolder.mTvBattery.setLocalText("");
                    itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plugin_list_status_loading, 0, 0, 0);
                    itemHolder.mTvBattery.setCompoundDrawablePadding(0);
                    itemHolder.mTvBattery.startAnimation(AnimationUtils.loadAnimation(mMainActivity, R.anim.rotation));
                }
            }
            if (itemHolder.getCameraVideoView() != null) {
                // False means binding only marks the row as updating; the dialog is shown later,
                // on a tap.
                if (checkNeedUpgrade(device, false)) {
                    itemHolder.getCameraVideoView().showError();
                    itemHolder.getCameraVideoView().getErrorIcon().setImageResource(R.drawable.icon_ipc_updating);
                } else {
                    itemHolder.getCameraVideoView().showPlay();
                }
            }

            // The wifi signal shows only outside edit mode; otherwise it stays hidden from the
            // reset above.
            if (!itemHolder.isEditMode()) {
                itemHolder.mIvWifiRssi.setVisibility(View.VISIBLE);
                itemHolder.mIvWifiRssi.setImageResource(DsCamUtils.getDeviceWifiRssiIconResId(device));
            }
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            itemHolder.mTvBattery.clearAnimation();
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_connecting));
            // Text states put 3dp between icon and text, while the icon-only states above use 0.
            itemHolder.mTvBattery.setCompoundDrawablePadding(DensityUtils.dp2px(mMainActivity, 3));
            if (itemHolder.getCameraVideoView() != null) {
                itemHolder.getCameraVideoView().showLoading();
            }
        } else {
            itemHolder.mTvBattery.clearAnimation();
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_offline));
            itemHolder.mTvBattery.setCompoundDrawablePadding(DensityUtils.dp2px(mMainActivity, 3));
            if (itemHolder.getCameraVideoView() != null) {
                itemHolder.getCameraVideoView().showError();
                itemHolder.getCameraVideoView().getErrorIcon().setImageResource(R.drawable.icon_ipc_warning);
            }
        }


        // Taps on the more icon do nothing while the camera is connecting; otherwise they open the
        // camera's settings fragment by device id.
        itemHolder.mIvMore.setOnClickListener(v -> {
            if (DsCamUtils.isDeviceConnecting(device)) {
                return;
            }
            mMainActivity.addCommonFragment(DsCamIPCSettingFragment.newInstance(device.getId()));
        });


        // set cover image
        String snapshotPath = DeviceHelper.getString(device, "snapshot", "");
        // An empty path, or a path whose file no longer exists, falls back to the default cover
        // image.
        if (!TextUtils.isEmpty(snapshotPath)) {
            File file = new File(snapshotPath);
            if (file.exists()) {
                itemHolder.getCameraVideoView().setCoverImageUri(Uri.fromFile(file));
            } else {
                itemHolder.getCameraVideoView().setDefaultCoverImage(R.drawable.img_ipc_view_default);
            }
        } else {
            itemHolder.getCameraVideoView().setDefaultCoverImage(R.drawable.img_ipc_view_default);
        }
    }

    @Override
    public void onPlayIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {
        super.onPlayIconClick(device, position, videoViewRoot, parent);
        // Nothing happens while the held row is in edit mode.
        if (holder.isEditMode()) {
            return;
        }
        // This overload shows the upgrade dialog itself when it returns true.
        if (checkNeedUpgrade(device)) {
            return;
        }

        // A device without a chip value is not opened in the player.
        if (TextUtils.isEmpty(DeviceHelper.getString(device, "chip", ""))) {
            return;
        }
        goFullplayPage(device);
    }

    @Override
    public void onErrorIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {
        super.onErrorIconClick(device, position, videoViewRoot, parent);
        if (holder.isEditMode()) {
            return;
        }
        // Connected cameras go through the same gate as a play tap. Connecting cameras ignore the
        // tap, and any other state shows the offline dialog.
        if (DsCamUtils.isDeviceConnected(device)) {

            if (checkNeedUpgrade(device)) {
                return;
            }

            if (TextUtils.isEmpty(DeviceHelper.getString(device, "chip", ""))) {
                return;
            }
            goFullplayPage(device);
        } else if (!DsCamUtils.isDeviceConnecting(device)) {
            showDeviceOfflineDialog(device);
        }
    }

    @Override
    public void onFullscreenIconClick(Device device, int position, CameraVideoView videoView, View parent) {
        super.onFullscreenIconClick(device, position, videoView, parent);
        DDLog.i(TAG, "onFullscreenIconClick, position: " + position);

    }

    /**
     * Maps a level to an icon: above 60 is full, 21 to 60 is half, 0 to 20 is low, and negative
     * gives 0 (no drawable). For example 60 is half and 61 is full.
     */
    private int getBatteryIcon(int battery) {
        if (battery < 0) {
            return 0;
        } else if (battery > 60) {
            return R.drawable.icon_plugin_list_battery_full;
        } else if (battery > 20) {
            return R.drawable.icon_plugin_list_battery_half;
        } else {
            return R.drawable.icon_plugin_list_battery_low;
        }
    }

    /**
     * True only for a connected device whose firmware upgrade state is 2 or more; a state of
     * exactly 3 makes the dialog a forced one. A disconnected device always returns false.
     */
    private boolean checkNeedUpgrade(Device device, boolean showDialog) {

        boolean isConnected = DsCamUtils.isDeviceConnected(device);

        if (isConnected) {
            final int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId());
            if (state >= 2) {
                if (showDialog)
                    showUpgradeDialog(device, state == 3);
                return true;
            }
        }
        return false;
    }
    private boolean checkNeedUpgrade(Device device) {
        return checkNeedUpgrade(device, true);
    }

    private void showUpgradeDialog(Device device, boolean isForce) {

        // The device name replaces the #plugin placeholder in the localized text; a missing name
        // becomes a single space.
        String content = Local.s(mMainActivity.getResources().getString(isForce ? R.string.ipc_upgrade_dialog_force : R.string.ipc_upgrade_dialog_nor)).replace("#plugin", DeviceHelper.getString(device, "name", " "));
        AlertDialog.createBuilder(mMainActivity).setContent(content)
                .setOk(mMainActivity.getString(R.string.update))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        mMainActivity.addCommonFragment(DsCamUpgradeFragment.newInstance(device.getId(), true));
                    }
                })
                .setCancel(mMainActivity.getString(R.string.ignore))
                .setCancelListener(new AlertDialog.AlertCancelClickCallback() {
                    @Override
                    public void onClick() {
                        // For a forced upgrade, ignore only closes the dialog. Otherwise the
                        // firmware version is marked as ignored, and status and list events are
                        // posted so the rows can redraw.
                        if (!isForce) {
                            DsCamUpgradeManager.getInstance().ignoreFirmwarVersion(device);
                            EventBus.getDefault().post(new DsCamStatusChange(device.getId()));
                            EventBus.getDefault().post(new IPCListUpdateEvent());
                        }
                    }
                })
                .preBuilder().show();
    }


    public void showDeviceOfflineDialog(final Device device) {

        // No offline dialog is shown while a DsCamUpgradeFragment is open.
        if (ActivityController.getInstance().getFragment(DsCamUpgradeFragment.class) != null) {
            DDLog.w(TAG, "showDeviceOfflineDialog: ipc升级中不弹离线弹窗");
            return;
        }

        // The dialog has two actions: reconnect calls IPCManager.connectDevice, and reconfigure
        // posts a DsCamNetWorkSetting event carrying the device id.
        AlertDialogV2 offlineDialog = AlertDialogV2.createBuilder(mMainActivity)
                .setContent(mMainActivity.getResources().getString(R.string.ipc_failed_to_connect_the_network))
                .setOk(mMainActivity.getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(mMainActivity.getResources().getString(R.string.ipc_reconfigure_the_network))
                .setCancel(mMainActivity.getResources().getString(R.string.cancel))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        IPCManager.getInstance().connectDevice(device);
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                    }
                })
                .preBuilder();

        offlineDialog.show();
    }

    private void goFullplayPage(Device device) {
        // Called on the activity before the player activity starts, the same as in the doorbell
        // delegate.
        mMainActivity.setNotNeedToLogin(false);
        // The player takes a list of camera ids; here the list holds only this camera.
        ArrayList<String> cameraIds = new ArrayList<>();
        cameraIds.add(device.getId());
        DsCamMultiFullPlayActivity.start(mMainActivity, cameraIds);
    }
}
