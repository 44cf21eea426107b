/*
 * Builds each camera and doorbell request as a JSON object, wraps it with the current login token
 * through params, and passes an endpoint path resolved by Api.getUrl to the matching IDsCamApi
 * method. Device requests start from device(), which puts the home id, pid and provider, and then
 * add their own keys. A single instance, made lazily through the Holder class, owns the Retrofit
 * service.
 */
package com.syvazo.module_dscam.http;

import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.module_dscam.bean.DsCamAlertModeResponse;
import com.syvazo.module_dscam.bean.DsCamE2ELoginResponse;
import com.syvazo.module_dscam.bean.DsCamListResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Builds the camera and doorbell requests and hands back unexecuted Retrofit Calls. Each request
 * carries the body in "json" and the user's token in "token", as the home API's do.
 */
public class DsCamApi {

    /**
     * Created once when the singleton is built, from the Retrofit instance Api holds at that
     * moment.
     */
    private final IDsCamApi services = Api.getApi().getRetrofit().create(IDsCamApi.class);

    private DsCamApi() {
    }

    public static DsCamApi getInstance() {
        return Holder.INSTANT;
    }

    /**
     * The JVM initialises Holder on the first getInstance call and only once, so the instance is
     * created lazily without locking.
     */
    private static class Holder {
        private static final DsCamApi INSTANT = new DsCamApi();
    }

    private Map<String, Object> params(JSONObject json) {
        Map<String, Object> params = new HashMap<>();
        params.put("json", json);
        // The token is read on every request, so a call built after a new login carries the new
        // token.
        params.put("token", UserManager.getInstance().getToken());
        return params;
    }

    private JSONObject device(String homeID, String pid, String provider) {
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeID);
            json.put("pid", pid);
            json.put("provider", provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Lists the home's cameras and doorbells of every provider the app knows.
     */
    public Call<DsCamListResponse> fetchDsCamList(String homeID) {
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeID);
            // Three provider names in one array ask for every known device kind at once.
            json.put("providers", new JSONArray().put("DSCAM").put("DSCAM_V006").put("DSDOORBELL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return services.fetchDsCamList(Api.getApi().getUrl("/ipc/list-ipcs/"), params(json));
    }

    /**
     * Lists only the one device, as the proxy channel asks before it connects.
     */
    public Call<DsCamListResponse> fetchDsCamList(String homeID, String pid, String provider) {
        JSONObject json = device(homeID, pid, provider);
        try {
            // Sends the device's own provider as the only entry of providers, beside the pid and
            // provider keys from device().
            json.put("providers", new JSONArray().put(provider));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return services.fetchDsCamList(Api.getApi().getUrl("/ipc/list-ipcs/"), params(json));
    }

    public Call<DsCamE2ELoginResponse> login(String homeID, String pid, String provider) {
        return services.login(Api.getApi().getUrl("/ipc/e2e-login/"), params(device(homeID, pid, provider)));
    }

    public Call<DsCamAlertModeResponse> getAlertMode(String homeID, String pid, String provider) {
        return services.getAlertMode(Api.getApi().getUrl("/ipc/get-alert-mode/"), params(device(homeID, pid, provider)));
    }

    /**
     * The four Booleans are sent only when set: JSONObject.put drops a null value.
     */
    public Call<StringResponseEntry> setAlertMode(String homeID, String pid, String provider, String alertMode,
                                                  boolean cloudStorage, Boolean arm, Boolean disarm, Boolean homeArm, Boolean sos) {
        JSONObject json = device(homeID, pid, provider);
        try {
            json.put("alert_mode", alertMode);
            // cloudStorage is a primitive, so cloud_storage is always sent, unlike the nullable
            // flags below.
            json.put("cloud_storage", cloudStorage);
            json.put("arm", arm);
            json.put("disarm", disarm);
            json.put("home_arm", homeArm);
            json.put("sos", sos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Endpoints whose answer needs no typed body share getStringCall and differ only by path.
        return services.getStringCall(Api.getApi().getUrl("/ipc/set-alert-mode/"), params(json));
    }

    public Call<StringResponseEntry> deleteIpc(String homeID, String pid, String provider) {
        return services.getStringCall(Api.getApi().getUrl("/ipc/delete-ipc/"), params(device(homeID, pid, provider)));
    }

    public Call<StringResponseEntry> setName(String homeID, String pid, String provider, String name) {
        JSONObject json = device(homeID, pid, provider);
        try {
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return services.getStringCall(Api.getApi().getUrl("/ipc/rename-ipc/"), params(json));
    }
}
