package com.syvazo.dssupport.msctlib.utils;

import org.json.JSONObject;

public class MsctJSONUtil {

    /**
     * The value as text, or "" when the key is missing.
     */
    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    /**
     * The value as an int, or 0 when the key is missing or not a number.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }
}
