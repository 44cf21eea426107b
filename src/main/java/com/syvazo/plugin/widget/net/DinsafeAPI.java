/*
 * Builds request bodies for a device add-on service and returns unexecuted Retrofit calls from
 * IApi, created on Api's shared Retrofit. Each builder puts a JSON payload under "json" and passes
 * Info's app id; all except login also add Info's user token under "token". All builders except
 * login and getSpecifyPlugin stamp the payload with gmtime and set gm to 1. init must run before
 * getApi, which returns null until then. The timer builder also turns a one-shot task's hour and
 * minute into an epoch execute time using phone and device offsets.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.dincore.http.Api;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DinsafeAPI {
    private IApi services;
    /**
     * Volatile so that the double-checked init publishes a fully built instance to other threads.
     */
    private static volatile DinsafeAPI instance;
    private OkHttpClient.Builder httpClientBuilder;
    private final int TIMEOUT = 60000;
    /**
     * Key names added to the payload by getGMTime and to the request map by getGM.
     */
    public static String GMTIME = "gmtime";
    public static String GM = "gm";
    private Retrofit retrofit;
    private String domain;

    /**
     * Every call therefore uses the converters and client configured on Api's Retrofit.
     */
    private DinsafeAPI() {
        services = Api.getApi().
                getRetrofit().create(IApi.class);
    }

    /**
     * Only the first call creates the instance, and the lock guards against two threads creating
     * it at once.
     */
    public static void init() {
        if (instance == null)
            synchronized (DinsafeAPI.class) {
                if (instance == null)
                    instance = new DinsafeAPI();
            }
    }

    public static DinsafeAPI getApi() {
        return instance;
    }

    /**
     * Mutates the passed object by adding gmtime, then encodes its text with DDSecretUtil.getSC.
     */
    public String getRC4StringWithGMTime(JSONObject jsonObject) {
        return DDSecretUtil.getSC(getGMTime(jsonObject).toString());
    }

    /**
     * Adds the current time (gmtime) to the given json object and returns it.
     */
    public JSONObject getGMTime(JSONObject jsonObject) {
        try {
            // Milliseconds times 1000 gives microseconds, for example 1,700,000,000,000 ms becomes
            // 1,700,000,000,000,000. The same object is returned, so callers can chain it.
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Mutates and returns the same map, so reassigning the result is only for chaining.
     */
    public Map<String, Object> getGM(Map<String, Object> map) {
        map.put(GM, 1);
        return map;
    }

    /**
     * Login sends uid and password with no gmtime, token or gm flag.
     */
    public Call<LoginResponse> login(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        return services.Login(map, Info.getInstance().getAppId());
    }

    public Call<TimeTaskInfo> getTimeTaskInfoCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.getTimeTaskInfoCall(map, Info.getInstance().getAppId());
    }

    public Call<OneConfInfo> getOneConfCall(String deviceid,String toolType) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
            data.put("addontype", toolType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.getOneConfCall(map, Info.getInstance().getAppId());
    }
    /**
     * The toggle and message travel as a stringified JSON object under "conf", not as a nested
     * object.
     */
    public Call<StringResponseEntry> modifyAntiInterfere(String deviceid,boolean isOn,String content) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
            data.put("addontype", "ANTINTERER");
            JSONObject conf = new JSONObject();
            conf.put("enable",isOn);
            conf.put("message",content);
            data.put("conf", conf.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.modifyAntiInterfere(map, Info.getInstance().getAppId());
    }

    public Call<ListConfInfo> getListConfCall(String deviceid,String toolType) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
            data.put("addontype", toolType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.getListConfCall(map, Info.getInstance().getAppId());
    }

    /**
     * Each entry gets enable, id and name. Ask plugs add stype, dtype and sendid, and entries
     * whose code is not "smart_plug" add a code. Only JSONException is caught, so a null list or a
     * null code throws out of the method.
     */
    public Call<StringResponseEntry> modifyAiFollow(String deviceid, String type, String taskId, ArrayList<AiFollowPluginInfo> mdata) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
            data.put("addontype", "SMARTFOLLOWING");
            data.put("addonid", taskId);
            data.put("type", type);
            JSONObject conf;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mdata.size(); i++) {
                conf = new JSONObject();

                conf.put("enable", mdata.get(i).isEnable());
                conf.put("id", mdata.get(i).getId());
                conf.put("name", mdata.get(i).getName());
                if (mdata.get(i).isAskPlug()) {
                    conf.put("stype", mdata.get(i).getStype());
                    conf.put("dtype", mdata.get(i).getDtype());
                    conf.put("sendid", mdata.get(i).getSendid());
                }
                if (!mdata.get(i).getCode().equals("smart_plug")) {
                    String code = mdata.get(i).getCode();
                    // A "switch" takes the code of the Tuya plug in Info with the same id. If none
                    // matches, it stays "switch".
                    if ("switch".equals(code)) {
                        for (TuyaPlugInfo tuyaPlugInfo : Info.getInstance().getTuya_plug()) {
                            if (mdata.get(i).getId().equals(tuyaPlugInfo.getId())) {
                                code = tuyaPlugInfo.getCode();
                                break;
                            }
                        }
                    }
                    conf.put("code", code);
                }
                jsonArray.put(conf);
            }
            // The list is sent as a JSON string under "conf".
            data.put("conf", jsonArray.toString());
            DDLog.d(getClass().getSimpleName(), "data: " + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.modifyAiFollow(map, Info.getInstance().getAppId());
    }

    /**
     * Builds a TIMER conf with minute, name, color, on, cmd, hour, repeat days and plugin groups.
     * Only one-shot tasks, those with zero repeat days, also get an absolute executeTime.
     */
    public Call<StringResponseEntry> modifyTimeTask(String deviceid, String taskId, TimeTaskModel timeTaskModel) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();

        try {
            data.put("deviceid", deviceid);
            data.put("addontype", "TIMER");
            data.put("addonid", taskId);
            JSONObject conf = new JSONObject();
            // The minute goes through addZeroForNum with width 2, while the hour below is plain
            // String.valueOf.
            conf.put("minute", Util.addZeroForNum(String.valueOf(timeTaskModel.getTimeMin()), 2));
            conf.put("name", timeTaskModel.getLabel());
            conf.put("color", timeTaskModel.getColorStr());
            conf.put("on", timeTaskModel.isOpen());

            if (Util.getRepeatCount(timeTaskModel.getDays()) == 0) {
                // Phone offset in seconds, half hours kept: +5:30 is 19800.
                long offseta = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
                // Device offset from Info, in seconds.
                long offsetb = Info.getInstance().getOffset();
                DDLog.i(getClass().getSimpleName(), "phoneOffset=" + offseta + " deviceOffset=" + offsetb);
                // The current time is truncated to the minute and parsed in the default zone,
                // giving epoch seconds. It stays 0 if parsing fails.
                long currentTimestamp = 0;
                SimpleDateFormat currentSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                try {
                    String currentTimeStr = currentSdf.format(System.currentTimeMillis()) + ":00";
                    currentTimestamp = Timestamp.valueOf(currentTimeStr).getTime() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long deviceCurrentTimestamp = currentTimestamp;
                long deviceExecutetime = 0;
                SimpleDateFormat deviceExecuteSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Today's date in the phone's zone, joined with the task's hour and minute.
                String deviceExecuteTimeString = deviceExecuteSdf.format(System.currentTimeMillis()) + " " + Util.addZeroForNum(String.valueOf(timeTaskModel.getTimeHour()), 2) + ":" + Util.addZeroForNum(String.valueOf(timeTaskModel.getTimeMin()), 2) + ":00";

                DDLog.d(getClass().getSimpleName(), "data: " + deviceExecuteTimeString);
                try {
                    deviceExecutetime = Timestamp.valueOf(deviceExecuteTimeString).getTime() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Parsing read HH:mm in the phone's zone; subtracting the device offset and adding
                // the phone offset moves it to HH:mm in the device's zone. With a phone at 28800,
                // a device at 0 and 09:00, phone-local 09:00 is 01:00 UTC, and adding 28800 gives
                // 09:00 UTC.
                long deviceExecuteTimestamp = deviceExecutetime - offsetb + offseta;
                // Only a strictly earlier time moves a day ahead, so a task set for the current
                // minute stays today.
                if (deviceExecuteTimestamp < deviceCurrentTimestamp) {
                    deviceExecuteTimestamp = deviceExecuteTimestamp + 24 * 60 * 60;// 如果已经过了当前时间 则次日执行
                }
                DDLog.d(getClass().getSimpleName(), "long time" + deviceExecuteTimestamp);
                conf.put("executeTime", deviceExecuteTimestamp);
            }


            conf.put("cmd", timeTaskModel.getCmd());
            JSONObject jsonObject;
            // The counters serve as explicit insert indices, one per group array.
            JSONArray jsonArraySmartPlug = new JSONArray();
            JSONArray jsonArrayTuyaPlug = new JSONArray();
            JSONArray jsonArrayTuyaBlub = new JSONArray();
            int smartPlugCount = 0;
            int tuyaPlugCount = 0;
            int tuyaBlubCount = 0;
            conf.put("hour", String.valueOf(timeTaskModel.getTimeHour()));
            JSONArray days = new JSONArray();
            // Repeat days are copied index by index in list order.
            for (int i = 0; i < timeTaskModel.getDays().size(); i++) {
                days.put(i, timeTaskModel.getDays().get(i));
            }
            conf.put("repeat", days);
            for (int i = 0; i < timeTaskModel.getPlugins().size(); i++) {
                PluginModel plugin = timeTaskModel.getPlugins().get(i);
                jsonObject = new JSONObject();
                jsonObject.put("on", plugin.isEnabel());
                jsonObject.put("id", plugin.getId());
                if (plugin.isAskPlug()) {
                    jsonObject.put("dtype", plugin.getDtype());
                    jsonObject.put("stype", plugin.getStype());
                    jsonObject.put("sendid", plugin.getSendid());
                }
                // Plugins other than smart_plug get their code, with "switch" mapped through
                // Info's Tuya plugs as in modifyAiFollow. A smart_plug is written as "smartPlug",
                // with time 0 and its id repeated as pluginid.
                if (!plugin.getCode().equals("smart_plug")) {
                    String code = plugin.getCode();
                    if ("switch".equals(code)) {
                        for (TuyaPlugInfo tuyaPlugInfo : Info.getInstance().getTuya_plug()) {
                            if (plugin.getId().equals(tuyaPlugInfo.getId())) {
                                code = tuyaPlugInfo.getCode();
                                break;
                            }
                        }
                    }
                    jsonObject.put("code", code);
                } else {
                    jsonObject.put("code", "smartPlug");
                    jsonObject.put("time", 0);
                    jsonObject.put("pluginid", plugin.getId());
                }
                jsonObject.put("name", plugin.getName());
                // Grouping uses the plugin's own code, not the code written above. Only
                // "smart_plug" or "smartPlug", "switch" and "switch_led" land in an array, and any
                // other plugin is built but not sent.
                if (plugin.getCode().equals("smart_plug") || plugin.getCode().equals("smartPlug")) {
                    jsonArraySmartPlug.put(smartPlugCount, jsonObject);
                    ++smartPlugCount;
                } else if (plugin.getCode().equals("switch")) {
                    jsonArrayTuyaPlug.put(tuyaPlugCount, jsonObject);
                    ++tuyaPlugCount;

                } else if (plugin.getCode().equals("switch_led")) {
                    jsonArrayTuyaBlub.put(tuyaBlubCount, jsonObject);
                    ++tuyaBlubCount;
                }
            }
            // Each flag is true when its array has entries, so empty groups are left out of conf.
            boolean isSmartPlugNull = jsonArraySmartPlug.length() > 0;
            boolean isTuyaPlugNull = jsonArrayTuyaPlug.length() > 0;
            boolean isTuyaBulbNull = jsonArrayTuyaBlub.length() > 0;
            if (isSmartPlugNull) {
                conf.put("smartplug", jsonArraySmartPlug);
            }
            if (isTuyaPlugNull) {
                conf.put("tuyaplug", jsonArrayTuyaPlug);
            }
            if (isTuyaBulbNull) {
                conf.put("tuyabulb", jsonArrayTuyaBlub);
            }
            // The conf travels as a JSON string inside data.
            data.put("conf", conf.toString());
            DDLog.d(getClass().getSimpleName(), "data: " + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        return services.modifyTimeTask(map, Info.getInstance().getAppId());
    }

    public Call<StringResponseEntry> deleteTimeTask(String deviceid, String id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceid);
            data.put("addonid", id);
            data.put("addontype", "TIMER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(data));
        map.put("token", Info.getInstance().getUserToken());
        map = getGM(map);
        // Deletion uses the generic deleteConf endpoint, with TIMER as the add-on type.
        return services.deleteConf(map, Info.getInstance().getAppId());
    }


    /**
     * Returns the raw ResponseBody and sends home_id from Info with category 3.
     */
    public Call<ResponseBody> getSpecifyPlugin(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("home_id", Info.getInstance().getHomeId());
            data.put("deviceid", deviceId);
            data.put("category", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload goes without gmtime and the map without gm, unlike the other token-bearing
        // calls.
        map.put("json", data);
        map.put("token", Info.getInstance().getUserToken());
        return services.getSpecifyPlugin(map, Info.getInstance().getAppId());
    }


}
