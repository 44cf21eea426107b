/*
 * Helpers that inspect decoded JSON for the MyInterceptor.GMTIME key and test whether text parses
 * as a JSON object or array. The checkIsOnlyGMSTimeAndData variants unwrap an object that holds
 * GMTIME plus one other entry down to that entry's text. The converter combines them with the
 * remaining checks to pick the final Result type.
 */
package com.syvazo.dincore.http;

import com.syvazo.dincore.utils.DDJSONUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    /**
     * Commands listed here skip unwrapping in the two-argument check and get the whole object's
     * text back.
     */
    private static HashMap<String, String> whiteList = new HashMap<>();


    static {
        whiteList.put("SET_CAREMODE_DATA", "SET_CAREMODE_DATA");
    }

    /**
     * Same unwrapping as the one-argument form, but it returns "" instead of null when nothing
     * matches or the lookup fails.
     */
    public static String checkIsOnlyGMSTimeAndData(String cmd, JSONObject jsonObject) {
        if (whiteList.containsKey(cmd)) {
            return jsonObject.toString();
        } else {
            if (jsonObject.length() == 2 && DDJSONUtil.has(jsonObject, MyInterceptor.GMTIME)) {
                jsonObject.remove(MyInterceptor.GMTIME);
                try {
                    // After the removal exactly one key remains, so keys().next() is that entry.
                    return jsonObject.get(jsonObject.keys().next()).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            } else if (jsonObject.length() == 1 && DDJSONUtil.has(jsonObject, MyInterceptor.GMTIME)) {
                return jsonObject.toString();
            } else {
                return "";
            }
        }

    }

    /**
     * Mutates its argument. With exactly two keys, one of them GMTIME, it removes GMTIME and
     * returns the remaining value's toString. A lone-GMTIME object is returned whole as text, and
     * any other shape gives null.
     */
    public static String checkIsOnlyGMSTimeAndData(JSONObject jsonObject) {

        if (jsonObject.length() == 2 && DDJSONUtil.has(jsonObject, MyInterceptor.GMTIME)) {
            jsonObject.remove(MyInterceptor.GMTIME);
            try {
                return jsonObject.get(jsonObject.keys().next()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else if (jsonObject.length() == 1 && DDJSONUtil.has(jsonObject, MyInterceptor.GMTIME)) {
            return jsonObject.toString();
        } else {
            return null;
        }

    }

    /**
     * True only for an object whose single key is GMTIME.
     */
    public static boolean checkIsOnlyGMSTime(JSONObject jsonObject) {
        if (jsonObject.length() == 1 && DDJSONUtil.has(jsonObject, MyInterceptor.GMTIME)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only attempts the parse; the parsed value is discarded and any JSONException becomes false.
     */
    public static boolean checkIsJsonObject(String string) {
        try {
            new JSONObject(string);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean checkIsJsonArray(String string) {
        try {
            new JSONArray(string);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
