/*
 * Builds the form bodies for the two account requests and returns them to the caller as Retrofit
 * Call objects, ready to run. Each request packs its parameters into one JSONObject, which is sent
 * as the json field next to the user's token. The save request also stamps that object with
 * gmtime. One lazily created instance holds the service that is made from the shared Retrofit
 * client.
 */
package com.syvazo.module_tuya.tuya.http;

import android.text.TextUtils;

import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

class TuyaApi {

    private final ITuyaApi services;

    public static final String GM = "gm";
    public static final String GMTIME = "gmtime";

    /**
     * Creates the Retrofit proxy from the shared client only once, when the holder class first
     * loads.
     */
    private TuyaApi() {
        services = Api.getApi().getRetrofit().create(ITuyaApi.class);
    }

    public static TuyaApi getApi() {
        return TuyaApi.Holder.INSTANT;
    }

    /**
     * The JVM initializes this nested class on the first getApi call, so the single instance is
     * created lazily and thread-safely without any explicit locking.
     */
    private static class Holder {
        private static final TuyaApi INSTANT = new TuyaApi();
    }

    private Map<String, Object> getGM(Map<String, Object> map) {
        map.put(GM, 1);
        return map;
    }

    /**
     * Stores the current epoch milliseconds multiplied by 1000 under gmtime on the object passed
     * in, and returns that same object. For example, a clock reading of 5 ms is stored as 5000.
     */
    private JSONObject getGMTime(JSONObject jsonObject) {
        try {
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Call<TuyaAccountResponse> getAccount(String home_id) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", home_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        // A null or empty token is sent as an empty string, so the token field is always present
        // in the form.
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }

        return services.getAccountCall(Api.getApi().getUrl(TuyaUrls.URL_GET_ACCOUNT), map);
    }

    public Call<StringResponseEntry> setAccount(String home_id, String password, String username,
                                                String countrycode, String uid, String mobileApiUrl) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", home_id);
            jsonObject.put("password", password);
            jsonObject.put("username", username);
            jsonObject.put("countrycode", countrycode);
            jsonObject.put("uid", uid);
            jsonObject.put("mobileApiUrl", mobileApiUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the save request carries gmtime; the read request sends home_id alone inside json.
        map.put("json", getGMTime(jsonObject));

        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }

        return services.setAccountCall(Api.getApi().getUrl(TuyaUrls.URL_SET_ACCOUNT), map);
    }

}
