package com.iget.m5.standin.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's SwitchBot list of a panel (not the real one), as the settings screens
 * call it: the SwitchBots a user collected for a device (id and name), kept in the store per
 * device id and answered in the account API's encrypted form for signed-in users (DincoreRoutes).
 */
public class SettingsBRoutes {

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/device/listswitchbotsetting/", true, (j, u, s) -> {
            JSONArray datas = new JSONArray();
            for (Map.Entry<String, String> e : switchBots(cloud, j.optString("deviceid")).entrySet()) {
                datas.put(new JSONObject().put("id", e.getKey()).put("name", e.getValue()));
            }
            return new JSONObject().put("datas", datas);
        });
        DincoreRoutes.route(cloud, "/device/collectswitchbot/", true, (j, u, s) -> {
            switchBots(cloud, j.optString("deviceid")).put(j.optString("id"), j.optString("name"));
            return "";
        });
        DincoreRoutes.route(cloud, "/device/setswitchbot/", true, (j, u, s) -> {
            Map<String, String> bots = switchBots(cloud, j.optString("deviceid"));
            if (bots.containsKey(j.optString("id"))) {
                bots.put(j.optString("id"), j.optString("name"));
            }
            return "";
        });
        DincoreRoutes.route(cloud, "/device/deleteswitchbot/", true, (j, u, s) -> {
            switchBots(cloud, j.optString("deviceid")).remove(j.optString("id"));
            return "";
        });
    }

    /** The SwitchBots collected for a device, id to name, in the order they were collected. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> switchBots(CloudStandIn cloud, String deviceId) {
        Map<String, Map<String, String>> all = (Map<String, Map<String, String>>) cloud.store
                .computeIfAbsent("settingsb.switchbots", k -> new ConcurrentHashMap<String, Map<String, String>>());
        return all.computeIfAbsent(deviceId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}
