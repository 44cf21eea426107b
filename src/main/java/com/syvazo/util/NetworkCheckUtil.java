/*
 * Reports whether the system has an active network that is available, read from the application
 * context's connectivity service.
 */
package com.syvazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvazo.SyvaZoApplication;

public class NetworkCheckUtil {
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) SyvaZoApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            // Any exception while querying is logged and reported as no network.
            DDLog.e("NetworkCheckUtil", "Error on receive network state change.");
            e.printStackTrace();
        }
        return false;
    }
}
