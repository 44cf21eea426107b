/*
 * Holds the ID of one camera device, readable and replaceable through its getter and setter.
 */
package com.syvazo.dscam;

public class DsCamNetWorkSetting {
    private String deviceID;

    public DsCamNetWorkSetting(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
