/*
 * Immutable value holding the home id and device id of a motion-frequency push. Both are fixed at
 * construction, and toString prints both in single quotes.
 */
package com.syvazo.dscam.guide.event;

/**
 * 移动频率推送事件
 */
public class MotionFrequencyPushEvent {
    private final String homeId;
    private final String deviceId;

    public MotionFrequencyPushEvent(String homeId, String deviceId) {
        this.homeId = homeId;
        this.deviceId = deviceId;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "MotionFrequencyPushEvent{" +
                "homeId='" + homeId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
