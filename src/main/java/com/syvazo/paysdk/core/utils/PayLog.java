/*
 * Thin wrappers that pass a tag and a message to android.util.Log at four levels: verbose, debug,
 * warn and error.
 */
package com.syvazo.paysdk.core.utils;

import android.util.Log;

/**
 * Log of the pay SDK.
 */
public final class PayLog {

    /**
     * The constructor is private, so the class is only used through its static methods.
     */
    private PayLog() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so Log never receives null as the
        // message.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
