/*
 * Builds a JSON string holding only the current Unix time in whole seconds under "__time". It
 * returns an empty string if the put fails.
 */
package com.syvazo.module_dscam.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthUtils {


    public static String getFirstMessage(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("__time",System.currentTimeMillis()/1000);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
