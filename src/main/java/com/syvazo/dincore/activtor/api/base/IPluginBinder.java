/*
 * Contract for a component that binds one Plugin, reports the result to registered bind listeners
 * and accepts an untyped configuration map.
 */
package com.syvazo.dincore.activtor.api.base;

import com.syvazo.dincore.activtor.bean.Plugin;

import java.util.Map;

public interface IPluginBinder {

    void bindDevice(Plugin plugin);

    void addBindCallBack(IPluginBindCallBack callBack);

    void removeBindCallBack(IPluginBindCallBack callBack);

    void stop();

    void destroyBinder();

    void configBinder(Map<String, Object> config);
}
