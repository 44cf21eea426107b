package com.iget.m5.standin.cloud;


import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the cloud's video-service shop (not the real one), as the app's DinsafeAPI calls it, in the
 * account API's coding (DincoreRoutes): the plans on sale (added with addPlan), whether a signed-in user
 * may buy, the check of a store purchase, which opens the bought plan's service for its days, and each
 * home's service cards computed from what was bought there: the family service, expired until a family
 * plan is bought, and one card for each device with a plan of its own; which providers' service is open
 * (a plan on sale for them); a redemption code given out opens
 * its plan's service as a purchase does; beta tasks, shown as small and big (home page) banners, that a user joins with an email; the ads put up, a page at a time.
 */
public class IapRoutes {

    public static void install(CloudStandIn cloud) {
        DincoreRoutes.route(cloud, "/iap/list-country-products/", true, (j, u, s) -> {
            JSONArray groups = new JSONArray();
            for (Map.Entry<Integer, JSONArray> group : plans(cloud).entrySet()) {
                groups.put(new JSONObject().put("product_type", group.getKey()).put("items", group.getValue()));
            }
            return groups;
        });
        DincoreRoutes.route(cloud, "/bh/verify-allowed-to-buy/", true, (j, u, s) -> "");
        // a purchase the store made: its token opens the plan's service for its days, for the home or the device
        DincoreRoutes.route(cloud, "/bh/verify-cloud-product-and/", true, (j, u, s) -> {
            JSONObject plan = plan(cloud, j.optInt("product_type"), j.optString("product_id"));
            if (plan == null || j.optString("order_data").isEmpty()) {
                throw new DincoreRoutes.Refusal(-1, "no such purchase");
            }
            return open(cloud, j, j.optInt("product_type"), plan.getInt("days"));
        });
        // a redemption code given out (addRechargeCode) opens its plan's service once, like a purchase
        DincoreRoutes.route(cloud, "/bh/verify-recharge-code/", true, (j, u, s) -> {
            JSONObject code = codes(cloud).remove(j.optString("code"));
            if (code == null) {
                throw new DincoreRoutes.Refusal(-1, "no such code");
            }
            return open(cloud, j, code.getInt("product_type"), code.getInt("days"));
        });
        // the beta tasks (addTask) a banner each until the user has joined with an email, their rewards, the joining
        DincoreRoutes.route(cloud, "/task/list-small-banner/", true, (j, u, s) -> {
            JSONArray banners = new JSONArray();
            for (Map.Entry<String, JSONObject> task : unjoined(cloud, u).entrySet()) {
                banners.put(new JSONObject().put("task_id", task.getKey()).put("name", task.getKey()).put("status", 0)
                        .put("view_dataset", new JSONObject().put("opt_bnr_title_txt", task.getValue().getString("title"))
                                .put("opt_bnr_title_clr", "#FFFFFF").put("opt_bnr_bg_clr", "#3F51B5")));
            }
            return banners;
        });
        // the home page's big banners: the same tasks, with their rewards
        DincoreRoutes.route(cloud, "/task/list-big-banner/", true, (j, u, s) -> {
            JSONArray banners = new JSONArray();
            for (Map.Entry<String, JSONObject> task : unjoined(cloud, u).entrySet()) {
                banners.put(new JSONObject().put("task_id", task.getKey()).put("name", task.getKey()).put("status", 0)
                        .put("view_dataset", new JSONObject().put("bnr_title_txt", task.getValue().getString("title"))
                                .put("bnr_title_clr", "#FFFFFF").put("bnr_desc_txt", task.getValue().getString("reward"))
                                .put("bnr_desc_clr", "#FFFFFF").put("bnr_action_clr", "#3F51B5")));
            }
            return banners;
        });
        // a provider's cloud service is open where a plan is on sale for it: a family plan or one for its kind of device
        DincoreRoutes.route(cloud, "/iap/get-service-open/", true, (j, u, s) -> {
            JSONObject open = new JSONObject();
            for (String provider : j.optString("providers").split(",")) {
                if (!provider.isEmpty()) {
                    open.put(provider, plans(cloud).containsKey(0) || plans(cloud).containsKey("DSDOORBELL".equals(provider) ? 2 : 1));
                }
            }
            return open;
        });
        DincoreRoutes.route(cloud, "/task/get-task-detail/", true, (j, u, s) -> {
            JSONObject task = tasks(cloud).get(j.optString("task_id"));
            if (task == null) {
                throw new DincoreRoutes.Refusal(-1, "no such task");
            }
            return new JSONObject().put("rwd_title_txt", task.getString("title")).put("rwd_desc_txt", task.getString("reward"))
                    .put("rwd_card_list", new JSONArray());
        });
        DincoreRoutes.route(cloud, "/task/submit-join-email/", true, (j, u, s) -> {
            if (!tasks(cloud).containsKey(j.optString("task_id")) || !j.optString("email").contains("@")) {
                throw new DincoreRoutes.Refusal(-1, "no such task or no email");
            }
            joined(cloud, j.optString("task_id")).put((String) u.get("user_id"), j.optString("email"));
            return "";
        });
        // the ads put up (addAd), a page of them from skip, at most limit
        DincoreRoutes.route(cloud, "/news/list/", false, (j, u, s) -> {
            JSONArray page = new JSONArray();
            for (int i = j.optInt("skip"); i < ads(cloud).size() && page.length() < j.optInt("limit"); i++) {
                page.put(new JSONObject().put("img", ads(cloud).get(i)));
            }
            return page;
        });
        DincoreRoutes.route(cloud, "/iap/list-product-schedules/", true, (j, u, s) -> {
            String home = j.optString("home_id");
            JSONObject family = services(cloud).get(home + "/");
            JSONArray cards = new JSONArray().put(family != null ? family : new JSONObject().put("service_type", 0)
                    .put("pid", "").put("name", "").put("status", 2).put("expires_date", 0).put("remaining_days", 0));
            for (Map.Entry<String, JSONObject> service : services(cloud).entrySet()) {
                if (service.getKey().startsWith(home + "/") && !service.getKey().equals(home + "/")) {
                    cards.put(service.getValue());
                }
            }
            return cards;
        });
    }

