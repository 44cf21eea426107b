/*
 * Reads values from the application's manifest meta-data and checks whether a service class is
 * declared. getApplicationMetaData builds on getMetaData. Every lookup turns a null context or a
 * missing entry into null or false instead of throwing.
 */
package com.syvazo.dinsaferpush.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the push SDK's settings from the application's manifest meta-data and checks declared
 * services.
 */
public final class MenifestUtil {

    private MenifestUtil() {
    }

    public static Bundle getMetaData(Context context) {
        if (context == null) return null;
        try {
            // GET_META_DATA is required. Without it the package manager leaves metaData null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getApplicationMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // Returns null for a missing key and for an application without any meta-data.
        if (metaData == null || !metaData.containsKey(key)) return null;
        Object value = metaData.get(key);
        // Non-string values become text, so an integer 5 is returned as "5".
        return value == null ? null : String.valueOf(value);
    }

    public static boolean checkHasService(Context context, String serviceClassName) {
        if (context == null) return false;
        try {
            // The component is named in the context's own package. If the service is not declared,
            // the lookup throws and the method returns false.
            context.getPackageManager().getServiceInfo(new ComponentName(context, serviceClassName), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
