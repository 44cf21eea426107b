/*
 * Builds Retrofit calls for the IPC endpoints but does not send them. Each public method puts a
 * JSON body under the key "json" and the user token under "token" in a fresh map. It then resolves
 * a path from HeartLaiUrls through Api.getUrl and hands both to the matching IHeartLaiApi method,
 * and the repository enqueues the returned call. The third-party add, delete, rename and update
 * bodies get a gmtime value first. A single lazily created instance owns the Retrofit service.
 */
package com.syvazo.module_heartlai.http;

import android.text.TextUtils;

import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.module_heartlai.model.GetAlertModeResponse;
import com.syvazo.module_heartlai.model.GetDeviceListResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HeartLaiApi {

    public static final String GMTIME = "gmtime";

    public static final String GM = "gm";

    /**
     * Loading Holder on the first call creates the instance once, and the JVM's class
     * initialisation makes that creation thread-safe without locks.
     */
    public static HeartLaiApi getApi() {
        return Holder.INSTANT;
    }

    private static class Holder {
        private final static HeartLaiApi INSTANT = new HeartLaiApi();
    }

    /**
     * Created once from the shared Retrofit in Api, so every call here uses the same base setup
     * and converters.
     */
    private final IHeartLaiApi services;

    private HeartLaiApi() {
        services = Api.getApi().getRetrofit().create(IHeartLaiApi.class);
    }

    private Map<String, Object> getGM(Map<String, Object> map) {
        map.put(GM, 1);
        return map;
    }

    /**
     * Writes into the object passed in and returns that same object, so the caller's JSON changes
     * too. Milliseconds are multiplied by 1000, which gives microseconds: a clock reading of 1500
     * ms becomes 1500000. A JSONException is only printed, and the body is then left without
     * gmtime.
     */
    private JSONObject getGMTime(JSONObject jsonObject) {
        try {
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds messageid to the caller's object itself, not to a copy. Unlike the third-party calls,
     * it adds no gmtime and uses getAddIPCCall. A missing or empty token is sent as an empty
     * string, so the key is always present.
     */
    public Call<StringResponseEntry> getAddIpcCall(JSONObject jsonObject, String messageid) {
        Map<String, Object> map = new HashMap<>();
        try {
            jsonObject.put("messageid", messageid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.getAddIPCCall(Api.getApi().getUrl(HeartLaiUrls.ADD_IPC), map);
    }

    public Call<StringResponseEntry> getAddTpIpcCall(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        JSONObject newReq = getGMTime(jsonObject);
        map.put("json", newReq);
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.newRequestCall(Api.getApi().getUrl(HeartLaiUrls.ADD_THIRD_PART_IPC), map);
    }

    /**
     * The list body gets no gmtime stamp; only the token fallback is applied.
     */
    public Call<GetDeviceListResponse> getListTpIpcCall(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        map.put("json", jsonObject);
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.getListTpIPCCall(Api.getApi().getUrl(HeartLaiUrls.LIST_THIRD_PART_IPC), map);
    }

    public Call<StringResponseEntry> getDelTpIpcCall(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        JSONObject newReq = getGMTime(jsonObject);
        map.put("json", newReq);
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.newRequestCall(Api.getApi().getUrl(HeartLaiUrls.DEL_THIRD_PART_IPC), map);
    }

    public Call<StringResponseEntry> getRenameTpIpcCall(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        JSONObject newReq = getGMTime(jsonObject);
        map.put("json", newReq);
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.newRequestCall(Api.getApi().getUrl(HeartLaiUrls.RENAME_THIRD_PART_IPC), map);
    }

    /**
     * Used by both the password update and the HD mode update in the repository; the fields in the
     * body decide which setting changes.
     */
    public Call<StringResponseEntry> getUpdateTpIpcCall(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        map.put("json", getGMTime(jsonObject));
        String userToken = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            map.put("token", userToken);
        } else {
            map.put("token", "");
        }
        return services.newRequestCall(Api.getApi().getUrl(HeartLaiUrls.UPDATE_THIRD_PART_IPC), map);
    }

    /**
     * The provider is fixed to "heartlai". Here and in getAlertMode the token is put in as
     * returned, without the empty-string fallback used by the methods above.
     */
    public Call<StringResponseEntry> setAlertMode(String homeid, String pid, String alarm_mode) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", homeid);
            jsonObject.put("provider", "heartlai");
            jsonObject.put("pid", pid);
            jsonObject.put("alert_mode", alarm_mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.setAlertModeCall(Api.getApi().getUrl(HeartLaiUrls.URL_SET_ALERT_MODE), map);
    }

    public Call<GetAlertModeResponse> getAlertMode(String homeid, String pid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", homeid);
            jsonObject.put("provider", "heartlai");
            jsonObject.put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getAlertModeCall(Api.getApi().getUrl(HeartLaiUrls.URL_GET_ALERT_MODE), map);
    }
}
