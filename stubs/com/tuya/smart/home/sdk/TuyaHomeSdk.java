package com.tuya.smart.home.sdk;

import android.app.Application;

import com.iget.m5.standin.tuya.TuyaSdkStandIn;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.presenter.TuyaHomeDataManager;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaActivatorManager;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * Stand-in for the Tuya home SDK's entry point (not the real one): its parts talk to the Tuya cloud stand-in
 * (com.iget.m5.standin.tuya); the device data goes through the project's own TuyaHomeDataManager.
 */
public class TuyaHomeSdk {
    private static volatile INeedLoginListener needLoginListener;
    private static volatile boolean debugMode;

    static {
        // the SDK's plugins are in place before anything asks for its data manager
        PluginManager.registerService(ITuyaDevicePlugin.class, new TuyaSdkStandIn.DevicePlugin());
    }

    public static void init(Application application, String appKey, String appSecret) {
        TuyaBaseSdk.init(application);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onDestroy() {
        needLoginListener = null;
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return TuyaSdkStandIn.USER;
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return TuyaHomeDataManager.getInstance();
    }

    public static ITuyaActivatorManager getActivatorInstance() {
        return TuyaSdkStandIn.ACTIVATOR;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return TuyaSdkStandIn.HOME_MANAGER;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new TuyaSdkStandIn.Home(homeId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new TuyaSdkStandIn.Device(devId);
    }
}
