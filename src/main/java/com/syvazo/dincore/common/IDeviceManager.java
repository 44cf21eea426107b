/*
 * Contract for the device facade that DeviceManager implements: configuration, cached and freshly
 * fetched device lists, lookups, listener registration, binder creation and release.
 */
package com.syvazo.dincore.common;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;

import java.util.List;
import java.util.Map;

public interface IDeviceManager {

    void config(Map<String, Object> arg);

    List<Device> getDevices();

    Device getDevice(String id);


    List<Device> fetchDevice();

    List<Device> getDeviceByType(String sub);

    /**
     *  释放指定类型的插件实例
     */
    boolean releaseDeviceByType(String sub);

    void registerDeviceListChangeListener(IDeviceListChangeListener listChangeListener);

    void unRegisterDeviceListChangeListener(IDeviceListChangeListener listChangeListener);

    /**
     * 创建插件对应的Binder 对象
     */
    BasePluginBinder createPluginBinder(Context context, String pluginId);

    void release();

}
