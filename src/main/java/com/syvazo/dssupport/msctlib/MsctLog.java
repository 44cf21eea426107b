/*
 * Wraps android.util.Log so that every level prints only while isEnableLog is true; until
 * initLog(true) runs, all messages are dropped.
 */
package com.syvazo.dssupport.msctlib;

import android.util.Log;

public class MsctLog {
    /**
     * Public and writable, so callers may also switch logging without initLog.
     */
    public static boolean isEnableLog = false;


    public static void initLog(boolean isShowLog) {
        isEnableLog = isShowLog;
    }

    public static void i(String tag, String msg) {
        if (isEnableLog) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isEnableLog) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isEnableLog) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isEnableLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isEnableLog) {
            Log.e(tag, msg);
        }
    }
}
