package com.syvazo.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Messages go to logcat while debug output is on; writeOnlineLog also appends them
 * to the cache log file at mCacheLogPath (set by the application), which the app can send along
 * with a problem report.
 */
public class DDLog {

    private static final String POINT_TAG = "DDLogPoint";
    private static final String ONLINE_TAG = "DDOnline";

    /** The cache log file that writeOnlineLog appends to; null until the application sets it. */
    public static String mCacheLogPath;

    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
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

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    /** A marker on the app's path, kept under one tag so that a run can be followed. */
    public static void logPoint(String msg) {
        i(POINT_TAG, msg);
    }

    public static void writeOnlineLog(String msg) {
        i(ONLINE_TAG, msg);
        String path = mCacheLogPath;
        if (path == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        synchronized (DDLog.class) {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(time + " " + msg + "\n");
            } catch (IOException e) {
                Log.e(ONLINE_TAG, "cannot write " + path + ": " + e.getMessage());
            }
        }
    }
}
