/*
 * Renders and handles taps for one HeartLai camera row in the main panel's camera list, on top of
 * the shared behaviour of BaseIPCItemDelegate. Binding turns the device's connection state into a
 * status text and a play, loading or error overlay on the CameraVideoView, and loads any saved
 * snapshot as the cover. Play, error, fullscreen and more taps are gated by edit mode and by
 * checkIsDefaultPassword, which blocks entry while a connected camera still uses its default
 * password. Only home admins see the password dialogs. The dialogs send their results to the
 * camera as command maps through Device.submit.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.ipc.common.IPCSettingFragment;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.iget.m5.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.syvazo.config.LocalKey;

class HeartLaiIpcItemDelegate extends BaseIPCItemDelegate {


    public HeartLaiIpcItemDelegate(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void onBindItemViewHolder(MainPanelIpcItemViewHolder itemHolder, int position, Device device) {
        // The base binding runs first, so the HeartLai-specific view settings below are applied
        // after it.
        super.onBindItemViewHolder(itemHolder, position, device);
        itemHolder.mTvIpcName.setText(DeviceHelper.getString(device, "name", ""));
        // HeartLai rows show no dot, battery icon or Wi-Fi signal, and mTvBattery is reused only
        // as the status label.
        itemHolder.setDotVisible(false);
        itemHolder.mTvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        itemHolder.mIvWifiRssi.setVisibility(View.GONE);
        //设置状态
        if (HeartLaiUtils.isDeviceConnected(device)) {
            // States are tested in the order connected, connecting, then wrong password, and
            // anything else counts as offline.
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_online));
            itemHolder.getCameraVideoView().showPlay();
            // A connected camera that still has its default password shows the error overlay
            // instead of play. Tapping it then goes through onErrorIconClick and its password
            // check.
            if (HeartLaiUtils.isDefaultPassword(device)) {
                itemHolder.getCameraVideoView().showError();
            }

        } else if (HeartLaiUtils.isDeviceConnecting(device)) {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_connecting));
            itemHolder.getCameraVideoView().showLoading();

        } else if (HeartLaiUtils.isDeviceWrongPassword(device)) {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_wrong_password));
            itemHolder.getCameraVideoView().showError();
        } else {
            itemHolder.mTvBattery.setLocalText(mMainActivity.getResources().getString(R.string.ipc_status_offline));
            itemHolder.getCameraVideoView().showError();
        }

        // The listener is set again on each bind, so it captures the device currently bound to
        // this holder.
        itemHolder.mIvMore.setOnClickListener(v -> {
            clickMore(device);
        });
        //显示缩略图
        String snapshotPath = DeviceHelper.getString(device, "snapshot", "");
        // Falls back to the default cover when the path is empty or when the file does not exist
        // on disk.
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
        // The base handler runs even in edit mode, and only opening the player is skipped while
        // the panel is being edited.
        if (holder.isEditMode()) {
            return;
        }
        // The player is keyed by the cameraPID info value, which is an empty string when it is
        // missing.
        HeartLaiFullPlayActivity.startActivity(mMainActivity, DeviceHelper.getString(device, "cameraPID", ""));
    }

    @Override
    public void onErrorIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {
        super.onErrorIconClick(device, position, videoViewRoot, parent);
        if (holder.isEditMode()) {
            return;
        }
        // The default-password check runs before the wrong-password check. A connected camera with
        // the default password therefore never reaches the player from here.
        if (checkIsDefaultPassword(device)) {
            return;
        }
        if (HeartLaiUtils.isDeviceWrongPassword(device)) {
            // For a wrong password, only admins get the re-entry dialog, and a tap from any other
            // member does nothing.
            if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
                toShowWrongPasswordDialog(device);
            }
        } else {
            // Offline and other error states open the full player directly.
            HeartLaiFullPlayActivity.startActivity(mMainActivity, DeviceHelper.getString(device, "cameraPID", ""));
        }
    }

    @Override
    public void onFullscreenIconClick(Device device, int position, CameraVideoView videoView, View parent) {
        super.onFullscreenIconClick(device, position, videoView, parent);
        // There is no edit-mode check here, so fullscreen still opens while editing, blocked only
        // by the default-password gate.
        if (checkIsDefaultPassword(device)) {
            return;
        }
        HeartLaiFullPlayActivity.startActivity(mMainActivity, DeviceHelper.getString(device, "cameraPID", ""));
    }

    /**
     * Opens the settings page for the device by its id, unless the default-password gate stops it.
     */
    private void clickMore(Device device) {
        if (checkIsDefaultPassword(device)) {
            return;
        }
        mMainActivity.addCommonFragment(IPCSettingFragment.newInstance(device.getId()));
    }


    /**
     * Returns true, which makes the caller abort its action, whenever the camera is connected and
     * on its default password. The change prompt is shown only to admins. Example: connected,
     * default password, non-admin gives no dialog and returns true, so the settings page stays
     * closed.
     */
    private boolean checkIsDefaultPassword(Device device) {
        if (HeartLaiUtils.isDeviceConnected(device) && HeartLaiUtils.isDefaultPassword(device)) {
            if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
                showNeedChangePasswordDialog(device);
            }
            return true;
        }
        return false;
    }

    /**
     * 请输入新的密码
     */
    private void showNeedChangePasswordDialog(Device device) {
        // Shows a notice first, and only its OK button opens the password editor.
        mMainActivity.showToast(mMainActivity.getResources().getString(R.string.ipc_need_change_password), new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                // With auto-dismiss off, this dialog is closed here only after a non-empty
                // password has been entered. A loading screen is shown and
                // operate_camera_change_password is submitted with that password before the
                // dismiss.
                EdittextDialog.createBuilder(mMainActivity).setOk(mMainActivity.getResources().getString(R.string.Confirm)).
                        setCancel(mMainActivity.getResources().getString(R.string.Cancel)).setDefaultName("admin")
                        .setContent(mMainActivity.getResources().getString(R.string.ipc_input_password)).setAutoDismiss(false).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String name) {
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        mMainActivity.showBlueTimeOutLoadinFramgmentWithBack();
                        Map<String, Object> cmd = new HashMap<>();
                        cmd.put("cmd", "operate_camera_change_password");
                        cmd.put("password", name);
                        device.submit(cmd);
                        dialog.dismiss();
                    }
                }).preBuilder().show();
            }
        });
    }

    /**
     * 显示密码错误对话框
     */
    public void toShowWrongPasswordDialog(Device device) {
        // Any exception thrown while building or showing the dialogs is caught and dropped.
        try {
            // Devices that HeartLaiUtils does not report as HeartLai get no dialog.
            if (HeartLaiUtils.isHeartLaiDevice(device)) {
                // Offers two actions: re-entering the password, or the second button, which opens
                // the AP setup steps for this camera.
                AlertDialogV2.createBuilder(mMainActivity).setOk(mMainActivity.getResources().getString(R.string.ipc_input_password_hint)).setOkV2(
                        mMainActivity.getResources().getString(R.string.modify_plugs_network_2))
                        .setCancel("Cancel").setContent(mMainActivity.getResources().getString(R.string.ipc_wrong_password_ap))
                        .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            EdittextDialog.createBuilder(mMainActivity).setOk(mMainActivity.getResources().getString(R.string.Confirm)).
                                    setCancel(mMainActivity.getResources().getString(R.string.Cancel)).setDefaultName("")
                                    .setContent(mMainActivity.getResources().getString(R.string.ipc_input_password)).setAutoDismiss(true).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                                @Override
                                public void onOkClick(EdittextDialog dialog, String name) {
                                    if (TextUtils.isEmpty(name)) {
                                        return;
                                    }
                                    // The new password is written into the device info before the
                                    // connect command is submitted. The command map itself carries
                                    // only the cmd key.
                                    device.getInfo().put("password", name);
                                    Map<String, Object> cmd = new HashMap<>();
                                    cmd.put("cmd", "operate_camera_connect");
                                    device.submit(cmd);
                                    dialog.dismiss();
                                }
                            }).preBuilder().show();
                        }
                    }).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            // Passes the stored sourceData JSON, or "{}" when it is absent,
                            // together with the IPC type that HeartLaiUtils reports for the
                            // device.
                            mMainActivity.addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(DeviceHelper.getString(device, "sourceData", "{}"), false, HeartLaiUtils.getSourceDataIpcType(device)));
                        }
                    }).preBuilder().show();
                }
        } catch (Exception e) {

        }
    }
}
