/*
 * Listener told a device id and whether that device is now online.
 */
package com.syvazo.module_tuya.tuya;

public interface ITuyaDeviceChange {

    void onDeviceChange(boolean isOnline, String devId);

}
