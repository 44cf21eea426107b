/*
 * Event that carries the id of a single camera, fixed when it is built.
 */
package com.syvazo.module.settting.adapter.ipc;

public class FullPlayBackEvent {

    private final String mCameraId;

    public FullPlayBackEvent(String cameraId) {
        mCameraId = cameraId;
    }

    public String getCameraId() {
        return mCameraId;
    }
}
