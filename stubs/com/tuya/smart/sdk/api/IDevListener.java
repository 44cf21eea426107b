package com.tuya.smart.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): what one device reports. */
public interface IDevListener {
    void onDpUpdate(String devId, String dpStr);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean status);

    void onDevInfoUpdate(String devId);
}
