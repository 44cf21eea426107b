/*
 * Static facade over one MMKV store. init must run first: it initialises MMKV for the context,
 * logs the root directory and opens the default single-process store, using the app secret from
 * the DSSDK singleton as its crypt key. Each put method returns the success flag from encode, and
 * each get method returns the given default when the key is absent. Arbitrary objects are stored
 * as JSON strings through Gson, with putObj writing them and getObj reading them back.
 */
package com.syvazo.dssupport.msctlib.db;

import android.content.Context;
import android.os.Parcelable;

import com.syvazo.dssupport.msctlib.DSSDK;
import com.syvazo.dssupport.utils.DDLog;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class KV {
    /**
     * Stays null until init runs; every accessor dereferences it, so a call made before init
     * throws NullPointerException.
     */
    private static MMKV mmkv;
    private static String TAG = "KV";
    private static final String mmapId = "MyMmapId";
    private static final String secretKey = "YOUR_SECRET_KEY";


    /**
     * Called from DSSDKBuilder.build(); MMKV.initialize must run before getInstance() opens the
     * store.
     */
    public static void init(Context application) {
        MMKV.initialize(application);
        DDLog.d(TAG, "init: " + MMKV.getRootDir());
        mmkv = getInstance();
    }

    private static MMKV getInstance() {
        // The second argument is MMKV's crypt key, so the store's contents are tied to the current
        // app secret.
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE,DSSDK.getInstance().getAppSecret());
    }


    public static boolean putInt(String key, int value) {
        return mmkv.encode(key, value);
    }

    public static boolean putString(String key, String value) {
        return mmkv.encode(key, value);
    }

    public static boolean putFloat(String key, float value) {
        return mmkv.encode(key, value);
    }

    public static boolean putLong(String key, long value) {
        return mmkv.encode(key, value);
    }

    public static boolean putBool(String key, boolean value) {
        return mmkv.encode(key, value);
    }

    public static boolean putParcelable(String key, Parcelable parcelable) {
        return mmkv.encode(key, parcelable);
    }

    /**
     * Serialises with a new Gson each call, so values written here can be read back with getObj.
     */
    public static boolean putObj(String key, Object object) {
        return putString(key, new Gson().toJson(object));
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return mmkv.decodeParcelable(key, tClass);
    }

    public static <T> T getObj(String key, Class<T> tClass) {
        // A missing key yields a null json, and Gson.fromJson with a null string returns null, so
        // callers get null rather than an exception.
        String json = mmkv.decodeString(key, null);
        return new Gson().fromJson(json, tClass);
    }
    /**
     * Overload taking a Type, for generic targets such as a List of beans that a Class object
     * cannot describe.
     */
    public static <T> T getObj(String key, Type type) {
        String json = mmkv.decodeString(key, null);
        return new Gson().fromJson(json, type);
    }

    public static void remove(String key) {
        mmkv.removeValueForKey(key);
    }

    public static boolean containKey(String key) {
        return mmkv.containsKey(key);
    }

}
