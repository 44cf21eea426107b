package com.syvazo.dscam.guide.event;

/**
 * Posted when a camera has just been added, so the main page shows the camera's guide tips.
 */
public class ShowDsCamGuideTipEvent {

    private final String deviceId;

    public ShowDsCamGuideTipEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "ShowDsCamGuideTipEvent{deviceId='" + deviceId + "'}";
    }
}
