/*
 * Binds one camera row in the main panel list. Outside edit mode it shows the more icon only when
 * the current home's level equals LocalKey.ADMIN, and it sends every tap on the video view to
 * onErrorIconClick. The click hooks here are empty, for subclasses to fill in. The last bound
 * holder is kept in a field that subclass click handlers read. An audio-permission check asks the
 * current fragment to request the permission when it is missing.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.player.CameraVideoView;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.config.LocalKey;

class BaseIPCItemDelegate implements IPCItemDelegate {

    protected MainActivity mMainActivity;
    /**
     * Set on every onBindItemViewHolder call, so it holds whichever row this delegate bound most
     * recently.
     */
    protected MainPanelIpcItemViewHolder holder;

    public BaseIPCItemDelegate(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    @Override
    public void onBindItemViewHolder(MainPanelIpcItemViewHolder itemHolder, int position, Device device) {

        this.holder = itemHolder;

        // In edit mode the more icon keeps whatever visibility it already had.
        if (!holder.isEditMode()) {
            if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
                holder.mIvMore.setVisibility(View.VISIBLE);
            } else {
                holder.mIvMore.setVisibility(View.GONE);
            }
        }

        if (!holder.isEditMode()) {
            // A tap anywhere on the video view goes to onErrorIconClick, so each subclass decides
            // what a tap does from the device state.
            holder.getCameraVideoView().setOnClickListener(v -> {
                onErrorIconClick(device, position, itemHolder.getCameraVideoView(), itemHolder.itemView);
            });
        }

    }

    @Override
    public void onPlayIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {

    }

    @Override
    public void onErrorIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent) {

    }

    @Override
    public void onFullscreenIconClick(Device device, int position, CameraVideoView videoView, View parent) {

    }

    /**
     * When DDSystemUtil.isMarshmallow() is false the check is skipped and true is returned. When
     * RECORD_AUDIO is not granted it asks the current BaseFragment, if any, to request it. It then
     * returns false straight away without waiting for the user's answer.
     */
    protected boolean hasAudioPermission() {
        boolean hasPermission = true;
        if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(mMainActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Fragment fragment = ActivityController.getInstance().currentFragment();
            if (fragment != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).requestAudioPermisiions();
            }
            hasPermission = false;
        }
        return hasPermission;
    }
}
