package com.syvazo.dinsaferpush.core;

import android.util.Log;

/**
 * Log of the push SDK: writes only while isDebug is on (SyvazoPushCore.setDebug), errors always.
 */
public final class DLog {

    public static boolean isDebug = false;

    private DLog() {
    }

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
