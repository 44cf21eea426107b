/*
 * Immutable event carrying a device id, which is exposed through getDeviceId and included in
 * toString output.
 */
package com.syvazo.dscam;

public class DsCamUpgradeEvent {

    private final String deviceId;

    public DsCamUpgradeEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DsCamUpgradeEvent{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }
}
