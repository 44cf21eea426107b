/*
 * Per-camera-type callbacks that IpcItemSection picks for each device. One method binds a row's
 * view holder. The others handle play, error and fullscreen taps on that row's CameraVideoView,
 * and each receives the resolved Device and its position.
 */
package com.syvazo.module.settting.adapter.ipc;

import android.view.View;

import com.syvazo.dincore.common.Device;
import com.syvazo.model.panel.MainPanelIpcItemViewHolder;
import com.syvazo.module.ipc.player.CameraVideoView;

public interface IPCItemDelegate {

    void onBindItemViewHolder(MainPanelIpcItemViewHolder itemHolder, int position, Device device);

    void onPlayIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent);

    void onErrorIconClick(Device device, int position, CameraVideoView videoViewRoot, View parent);

    void onFullscreenIconClick(Device device, int position, CameraVideoView videoView, View parent);
}
