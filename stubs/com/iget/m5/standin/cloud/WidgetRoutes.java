package com.iget.m5.standin.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's add-on API of the smart widget (not the real one): a panel's add-on
 * configurations (timed tasks, AI follow rules per security state, anti-interference) kept per
 * device id, in the same encrypted form and for the same signed-in users as the account API
 * (DincoreRoutes). A conf is stored as the JSON text the app sent.
 */
public class WidgetRoutes {

    public static void install(CloudStandIn cloud) {
        // every add-on of one type, e.g. the follow rules of each security state
        DincoreRoutes.route(cloud, "/deviceaddon/listaddonconf/", true, (j, u, s) -> {
            JSONArray list = new JSONArray();
            for (JSONObject conf : confs(cloud, j.optString("deviceid")).values()) {
                if (conf.optString("addontype").equals(j.optString("addontype"))) {
                    list.put(conf);
                }
            }
            return list;
        });
        // the one add-on of a type that a whole-conf write keeps (anti-interference)
        DincoreRoutes.route(cloud, "/deviceaddon/listoneaddonconf/", true, (j, u, s) -> {
            JSONObject conf = confs(cloud, j.optString("deviceid")).get(j.optString("addontype"));
            return conf == null ? new JSONObject().put("addontype", j.optString("addontype")) : new JSONObject(conf.toString());
        });
        DincoreRoutes.route(cloud, "/deviceaddon/listtimerconf/", true, (j, u, s) -> {
            JSONArray timers = new JSONArray();
            for (JSONObject conf : confs(cloud, j.optString("deviceid")).values()) {
                if ("TIMER".equals(conf.optString("addontype"))) {
                    timers.put(conf);
                }
            }
            return new JSONObject().put("addonconf", timers).put("offset", 0).put("smart_plug", new JSONArray());
        });
        // a new add-on (no addonid) gets an id; the id is the answer
        DincoreRoutes.route(cloud, "/deviceaddon/modifyconf/", true, (j, u, s) -> {
            String id = j.optString("addonid");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            }
            JSONObject conf = new JSONObject().put("addonid", id).put("addontype", j.optString("addontype"))
                    .put("type", j.optString("type")).put("conf", j.optString("conf"))
                    .put("time", System.currentTimeMillis() * 1000);
            confs(cloud, j.optString("deviceid")).put(id, conf);
            return id;
        });
        // replaces the add-on of that type as a whole
        DincoreRoutes.route(cloud, "/deviceaddon/modifyconfcover/", true, (j, u, s) -> {
            String type = j.optString("addontype");
            confs(cloud, j.optString("deviceid")).put(type, new JSONObject().put("addonid", type)
                    .put("addontype", type).put("conf", j.optString("conf")));
            return "";
        });
        DincoreRoutes.route(cloud, "/deviceaddon/deleteconf/", true, (j, u, s) -> {
            confs(cloud, j.optString("deviceid")).remove(j.optString("addonid"));
            return "";
        });
    }

    /** The add-ons kept for a device, by add-on id. */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONObject> confs(CloudStandIn cloud, String deviceId) {
        Map<String, Map<String, JSONObject>> all = (Map<String, Map<String, JSONObject>>) cloud.store
                .computeIfAbsent("widget.addons", k -> new ConcurrentHashMap<String, Map<String, JSONObject>>());
        return all.computeIfAbsent(deviceId, k -> new ConcurrentHashMap<>());
    }
}
