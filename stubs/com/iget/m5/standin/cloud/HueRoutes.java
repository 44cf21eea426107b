package com.iget.m5.standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud's Hue bridge list (not the real one), as the app's DinsafeAPI calls it through
 * the core client (same form and answer coding as DincoreRoutes): the bridges (pid, pname) kept for each
 * device id, added, renamed, listed and deleted as the app asks.
 */
public class HueRoutes {

    @SuppressWarnings("unchecked")
    private static Map<String, String> hubs(CloudStandIn cloud, JSONObject json) {
        Map<String, Map<String, String>> all = (Map<String, Map<String, String>>)
                cloud.store.computeIfAbsent("hue.hubs", k -> new java.util.concurrent.ConcurrentHashMap<>());
        return all.computeIfAbsent(json.optString("deviceid"), k -> new LinkedHashMap<>());
    }

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/philips/gethubs/", true, (j, u, s) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> hub : hubs(cloud, j).entrySet()) {
                list.put(new JSONObject().put("pid", hub.getKey()).put("pname", hub.getValue()));
            }
            return list;
        });
        DincoreRoutes.route(cloud, "/philips/addhub/", true, (j, u, s) -> {
            hubs(cloud, j).put(j.getString("pid"), j.optString("pname"));
            return "";
        });
        DincoreRoutes.route(cloud, "/philips/sethubname/", true, (j, u, s) -> {
            Map<String, String> hubs = hubs(cloud, j);
            if (!hubs.containsKey(j.optString("pid"))) {
                throw new DincoreRoutes.Refusal(-1, "no such hub");
            }
            hubs.put(j.getString("pid"), j.optString("pname"));
            return "";
        });
        DincoreRoutes.route(cloud, "/philips/delhub/", true, (j, u, s) -> {
            hubs(cloud, j).remove(j.optString("pid"));
            return "";
        });
    }
}
