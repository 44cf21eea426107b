package com.syvazo.util;

import android.view.MotionEvent;
import android.view.View;

import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.event.ClickActionOnDeviceOfflineEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a camera's controls from acting while the camera is not connected: a touch on an offline
 * camera's control posts ClickActionOnDeviceOfflineEvent, a touch while it connects is dropped.
 */
public abstract class DsDeviceOfflineTouchListener implements View.OnTouchListener {
    private final String deviceId;

    public DsDeviceOfflineTouchListener(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The camera's networkState: DsCamUtils.OFFLINE, CONNECTING or CONNECTED. */
    public abstract int getDeviceStatus();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int status = getDeviceStatus();
        if (status == DsCamUtils.CONNECTED) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && status == DsCamUtils.OFFLINE) {
            EventBus.getDefault().post(new ClickActionOnDeviceOfflineEvent(deviceId));
        }
        return true;
    }
}
