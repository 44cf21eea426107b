package com.iget.m5.standin.cloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.iq80.snappy.Snappy;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud's third-party camera API (not the real one), as the HeartLai SDK
 * (com.syvazo.module_heartlai) calls it: add, list, delete, rename and update a home's cameras,
 * and their alert-service mode; and, as the app's DinsafeAPI calls it, each camera's alert service
 * (enable, mode, conditions, period). A rename or deletion is told to the home's apps on the
 * home's E2E group ("rename-ipc", "del-ipc"), through the cloud's relay when it runs. Requests and
 * answers are encrypted as DincoreRoutes describes; the caller must hold a session. The cameras
 * are kept per home in the cloud's store.
 */
public class HeartLaiRoutes {

    static final int NO_SUCH_CAMERA = -30;

    private interface Handler {
        Object handle(JSONObject json, Map<String, JSONObject> cameras, Map<String, String> alertModes) throws Exception;
    }

    /** home id to camera pid to camera. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, JSONObject>> homes(CloudStandIn cloud) {
        return (Map<String, Map<String, JSONObject>>) cloud.store.computeIfAbsent("heartlai.homes", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> alertModes(CloudStandIn cloud) {
        return (Map<String, String>) cloud.store.computeIfAbsent("heartlai.alertModes", k -> new ConcurrentHashMap<>());
    }

    public static void install(CloudStandIn cloud) {
        route(cloud, "/ipc/new-tp-ipc/", (j, cams, modes) -> {
            JSONObject camera = new JSONObject(j.toString());
            camera.remove("gmtime");
            camera.remove("home_id");
            JSONObject known = cams.get(j.getString("pid"));
            camera.put("id", known != null ? known.getString("id") : UUID.randomUUID().toString().replace("-", ""));
            camera.put("addtime", System.currentTimeMillis() * 1000);
            cams.put(j.getString("pid"), camera);
            return "";
        });
        route(cloud, "/ipc/list-tp-ipc/", (j, cams, modes) -> {
            JSONArray providers = j.optJSONArray("providers");
            JSONArray list = new JSONArray();
            for (JSONObject camera : cams.values()) {
                boolean wanted = providers == null;
                for (int i = 0; providers != null && i < providers.length(); i++) {
                    wanted |= providers.getString(i).equals(camera.optString("provider"));
                }
                if (wanted && list.length() < j.optInt("page_size", 50)) {
                    list.put(camera);
                }
            }
            return list;
        });
        route(cloud, "/ipc/del-tp-ipc/", (j, cams, modes) -> {
            JSONObject camera = camera(cams, j);
            cams.remove(j.getString("pid"));
            tellHome(cloud, j, "del-ipc", camera);
            return "";
        });
        route(cloud, "/ipc/rename-tp-ipc/", (j, cams, modes) -> {
            tellHome(cloud, j, "rename-ipc", camera(cams, j).put("name", j.getString("name")));
            return "";
        });
        route(cloud, "/ipc/update-tp-ipc/", (j, cams, modes) -> {
            JSONObject camera = camera(cams, j);
            if (j.has("password")) camera.put("password", j.getString("password"));
            if (j.has("HDmode")) camera.put("HDmode", j.getBoolean("HDmode"));
            return "";
        });
        route(cloud, "/ipc/update-ipc-service-settings/", (j, cams, modes) -> {
            camera(cams, j);
            modes.put(j.getString("pid"), j.getString("alert_mode"));
            return "";
        });
        route(cloud, "/ipc/get-ipc-service-settings/", (j, cams, modes) -> {
            camera(cams, j);
            String mode = modes.get(j.getString("pid"));
            return new JSONObject().put("alert_mode", mode == null ? "normal" : mode);
        });
        // the app's alert service of a camera (its DinsafeAPI, in the core client's coding): what was last set
        DincoreRoutes.route(cloud, "/device/get-ipc-service-settings/", true, (j, u, s) ->
                new JSONObject().put("ipc_service", new JSONObject(alertServices(cloud)
                        .getOrDefault(j.optString("ipc_id"), new JSONObject().put("enable", false)).toString())));
        DincoreRoutes.route(cloud, "/device/update-ipc-service-settings/", true, (j, u, s) -> {
            JSONObject service = alertServices(cloud).computeIfAbsent(j.getString("ipc_id"), k -> new JSONObject());
            for (java.util.Iterator<String> keys = j.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("ipc_id") && !key.equals("devtoken") && !key.equals("gmtime")) {
                    service.put(key, j.get(key));
                }
            }
            return "";
        });
    }

    /** Tells the home's apps, on its E2E group (the cloud's relay), of a change to one of its cameras. */
    private static void tellHome(CloudStandIn cloud, JSONObject json, String cmd, JSONObject camera) throws Exception {
        E2eRelay relay = E2eRelay.of(cloud);
        if (relay != null) {
            relay.tellHome(json.getString("home_id"), new JSONObject().put("cmd", cmd).put("home_id", json.getString("home_id"))
                    .put("provider", camera.optString("provider")).put("pid", camera.getString("pid")).put("id", camera.optString("id"))
                    .put("name", camera.optString("name")));
        }
    }

    /** Records a camera's QR code as its maker made it: the code scanned gives this info (id, pid, provider, ap, wave...). */
    public static void makeCameraCode(CloudStandIn cloud, String code, JSONObject info) {
        DincoreRoutes.store(cloud).pluginCodes.put(code, info);
    }

    /** camera id to its alert service (enable, alert_mode, alert_conditions, arm, start_hour...). */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONObject> alertServices(CloudStandIn cloud) {
        return (Map<String, JSONObject>) cloud.store.computeIfAbsent("heartlai.alertServices", k -> new ConcurrentHashMap<>());
    }

    private static JSONObject camera(Map<String, JSONObject> cams, JSONObject json) throws DincoreRoutes.Refusal {
        JSONObject camera = cams.get(json.optString("pid"));
        if (camera == null) {
            throw new DincoreRoutes.Refusal(NO_SUCH_CAMERA, "no such camera");
        }
        return camera;
    }

    /** A signed-in request: decrypts it, checks the session and encrypts the answer. */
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
                if (users.userIdOf(token) == null) {
                    throw new DincoreRoutes.Refusal(DincoreRoutes.TOKEN_ERROR, "token error");
                }
                JSONObject json = form.queryParameter("json") == null ? new JSONObject()
                        : new JSONObject(new String(DincoreRoutes.rc4(secret, DincoreRoutes.hex(form.queryParameter("json"))), StandardCharsets.UTF_8));
                Map<String, JSONObject> cams = homes(c).computeIfAbsent(json.optString("home_id"), k -> new ConcurrentHashMap<>());
                Object result = handler.handle(json, cams, alertModes(c));
                answer.put("Status", 1).put("Result", encode(secret, result));
            } catch (DincoreRoutes.Refusal refusal) {
                answer.put("Status", refusal.status).put("ErrorMessage", refusal.getMessage()).put("Result", "");
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
        });
    }

    /** Any result goes as {"gmtime", "Result": value}, which the app unwraps; "" stays as it is. */
    private static String encode(String secret, Object result) throws Exception {
        if ("".equals(result)) {
            return "";
        }
        JSONObject body = new JSONObject().put("gmtime", System.currentTimeMillis() * 1000).put("Result", result);
        return DincoreRoutes.hex(DincoreRoutes.rc4(secret, Snappy.compress(body.toString().getBytes(StandardCharsets.UTF_8))));
    }
}
