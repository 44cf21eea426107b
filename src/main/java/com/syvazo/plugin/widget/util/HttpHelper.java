/*
 * Small checks on JSON payloads. They test whether an object holds only the DinsafeAPI.GMTIME key,
 * alone or with one data key, and whether a string parses as a JSON object or array.
 */
package com.syvazo.plugin.widget.util;

import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.util.DDJSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {


    /**
     * Mutates the argument. With two keys, one of them GMTIME, GMTIME is removed and the other
     * value is returned as text; e.g. {GMTIME:…, a:5} gives "5" and leaves the caller's object as
     * {a:5}. With GMTIME alone, the whole object's JSON text is returned. Any other shape gives an
     * empty result.
     */
    public static String checkIsOnlyGMSTimeAndData(JSONObject jsonObject) {
        if (jsonObject.length() == 2 && DDJSONUtil.has(jsonObject, DinsafeAPI.GMTIME)) {
            jsonObject.remove(DinsafeAPI.GMTIME);
            try {
                return jsonObject.get(jsonObject.keys().next()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else if (jsonObject.length() == 1 && DDJSONUtil.has(jsonObject, DinsafeAPI.GMTIME)) {
        return jsonObject.toString();
        }
        return "";
    }

    public static boolean checkIsOnlyGMSTime(JSONObject jsonObject) {
        if (jsonObject.length() == 1 && DDJSONUtil.has(jsonObject, DinsafeAPI.GMTIME)) {
            return true;
        }
        return false;
    }


    /**
     * Only the parse outcome matters; the parsed object is thrown away.
     */
    public static boolean checkIsJsonObject(String string){
        try {
            JSONObject jsonObject = new JSONObject(string);
            return  true;
        } catch (JSONException e) {
            return false;
        }
    }
    public static boolean checkIsJsonArray(String string){
        try {
            JSONArray jsonArray = new JSONArray(string);
            return  true;
        } catch (JSONException e) {
            return false;
        }
    }

}
