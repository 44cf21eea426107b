/*
 * Contract for a plugin service, loaded and unloaded by PluginServiceManager, which DeviceManager
 * queries for devices, type lookups, binders and releases.
 */
package com.syvazo.dincore.common;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;

import java.util.List;
import java.util.Map;

public interface IService {
    void load();

    void unLoad();

    void config(Map<String, Object> arg);

    List<Device> fetchDevices();

    List<Device> getDeviceByType(String sub);

    Device getDevice(String id);

    BasePluginBinder createPluginBinder(Context context, String type);

    boolean releaseDeviceByType(String sub);
}
