/*
 * Receives a motion download's progress as current out of total, with each step's path or error,
 * on top of the final Boolean result and exception from IGlobalTaskListener.
 */
package com.syvazo.module.ipc.common.video.global.motion;

import com.syvazo.module.ipc.common.video.global.base.IGlobalTaskListener;

public interface MotionDownloadListener extends IGlobalTaskListener<Boolean> {
    void onDownloadSuccess(int current, int total, String durlPath);

    void onDownloadError(int current, int total, Throwable throwable);

    void onCurrent(int current, int total);
}
