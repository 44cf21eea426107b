package com.tuya.smart.sdk;

import android.app.Application;

/** Stand-in for the Tuya SDK class of this name (not the real one): the application the SDK was started with. */
public class TuyaBaseSdk {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
