package com.iget.m5.standin.cloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.iq80.snappy.Snappy;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud's camera API (not the real one), as com.syvazo.module_dscam calls it: the
 * home's cameras and doorbells, the e2e login that hands the app the keys of the MSCT link to one,
 * its alert mode, name and removal. Requests and answers are encrypted as DincoreRoutes describes;
 * the caller must be a member of the home (HomeRoutes). A camera is listed once it has bound itself
 * to a home (addCamera, which the camera stand-in's owner calls when the add flow ends). The
 * firmware releases it offers (get-ipc-version-datas) are those published with addFirmware, by
 * provider and chip; with none published, it lists none (the cameras' firmware is the newest).
 */
public class DscamRoutes {

    static final int NO_PERMISSION = -6;
    static final int NOT_FOUND = -1;

    private interface Handler {
        Object handle(JSONObject json, Map<String, Object> user) throws Exception;
    }

    /** home id to pid to camera: pid, name, provider, end_id, group_id, addtime, secrets, alert mode. */
    static Map<String, Map<String, JSONObject>> cameras(CloudStandIn cloud) {
        @SuppressWarnings("unchecked")
        Map<String, Map<String, JSONObject>> cameras = (Map<String, Map<String, JSONObject>>)
                cloud.store.computeIfAbsent("dscam.cameras", k -> new ConcurrentHashMap<>());
        return cameras;
    }

    public static void addCamera(CloudStandIn cloud, String homeId, String pid, String provider, String name,
                                 String groupId, String endSecret, String chatSecret) throws Exception {
        cameras(cloud).computeIfAbsent(homeId, k -> new ConcurrentHashMap<>()).put(pid, new JSONObject()
                .put("pid", pid).put("name", name).put("provider", provider).put("end_id", "dev-" + pid)
                .put("group_id", groupId).put("addtime", System.currentTimeMillis() * 1000)
                .put("end_secret", endSecret).put("chat_secret", chatSecret)
                .put("alert_mode", "normal").put("cloud_storage", false));
    }

    /**
     * A camera registering itself with the cloud at the end of its set-up, with the app's id and
     * secret and the home it was given: refused (false) unless the app is known and the home exists.
     */
    public static boolean register(CloudStandIn cloud, String appId, String appSecret, String homeId, String pid,
                                   String provider, String name, String groupId, String endSecret, String chatSecret) throws Exception {
        if (appSecret == null || !appSecret.equals(DincoreRoutes.store(cloud).apps.get(appId))
                || !HomeRoutes.store(cloud).homes.containsKey(String.valueOf(homeId))) {
            return false;
        }
        addCamera(cloud, homeId, pid, provider, name, groupId, endSecret, chatSecret);
        return true;
    }

    /** provider to chip to the newest firmware of each module: type, min_version, last_version, md5, url. */
    static Map<String, Map<String, JSONArray>> firmware(CloudStandIn cloud) {
        @SuppressWarnings("unchecked")
        Map<String, Map<String, JSONArray>> firmware = (Map<String, Map<String, JSONArray>>)
                cloud.store.computeIfAbsent("dscam.firmware", k -> new ConcurrentHashMap<>());
        return firmware;
    }

    /** Publishes a firmware module release for the provider's cameras with this chip. */
    public static void addFirmware(CloudStandIn cloud, String provider, String chip, String type, String minVersion,
                                   String lastVersion, String md5, String url) throws Exception {
        firmware(cloud).computeIfAbsent(provider, k -> new ConcurrentHashMap<>()).computeIfAbsent(chip, k -> new JSONArray())
                .put(new JSONObject().put("type", type).put("min_version", minVersion).put("last_version", lastVersion)
                        .put("md5", md5).put("url", url));
    }

    public static JSONObject camera(CloudStandIn cloud, String homeId, String pid) {
        Map<String, JSONObject> home = cameras(cloud).get(homeId);
        return home == null ? null : home.get(pid);
    }

    public static void install(CloudStandIn cloud) {
        route(cloud, "/ipc/list-ipcs/", (j, u) -> {
            JSONArray providers = j.optJSONArray("providers");
            JSONArray list = new JSONArray();
            for (JSONObject camera : home(cloud, j, u).values()) {
                boolean listed = providers == null || providers.toString().contains("\"" + camera.getString("provider") + "\"");
                if (listed && (!j.has("pid") || j.getString("pid").equals(camera.getString("pid")))) {
                    list.put(new JSONObject().put("pid", camera.get("pid")).put("name", camera.get("name"))
                            .put("provider", camera.get("provider")).put("end_id", camera.get("end_id"))
                            .put("group_id", camera.get("group_id")).put("addtime", camera.get("addtime")));
                }
            }
            return list;
        });
        route(cloud, "/ipc/e2e-login/", (j, u) -> {
            JSONObject camera = find(cloud, j, u);
            return new JSONArray().put(new JSONObject().put("pid", camera.get("pid"))
                    .put("end_id", "app-" + u.get("user_id")).put("end_secret", camera.get("end_secret"))
                    .put("chat_secret", camera.get("chat_secret")));
        });
        route(cloud, "/ipc/get-alert-mode/", (j, u) -> {
            JSONObject camera = find(cloud, j, u);
            return new JSONObject().put("alert_mode", camera.get("alert_mode")).put("cloud_storage", camera.get("cloud_storage"));
        });
        route(cloud, "/ipc/set-alert-mode/", (j, u) -> {
            JSONObject camera = find(cloud, j, u);
            for (String key : new String[]{"alert_mode", "cloud_storage", "arm", "disarm", "home_arm", "sos"}) {
                if (j.has(key)) {
                    camera.put(key, j.get(key));
                }
            }
            return "";
        });
        route(cloud, "/ipc/rename-ipc/", (j, u) -> {
            find(cloud, j, u).put("name", j.getString("name"));
            return "";
        });
        route(cloud, "/ipc/get-ipc-version-datas/", (j, u) -> {
            home(cloud, j, u);
            JSONObject releases = new JSONObject();
            for (Map.Entry<String, Map<String, JSONArray>> provider : firmware(cloud).entrySet()) {
                releases.put(provider.getKey(), new JSONObject(provider.getValue()));
            }
            // as text under "Result": an object of one provider beside gmtime would be taken for that value
            return releases.toString();
        });
        route(cloud, "/ipc/delete-ipc/", (j, u) -> {
            find(cloud, j, u);
            home(cloud, j, u).remove(j.getString("pid"));
            return "";
        });
    }

    private static Map<String, JSONObject> home(CloudStandIn cloud, JSONObject json, Map<String, Object> user) throws Exception {
        String homeId = json.optString("home_id");
        HomeRoutes.Store homes = HomeRoutes.store(cloud);
        if (!homes.members(homeId).containsKey(String.valueOf(user.get("user_id")))) {
            throw new DincoreRoutes.Refusal(NO_PERMISSION, "no permission");
        }
        return cameras(cloud).computeIfAbsent(homeId, k -> new ConcurrentHashMap<>());
    }

    private static JSONObject find(CloudStandIn cloud, JSONObject json, Map<String, Object> user) throws Exception {
        JSONObject camera = home(cloud, json, user).get(json.optString("pid"));
        if (camera == null) {
            throw new DincoreRoutes.Refusal(NOT_FOUND, "no such device");
        }
        return camera;
    }

    private static void route(CloudStandIn cloud, String prefix, Handler handler) {
        cloud.route(prefix, (request, c) -> {
            DincoreRoutes.Store users = DincoreRoutes.store(c);
            String rest = request.getPath().substring(prefix.length());
            String secret = users.apps.get(rest.contains("?") ? rest.substring(0, rest.indexOf('?')) : rest);
            if (secret == null) {
                return new MockResponse().setResponseCode(404);
            }
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            JSONObject answer = new JSONObject().put("Action", prefix).put("MessageId", "").put("ErrorMessage", "");
            try {
                String token = form.queryParameter("token") == null ? ""
                        : new String(DincoreRoutes.rc4(secret, DincoreRoutes.hex(form.queryParameter("token"))), StandardCharsets.UTF_8);
                String userId = users.userIdOf(token);
                Map<String, Object> user = userId == null ? null : users.users.get(userId);
                if (user == null) {
                    throw new DincoreRoutes.Refusal(DincoreRoutes.TOKEN_ERROR, "token error");
                }
                JSONObject json = form.queryParameter("json") == null ? new JSONObject()
                        : new JSONObject(new String(DincoreRoutes.rc4(secret, DincoreRoutes.hex(form.queryParameter("json"))), StandardCharsets.UTF_8));
                answer.put("Status", 1).put("Result", encode(secret, handler.handle(json, user)));
            } catch (DincoreRoutes.Refusal refusal) {
                answer.put("Status", refusal.status).put("ErrorMessage", refusal.getMessage()).put("Result", "");
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
        });
    }

    private static String encode(String secret, Object result) throws Exception {
        if ("".equals(result)) {
            return "";
        }
        long gmtime = System.currentTimeMillis() * 1000;
        JSONObject body = result instanceof JSONObject ? ((JSONObject) result).put("gmtime", gmtime)
                : new JSONObject().put("gmtime", gmtime).put("Result", result);
        byte[] packed = Snappy.compress(body.toString().getBytes(StandardCharsets.UTF_8));
        return DincoreRoutes.hex(DincoreRoutes.rc4(secret, packed));
    }
}
