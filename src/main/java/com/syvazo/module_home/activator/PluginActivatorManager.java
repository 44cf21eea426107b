/*
 * Singleton activator that chooses a plugin binder by string key, creates it through DinHome, and
 * sends scan and bind requests to the inherited scanner and binder. setup(Context) reads the
 * current device id from KV and looks up that device's token, then hands both to the inherited
 * three-argument setup. scan and bindDevice call checkSetup first, so setup is expected to run
 * before them. bindDevice and every create method overwrite the shared mPluginBinder field, so
 * getPluginBinder returns whichever binder was assigned last.
 */
package com.syvazo.module_home.activator;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.PanelPluginScanner;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginActivator;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.bean.Home;

import java.util.HashMap;
import java.util.Map;

public class PluginActivatorManager extends BasePluginActivator {

    /**
     * Keys passed to DinHome.createPluginBinder; each string selects one binder type, so a value
     * must match what that factory recognises or it may return no binder.
     */
    private static final String BINDER_KEY_PANEL = "panel_binder";
    private static final String BINDER_KEY_DSCAM = "dscam_binder";
    private static final String BINDER_KEY_DSCAM_NETWORK_MANAGER = "dscam_network_binder";
    private static final String BINDER_KEY_TRIGGER_PLUGIN = "trigger_device_binder";
    private static final String BINDER_KEY_DIN_PLUGIN = "din_plugin_binder";
    private static final String BINDER_KEY_TUYA = "tuya_binder";
    private static final String BINDER_KEY_HEARTLAI = "heartlai_binder";
    private static final String BINDER_KEY_DSDOORBELL = "dsdoorbell_binder";
    private static final String BINDER_KEY_DSDOORBELL_NETWORK_MANAGER = "dsdoorbell_network_binder";
    private static final String BINDER_KEY_DSCAM_V006 = "dscam_v006_binder";
    private static final String BINDER_KEY_DSCAM_V006_NETWORK_MANAGER = "dscam_v006_network_binder";

    /**
     * Private so that the Holder field is the only instance.
     */
    private PluginActivatorManager() {
    }

    @Override
    public void setup(Context context) {
        // A missing KV entry gives a null panelId, which is passed on unchanged; the token falls
        // back to null when the device has no "deviceToken" value.
        String panelId = KV.getString("CURRENT_DEVICE_ID", null);
        Device device = DinHome.getInstance().getDevice(panelId);
        String deviceToken = DeviceHelper.getString(device, "deviceToken", null);
        setup(context, panelId, deviceToken);
    }

    @Override
    public void scan(String deviceType) {
        // Inherited guard, run before the scanner or mDeviceId is used.
        checkSetup();
        // The scanner is built on the first scan and then reused, so this activator is added as
        // its scan callback only once rather than on every scan.
        if (mPluginScanner == null) {
            mPluginScanner = new PanelPluginScanner();
            mPluginScanner.addScanCallBack(this);
        }

        Map<String, Object> configMap = new HashMap<String, Object>();
        Home home = DinHome.getInstance().getCurrentHome();
        // home_id is added only when a current home exists; otherwise the scanner gets an empty
        // config map.
        if (home != null) {
            configMap.put("home_id", DinHome.getInstance().getCurrentHome().getHomeID());
        }
        // mDeviceId is the inherited device id, sent together with the requested type and the
        // config map.
        getPluginScanner().scan(deviceType, mDeviceId, configMap);
    }

    @Override
    public void bindDevice(Plugin plugin) {
        checkSetup();

        // A null plugin reports -103 and returns before mPluginBinder is touched, so the previous
        // binder stays in place.
        if (plugin == null) {
            callBackBindResult(-103, "plugin is null");
            return;
        } else {
            // Binder choice by type name: "WIFI Bulb" or "WIFI Plug" picks BINDER_KEY_TUYA with
            // Wi-Fi config, "1F" picks BINDER_KEY_HEARTLAI, and any other name, empty or null
            // included, picks BINDER_KEY_DIN_PLUGIN.
            if (!TextUtils.isEmpty(plugin.getPluginTypeName())
                    && ("WIFI Bulb".equals(plugin.getPluginTypeName()) || "WIFI Plug".equals(plugin.getPluginTypeName()))) {

                // Without stored Wi-Fi credentials this throws instead of reporting through the
                // bind callback, so callers must set them first.
                if (!isHadSetWifi()) {
                    throw new NullPointerException("You must call method getWifiSSID and setWifiPassword before bind tuya plugin.");
                }

                mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_TUYA);
                if (mPluginBinder != null) {
                    // The credentials go in under the keys "ssid" and "ssidPwd" before bindDevice
                    // runs.
                    Map<String, Object> configMap = new HashMap<>();
                    configMap.put("ssid", mWifiSSID);
                    configMap.put("ssidPwd", mWifiPassword);
                    mPluginBinder.configBinder(configMap);
                }
            } else if ("1F".equals(plugin.getPluginTypeName())) {
                mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_HEARTLAI);
            } else {
                mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DIN_PLUGIN);
            }
        }

        // When DinHome returns no binder for the chosen key, -104 is reported and the bind stops
        // here.
        if (getPluginBinder() == null) {
            FileLog.e(TAG, "Empty plugin binder");
            callBackBindResult(-104, "Undefine plugin binder.");
            return;
        }

        // This activator is added as the bind callback before the bind starts.
        mPluginBinder.addBindCallBack(this);

        getPluginBinder().bindDevice(plugin);
    }

    /**
     * Replaces mPluginBinder with a new binder for its key and returns it, or null when DinHome
     * gives none; each create method below follows this pattern.
     */
    public BasePluginBinder createPanelBinder() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_PANEL);
        return mPluginBinder;
    }

    public BasePluginBinder createDsCamBinder() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSCAM);
        return mPluginBinder;
    }

    public BasePluginBinder createDsCamNetworkManager() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSCAM_NETWORK_MANAGER);
        return mPluginBinder;
    }

    /**
     * The panelIp argument reaches the binder as config key "panelIp", set only when a binder was
     * created.
     */
    public BasePluginBinder createTriggerDeviceBinder(String panelIp) {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_TRIGGER_PLUGIN);

        if (mPluginBinder != null) {
            Map<String, Object> configMap = new HashMap<>();
            configMap.put("panelIp", panelIp);
            mPluginBinder.configBinder(configMap);
        }

        return mPluginBinder;
    }

    public BasePluginBinder createDsDoorbellBinder() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSDOORBELL);
        return mPluginBinder;
    }

    public BasePluginBinder createDsDoorbellNetworkManager() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSDOORBELL_NETWORK_MANAGER);
        return mPluginBinder;
    }

    public BasePluginBinder createDsCamV006Binder() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSCAM_V006);
        return mPluginBinder;
    }

    public BasePluginBinder createDsCamV006NetworkManager() {
        mPluginBinder = DinHome.getInstance().createPluginBinder(mContext, BINDER_KEY_DSCAM_V006_NETWORK_MANAGER);
        return mPluginBinder;
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads Holder, and JVM class
     * initialisation makes that happen only once.
     */
    public static PluginActivatorManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final PluginActivatorManager instance = new PluginActivatorManager();
    }
}
