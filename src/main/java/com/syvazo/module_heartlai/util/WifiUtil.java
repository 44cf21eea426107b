package com.syvazo.module_heartlai.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi: used to leave a camera's access point once the camera has taken the home
 * network.
 */
public class WifiUtil {

    @SuppressLint("StaticFieldLeak")
    private static volatile WifiUtil instance;
    private final WifiManager wifiManager;

    private WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiUtil.class) {
                if (instance == null) {
                    instance = new WifiUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Disconnects from the current network and forgets it, so the phone goes back to another one.
     */
    public void disconnectWiFiNetWork() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && info.getNetworkId() != -1) {
            wifiManager.disableNetwork(info.getNetworkId());
            wifiManager.removeNetwork(info.getNetworkId());
        }
        wifiManager.disconnect();
    }
}
