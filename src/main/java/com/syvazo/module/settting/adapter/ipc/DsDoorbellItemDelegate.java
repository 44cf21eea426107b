/*
 * Doorbell version of the DsCam row delegate. It keeps the parent's binding but sends the more
 * icon to the doorbell settings. Play and video-view taps open the doorbell focus-mode player
 * directly, with no connection, upgrade or chip checks. Taps are skipped only in edit mode.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.view.View;

import com.syvazo.dincore.common.Device;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.doorbell.play.DsDoorbellPlayFocusModeActivity;
import com.syvazo.module.doorbell.setting.DsDoorbellSettingFragment;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;

class DsDoorbellItemDelegate extends DsCamIpcItemDelegate {

    private String TAG = getClass().getSimpleName();

    public DsDoorbellItemDelegate(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void onBindItemViewHolder(MainPanelIpcItemViewHolder itemHolder, int position, Device device) {
        super.onBindItemViewHolder(itemHolder, position, device);
        // Replaces the listener the parent set, so more taps open the doorbell settings even while
        // the device is connecting.
        itemHolder.mIvMore.setOnClickListener(v -> mMainActivity.addCommonFragment(DsDoorbellSettingFragment.newInstance(device.getId())));


    }

    @Override
    public void onPlayIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {
        if (holder.isEditMode()) {
            return;
        }
        mMainActivity.setNotNeedToLogin(false);
        DsDoorbellPlayFocusModeActivity.startActivity(mMainActivity, device.getId(), false, false, false, null);
    }

    @Override
    public void onErrorIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {
        if (holder.isEditMode()) {
            return;
        }
        mMainActivity.setNotNeedToLogin(false);
        // Same action as a play tap, so an offline doorbell opens the player instead of the
        // offline dialog.
        DsDoorbellPlayFocusModeActivity.startActivity(mMainActivity, device.getId(), false, false, false, null);
    }

}
