package com.tuya.smart.home.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): a device of the home changed. */
public interface ITuyaHomeDeviceStatusListener {
    void onDeviceDpUpdate(String devId, String dpStr);

    void onDeviceStatusChanged(String devId, boolean online);

    void onDeviceInfoUpdate(String devId);
}
