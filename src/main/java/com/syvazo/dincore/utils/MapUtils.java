/*
 * Small helpers for reading maps and converting them to and from JSON text.
 */
package com.syvazo.dincore.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MapUtils {
    public static Object get(Map map, String key, Object defaultValue) {
        Object v;
        // Falls back to defaultValue only when the key is absent. A key mapped to null returns
        // null.
        return (v = map.get(key)) == null && !map.containsKey(key) ? defaultValue : v;
    }

    /**
     * Parses through fastjson, while toJson serialises through Gson, so round trips go through two
     * different libraries.
     */
    public static Map fromJson(JSONObject jsonObject){
        return (Map) JSON.parse(jsonObject.toString());
    }

    public static String toJson(Map src){
        Gson gson = new Gson();
        return gson.toJson(src);
    }
}
