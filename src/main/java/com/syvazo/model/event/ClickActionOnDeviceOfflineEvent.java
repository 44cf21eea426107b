package com.syvazo.model.event;

/**
 * Posted when the user acts on a setting of a camera that is offline; the camera's setting screen
 * answers it with the offline dialog.
 */
public class ClickActionOnDeviceOfflineEvent {
    private final String deviceId;

    public ClickActionOnDeviceOfflineEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
