/*
 * Wraps Android's Log so that debug and info lines appear only after setDebug(true), while errors
 * are always written.
 */
package com.syvazo.dssupport.utils;

import android.util.Log;

public class DDLog {
    /**
     * Off by default, and one static flag shared by every caller in the process.
     */
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        // errors are always logged
        Log.e(tag, String.valueOf(msg));
    }
}
