package com.syvazo;

import android.app.Application;
import android.content.Context;

import com.syvazo.util.DDLog;

import java.io.File;

/**
 * The app's application: reachable from anywhere through getInstance() and getAppContext().
 */
public class SyvaZoApplication extends Application {

    private static SyvaZoApplication instance;

    public static SyvaZoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DDLog.mCacheLogPath = new File(getCacheDir(), "log/online.log").getAbsolutePath();
    }
}
