package com.tuya.smart.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tuya.smart.sdk.TuyaBaseSdk;

/** Stand-in for the Tuya SDK class of this name (not the real one): whether the phone has a network. */
public class TYNetworkUtils {
    public static boolean isConnected() {
        if (TuyaBaseSdk.getApplication() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) TuyaBaseSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
