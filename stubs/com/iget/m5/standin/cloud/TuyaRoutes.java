package com.iget.m5.standin.cloud;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's Tuya account API (not the real one): the Tuya account that the app registers for a
 * home is kept per home id, for a signed-in user, in the same encrypted form as the rest of the account API.
 */
public class TuyaRoutes {

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/tuya/set-account/", true, (j, user, s) -> {
            JSONObject account = new JSONObject();
            for (String key : new String[]{"home_id", "username", "password", "countrycode", "uid", "mobileApiUrl"}) {
                account.put(key, j.optString(key));
            }
            accounts(cloud).put(j.optString("home_id"), account.toString());
            return "";
        });
    }

    /** The Tuya account kept for the home, or null. */
    public static JSONObject accountOf(CloudStandIn cloud, String homeId) throws Exception {
        String account = accounts(cloud).get(homeId);
        return account == null ? null : new JSONObject(account);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> accounts(CloudStandIn cloud) {
        return (Map<String, String>) cloud.store.computeIfAbsent("tuya.accounts", k -> new ConcurrentHashMap<String, String>());
    }
}
