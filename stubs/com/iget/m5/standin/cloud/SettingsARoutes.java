package com.iget.m5.standin.cloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the cloud's feedback service and its deletion of a home's panel (not the real one), as
 * the settings screens call them through the core client (same form and answer coding as
 * DincoreRoutes): each message a signed-in user sends is kept with its sender, in the order it came;
 * an admin's deletion takes the panel out of the home (HomeRoutes' store).
 */
public class SettingsARoutes {

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/feedback/new/", true, (j, u, s) -> {
            feedback(cloud).add(new JSONObject(j.toString()).put("user_id", u.get("user_id")));
            return "";
        });
        DincoreRoutes.route(cloud, "/device/delete-device/", true, (j, u, s) -> {
            HomeRoutes.Store homes = HomeRoutes.store(cloud);
            homes.admin(j, u);
            JSONObject home = homes.homes.get(j.getString("home_id"));
            JSONObject device = home.optJSONObject("device");
            if (device == null || !device.optString("deviceid").equals(j.optString("deviceid"))) {
                throw new DincoreRoutes.Refusal(HomeRoutes.NO_DEVICE, "no such device");
            }
            home.remove("device");
            return "";
        });
    }

    /** The feedback messages received so far. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> feedback(CloudStandIn cloud) {
        return (List<JSONObject>) cloud.store.computeIfAbsent("settings-a.feedback", k -> new CopyOnWriteArrayList<JSONObject>());
    }
}
