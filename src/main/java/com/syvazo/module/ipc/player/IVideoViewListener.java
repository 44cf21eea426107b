/*
 * Callbacks for clicks on a CameraVideoView's play, fullscreen and error icons, each given a
 * position, the view and an inner view.
 */
package com.syvazo.module.ipc.player;

import android.view.View;

public interface IVideoViewListener {

    void onPlayIconClick(int position, CameraVideoView view, View innerView);

    void onFullscreenIconClick(int position, CameraVideoView view, View innerView);

    void onErrorIconClick(int position, CameraVideoView view, View innerView);
}
