/*
 * Immutable holder for one device id; the constructor parameter and the toString label call it
 * ipcId.
 */
package com.syvazo.model.event;

public class NeedSyncIpcTimezoneEvent {
    private final String deviceId;

    public NeedSyncIpcTimezoneEvent(String ipcId) {
        this.deviceId = ipcId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "NeedSyncIpcTimezoneEvent{" +
                "ipcId='" + deviceId + '\'' +
                '}';
    }
}
