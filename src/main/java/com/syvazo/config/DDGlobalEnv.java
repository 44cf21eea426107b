/*
 * Builds folder paths for logs, images, a plugin folder and recorded events. A lazily created
 * singleton exposes the getters, but what they read, an application context and a cache root, is
 * static and set by init, which must run first. From API level 29 (Q) on, paths sit under that
 * cache root; earlier versions use fixed paths under external storage.
 */
package com.syvazo.config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class DDGlobalEnv {

    public static final String APP_NAME = "Dinnet";

    /**
     * Read once when the class loads, before init runs, so it needs no context.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().toString();

    private static final String DINNET_FOLDER = ROOT_DIR + "/"+ APP_NAME +"/";

    private static final String LOG_FILENAME = "dinnet.log";

    private static final String LOG_FOLDER = ROOT_DIR + "/"+ APP_NAME +"/log/";

    private static final String IMAGE_CACHE = ROOT_DIR + "/"+ APP_NAME+"/.image_cache/";

    private static final String DINNET_RN_PATH = ROOT_DIR + "/Dinnet/.igetm5_plugin/";

    public static String DINNET_RECORD_FILE_PATH = ROOT_DIR + "/Dinnet/.record/event/";

    private static String mRootDir;

    private static Context mAppContext;

    private static volatile DDGlobalEnv instance;

    private DDGlobalEnv() {
    }

    public static DDGlobalEnv getInstance() {

        if (instance == null) {
            synchronized (DDGlobalEnv.class) {
                if (instance == null) {
                    instance = new DDGlobalEnv();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the external cache directory and falls back to the internal one when that is null.
     * Call before getAppImageFolder, which dereferences mAppContext, and before the other getters,
     * which would otherwise join a null root into text starting with "null".
     */
    public void init(Context context) {
        mAppContext = context.getApplicationContext();
        if (context.getExternalCacheDir() != null) {
            mRootDir = context.getExternalCacheDir().getAbsolutePath();
        } else {
            mRootDir = context.getCacheDir().getAbsolutePath();
        }

    }

    public String getLogFolder() {
        if (aboveAndroidx())
            return mRootDir + "/"+APP_NAME+"/log/";
        return LOG_FOLDER;
    }

    public String getImageFolder() {
        if (aboveAndroidx())
            return mRootDir + "/"+APP_NAME+"/.image_cache/";
        return IMAGE_CACHE;
    }

    /**
     * Repeats the cache-directory check on every call instead of reading mRootDir, and uses
     * "image_cache" without the leading dot seen in getImageFolder.
     */
    public String getAppImageFolder() {
        String path;
        if (mAppContext.getExternalCacheDir() != null) {
            path = mAppContext.getExternalCacheDir().getAbsolutePath();
        } else {
            path = mAppContext.getCacheDir().getAbsolutePath();
        }
        return path + "/"+APP_NAME+"/image_cache/";
    }

    public String getDinnetRnFolder() {
        if (aboveAndroidx())
            return mRootDir + "/"+APP_NAME+"/.igetm5_plugin/";
        return DINNET_RN_PATH;
    }

    public String getRecordEventFolder() {
        return mRootDir + "/"+APP_NAME+"/.record/event/";
    }

    private boolean aboveAndroidx() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
