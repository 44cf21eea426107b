package com.tuya.smart.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): a device found on the LAN. */
public interface ITuyaSearchDeviceListener {
    void onDeviceFind(String devId);
}
