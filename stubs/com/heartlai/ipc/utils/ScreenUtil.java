package com.heartlai.ipc.utils;

import android.content.Context;

/**
 * Stand-in for HeartLai's screen helper (not the real one): the display's size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
