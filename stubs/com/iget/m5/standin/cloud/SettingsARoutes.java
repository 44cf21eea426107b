package com.iget.m5.standin.cloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the cloud's feedback service (not the real one), as the settings screens' DinsafeAPI
 * calls it through the core client (same form and answer coding as DincoreRoutes): each message a
 * signed-in user sends is kept with its sender, in the order it came.
 */
public class SettingsARoutes {

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/feedback/new/", true, (j, u, s) -> {
            feedback(cloud).add(new JSONObject(j.toString()).put("user_id", u.get("user_id")));
            return "";
        });
    }

    /** The feedback messages received so far. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> feedback(CloudStandIn cloud) {
        return (List<JSONObject>) cloud.store.computeIfAbsent("settings-a.feedback", k -> new CopyOnWriteArrayList<JSONObject>());
    }
}
