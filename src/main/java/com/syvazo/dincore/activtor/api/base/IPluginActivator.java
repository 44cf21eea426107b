/*
 * Declares the contract for an activator that owns a plugin scanner and binder, keeps lists of
 * scan and bind listeners, and stores setup data (context, device id and token) and Wi-Fi
 * credentials while it drives scanning and binding. BasePluginActivator is the base
 * implementation.
 */
package com.syvazo.dincore.activtor.api.base;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginScanner;
import com.syvazo.dincore.activtor.bean.Plugin;

public interface IPluginActivator {


    BasePluginScanner getPluginScanner();

    BasePluginBinder getPluginBinder();

    void setPluginBinder(BasePluginBinder binder);

    void addBindCallBack(IPluginBindCallBack callBack);

    void removeBindCallBack(IPluginBindCallBack callBack);

    void addScanCallBack(IPluginScanCallback callBack);

    void removeScanCallBack(IPluginScanCallback callBack);

    void setup(Context context, String deviceId, String deviceToken);

    void setup(Context context);

    void scan(String hubWifiName);

    void bindDevice(Plugin plugin);

    void stop();

    void destroyActivator();

    /**
     * In BasePluginActivator this is true only when both the device id and the token are
     * non-empty.
     */
    boolean isHavePanel();

    void setWifiSSID(String ssid);

    void setWifiPassword(String wifiPwd);

    String getWifiSSID();

    String getWifiPassword();

    boolean isHadSetWifi();
}
