/*
 * Turns device operations into request bodies and sends them asynchronously. Each method fills a
 * JSONObject with home and device ids, gets a call from the HeartLaiApi singleton and enqueues it.
 * The method returns at once, and results arrive only through the supplied Retrofit callback. The
 * add and alert-mode methods pass their arguments straight to HeartLaiApi, which builds the body
 * there. If putting a field throws JSONException, the error is printed and the partly filled body
 * is still sent.
 */
package com.syvazo.module_heartlai.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_heartlai.model.GetAlertModeResponse;
import com.syvazo.module_heartlai.model.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

public class HeartLaiRepository {

    public void getAddIpcCall(JSONObject jsonObject, String messageid, Callback<StringResponseEntry> callback) {
        HeartLaiApi.getApi().getAddIpcCall(jsonObject, messageid).enqueue(callback);
    }

    public void getAddTpIpcCall(JSONObject jsonObject, Callback<StringResponseEntry> callback) {
        HeartLaiApi.getApi().getAddTpIpcCall(jsonObject).enqueue(callback);
    }

    /**
     * Requests devices of the single provider "heartlai" with page_size 50 and addtime 0; the
     * providers list is turned into a JSON array such as ["heartlai"].
     */
    public void listTpIpc(String home_id, Callback<GetDeviceListResponse> callback) {
        List<String> providers = new ArrayList<>();
        providers.add("heartlai");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", home_id);

            JSONArray array = new JSONArray(providers);
            jsonObject.put("providers", array);
            jsonObject.put("page_size", 50);
            jsonObject.put("addtime", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HeartLaiApi.getApi().getListTpIpcCall(jsonObject).enqueue(callback);
    }

    /**
     * The provider field is sent along with pid and home_id, and HeartLaiApi adds gmtime before
     * sending.
     */
    public void delDevice(String pid, String home_id, Callback<StringResponseEntry> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("home_id", home_id);
            jsonObject.put("provider", "heartlai");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HeartLaiApi.getApi().getDelTpIpcCall(jsonObject).enqueue(callback);
    }

    public void renameDevice(String pid, String home_id, String name, Callback<StringResponseEntry> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("home_id", home_id);
            jsonObject.put("name", name);
            jsonObject.put("provider", "heartlai");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HeartLaiApi.getApi().getRenameTpIpcCall(jsonObject).enqueue(callback);
    }

    /**
     * Goes to the same update endpoint as updateHDMode and carries only pid, home_id and the new
     * password, with no provider field.
     */
    public void updateServerPassword(String pid, String home_id, String password, Callback<StringResponseEntry> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("home_id", home_id);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HeartLaiApi.getApi().getUpdateTpIpcCall(jsonObject).enqueue(callback);
    }

    /**
     * The boolean is written under the JSON key HDmode, the same spelling as the HDmode field that
     * DeviceBean reads.
     */
    public void updateHDMode(String pid, String home_id, boolean HDmode, Callback<StringResponseEntry> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("home_id", home_id);
            jsonObject.put("HDmode", HDmode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HeartLaiApi.getApi().getUpdateTpIpcCall(jsonObject).enqueue(callback);
    }

    public void setAlertMode(String homeid, String pid, String alert_mode, Callback<StringResponseEntry> callback) {
        HeartLaiApi.getApi().setAlertMode(homeid, pid, alert_mode).enqueue(callback);
    }

    /**
     * The reply is parsed into GetAlertModeResponse, whose Result holds the alert_mode string.
     */
    public void getAlertMode(String homeid, String pid, Callback<GetAlertModeResponse> callback) {
        HeartLaiApi.getApi().getAlertMode(homeid, pid).enqueue(callback);
    }

}
