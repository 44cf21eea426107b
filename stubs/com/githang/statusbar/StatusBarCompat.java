package com.githang.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for status-bar-compat's StatusBarCompat (not the real one): sets the window's status bar
 * colour, and dark icons on it when asked for a light bar.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
