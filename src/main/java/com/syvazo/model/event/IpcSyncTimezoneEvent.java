/*
 * Immutable message about one device id whose two constructors produce two kinds of event. The
 * one-argument form sets both request and ignored to false, while the two-argument form sets
 * request to true and takes ignored from the caller, so ignored can only be true when request is
 * true.
 */
package com.syvazo.model.event;

public class IpcSyncTimezoneEvent {
    private final String deviceId;
    private final boolean request;
    private final boolean ignored;

    public IpcSyncTimezoneEvent(String deviceId) {
        this.deviceId = deviceId;
        this.request = false;
        this.ignored = false;
    }

    public IpcSyncTimezoneEvent(String deviceId, boolean ignored) {
        this.deviceId = deviceId;
        this.request = true;
        this.ignored = ignored;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isRequest() {
        return request;
    }

    public boolean isIgnored() {
        return ignored;
    }

    @Override
    public String toString() {
        return "IpcSyncTimezoneEvent{" +
                "deviceId='" + deviceId + '\'' +
                ", request=" + request +
                ", ignored=" + ignored +
                '}';
    }
}
