package com.iget.m5.standin.cloud;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's Tuya account API (not the real one): the Tuya account that the app registers for a
 * home is kept per home id, for a signed-in user, in the same encrypted form as the rest of the account API,
 * and the home's info gives it back (homeInfo).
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

    /** The cloud's Tuya region: the country code that a home's new Tuya account registers with. */
    static final String REGION = "1";

    /** The Tuya part of a home's info (get-info): the region as "domain", and the account kept for the home. */
    static void homeInfo(CloudStandIn cloud, String homeId, JSONObject info) throws Exception {
        JSONObject account = accountOf(cloud, homeId);
        if (account != null) {
            info.put("tuya", new JSONObject().put("countrycode", account.get("countrycode")).put("uid", account.get("uid"))
                    .put("username", account.get("username")).put("password", account.get("password")));
        }
        info.put("domain", REGION);
    }

    /** Records a Tuya device's QR code as its maker made it: big type 12 and the device's Tuya product id. */
    public static void makeDeviceCode(CloudStandIn cloud, String code, String productId) throws Exception {
        DincoreRoutes.store(cloud).pluginCodes.put(code, new JSONObject().put("id", code).put("dtype", 12).put("productid", productId));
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