    /** Puts a plan on sale: product type 0 (family), 1 (one camera) or 2 (one doorbell). */
    public static void addPlan(CloudStandIn cloud, int productType, String productId, int days, double price) throws Exception {
        plans(cloud).computeIfAbsent(productType, k -> new JSONArray()).put(new JSONObject().put("product_id", productId)
                .put("days", days).put("price", price).put("trans_currency", "USD").put("save", 0));
    }

    /** Gives out a redemption code for a plan's service: product type as in addPlan, for so many days. */
    public static void addRechargeCode(CloudStandIn cloud, String code, int productType, int days) throws Exception {
        codes(cloud).put(code, new JSONObject().put("product_type", productType).put("days", days));
    }

    private static String open(CloudStandIn cloud, JSONObject j, int productType, int days) throws Exception {
        long expires = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days);
        services(cloud).put(j.optString("home_id") + "/" + j.optString("pid"), new JSONObject()
                .put("service_type", productType).put("pid", j.optString("pid"))
                .put("name", j.optString("pid")).put("status", 1)
                .put("expires_date", TimeUnit.MILLISECONDS.toNanos(expires)).put("remaining_days", days));
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> codes(CloudStandIn cloud) {
        return (Map<String, JSONObject>) cloud.store.computeIfAbsent("iap.codes", k -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** Opens a beta task with its banner's title and its reward's words. */
    public static void addTask(CloudStandIn cloud, String taskId, String title, String reward) throws Exception {
        tasks(cloud).put(taskId, new JSONObject().put("title", title).put("reward", reward));
    }

    /** The emails users joined a task with, by user id. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> joined(CloudStandIn cloud, String taskId) {
        return (Map<String, String>) cloud.store.computeIfAbsent("iap.joined." + taskId, k -> new ConcurrentHashMap<String, String>());
    }

    /** The beta tasks the user has not joined, by id. */
    private static Map<String, JSONObject> unjoined(CloudStandIn cloud, Map<String, Object> user) {
        Map<String, JSONObject> tasks = new java.util.TreeMap<>(tasks(cloud));
        tasks.keySet().removeIf(task -> joined(cloud, task).containsKey(user.get("user_id")));
        return tasks;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> tasks(CloudStandIn cloud) {
        return (Map<String, JSONObject>) cloud.store.computeIfAbsent("iap.tasks", k -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** Puts up an ad: the address of its image. */
    public static void addAd(CloudStandIn cloud, String img) {
        ads(cloud).add(img);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ads(CloudStandIn cloud) {
        return (List<String>) cloud.store.computeIfAbsent("ads", k -> new CopyOnWriteArrayList<String>());
    }

    /** The services bought, by "home id/device id" (no device id for the family service). */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONObject> services(CloudStandIn cloud) {
        return (Map<String, JSONObject>) cloud.store.computeIfAbsent("iap.services", k -> new ConcurrentHashMap<String, JSONObject>());
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, JSONArray> plans(CloudStandIn cloud) {
        return (Map<Integer, JSONArray>) cloud.store.computeIfAbsent("iap.plans", k -> new ConcurrentHashMap<Integer, JSONArray>());
    }

    private static JSONObject plan(CloudStandIn cloud, int productType, String productId) throws Exception {
        JSONArray group = plans(cloud).get(productType);
        for (int i = 0; group != null && i < group.length(); i++) {
            if (group.getJSONObject(i).getString("product_id").equals(productId)) {
                return group.getJSONObject(i);
            }
        }
        return null;
    }
}
