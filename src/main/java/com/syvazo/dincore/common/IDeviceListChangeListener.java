/*
 * Called by DeviceManager with the added device, or with the removed device's id.
 */
package com.syvazo.dincore.common;

public interface IDeviceListChangeListener {
    void onDeviceAdd(Device device);
    void onDeviceRemove(String id);
}
