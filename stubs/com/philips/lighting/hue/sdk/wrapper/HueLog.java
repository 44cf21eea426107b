package com.philips.lighting.hue.sdk.wrapper;

import android.util.Log;

/** Stand-in for the Hue SDK's log (not the real one): writes to the Android log. */
public class HueLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
