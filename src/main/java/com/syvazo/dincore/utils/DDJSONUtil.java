/*
 * Every reader first calls has, which is false for a null object, a null key or an absent key. It
 * then falls back to an opt method with an explicit default, so no call throws JSONException.
 */
package com.syvazo.dincore.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a field without throwing: a missing or mistyped field gives "", 0, false or null.
 */
public class DDJSONUtil {

    public static boolean has(JSONObject jsonObject, String key) {
        return jsonObject != null && key != null && jsonObject.has(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        // isNull is checked as well, because optString would turn a JSON null into the text
        // "null".
        if (!has(jsonObject, key) || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static int getInt(JSONObject jsonObject, String key) {
        // optInt also converts number text, e.g. "12" gives 12. Text that is not a number gives 0.
        return has(jsonObject, key) ? jsonObject.optInt(key, 0) : 0;
    }

    public static long getLong(JSONObject jsonObject, String key) {
        return has(jsonObject, key) ? jsonObject.optLong(key, 0L) : 0L;
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        // optBoolean also accepts the strings "true" and "false" in any letter case.
        return has(jsonObject, key) && jsonObject.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        // Also null when the key holds something other than an object.
        return has(jsonObject, key) ? jsonObject.optJSONObject(key) : null;
    }

    public static JSONArray getJSONarray(JSONObject jsonObject, String key) {
        return has(jsonObject, key) ? jsonObject.optJSONArray(key) : null;
    }
}
