/*
 * Checks the shape of JSON payloads. It tells whether an object holds only the GMTIME entry, or
 * that entry plus one value to unwrap, and whether a string parses as a JSON object or array.
 * Commands listed in whiteList skip the unwrapping and come back as the whole object.
 */
package com.syvazo.util;

import com.syvazo.common.DinsafeAPI;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    /**
     * Keys and values are the same; only key presence is checked.
     */
    static private HashMap<String, String> whiteList = new HashMap<String, String>();

    static {
        whiteList.put("SET_CAREMODE_DATA", "SET_CAREMODE_DATA");
    }

    public static String checkIsOnlyGMSTimeAndData(String cmd, JSONObject o) {

        if (whiteList.containsKey(cmd)) {
            return o.toString();
        }

        // 判断是否含有两个参数，其中包含gmtime
        if (o.length() == 2 && DDJSONUtil.has(o, DinsafeAPI.GMTIME)) {
            // Removal changes the caller's object; one key then remains, so keys().next() finds
            // it. Example: {gmtime: 1, data: "x"} returns "x".
            o.remove(DinsafeAPI.GMTIME);
            try {
                return o.get(o.keys().next()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (o.length() == 1 && DDJSONUtil.has(o, DinsafeAPI.GMTIME)) {
            return o.toString();
        }

        // Any other shape, or a failed read of the remaining value, gives an empty string.
        return "";
    }

    public static String checkIsOnlyGMSTimeAndData(JSONObject o) {

        // 判断是否含有两个参数，其中包含gmtime
        if (o.length() == 2 && DDJSONUtil.has(o, DinsafeAPI.GMTIME)) {
            o.remove(DinsafeAPI.GMTIME);
            try {
                return o.get(o.keys().next()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (o.length() == 1 && DDJSONUtil.has(o, DinsafeAPI.GMTIME)) {
            return o.toString();
        }

        return "";
    }

    public static boolean checkIsOnlyGMSTime(JSONObject o) {
        if (o.length() == 1 && DDJSONUtil.has(o, DinsafeAPI.GMTIME)) {
            return true;
        }
        return false;
    }

    /**
     * Parsing only tests validity; an array string such as "[1]" gives false here and true in
     * checkIsJsonArray.
     */
    public static boolean checkIsJsonObject(String s) {
        try {
            new JSONObject(s);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean checkIsJsonArray(String s) {
        try {
            new JSONArray(s);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
