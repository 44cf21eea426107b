package com.syvazo.dscam;

/**
 * Posted when a DsCam device's connection status changes; screens showing that device reload
 * their state from it.
 */
public class DsCamStatusChange {

    private final String deviceID;

    public DsCamStatusChange(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    @Override
    public String toString() {
        return "DsCamStatusChange{deviceID='" + deviceID + "'}";
    }
}
