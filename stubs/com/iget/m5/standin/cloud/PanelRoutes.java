package com.iget.m5.standin.cloud;

import com.iget.m5.standin.panel.PanelStandIn;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;

/**
 * The cloud stand-in's panel calls (part of the cloud stand-in, not the real service): commands to
 * the panel (/device/sendcmd/), the panel's info (with the asking member's permission), its settings and plugin lists
 * (also the home page's plugins, and one plugin of the newer kind that it keeps), and the details of an accessory of the
 * newer kind that the panel learnt by its trigger; the media host that gives the pictures its doorbell took. The panel
 * stand-in's answers are pushed on the cloud's WebSocket.
 */
public class PanelRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final String[] READS = {
            "/device/get-device-info/v2/", "/device/exitdelaytime/", "/device/sirentime/",
            "/device/listentrydelaysetting/v4/", "/device/getintimidationalarmsetting/", "/device/getciddata/",
            "/device/getcmsdata/", "/device/getrdasetting/", "/device/gettimezonesetting/", "/device/getsim4gdata/",
            "/device/getsosstate/", "/device/listspecifypluginsetting/v3/", "/device/listspecifypluginsetting/v4/",
            "/device/listaccessorysetting/v2/", "/device/get-care-mode-data/", "/device/get-advanced-settings/",
            "/device/listhomearmsetting/v4/", "/device/count-plugin/", "/device/listdoorsensorsetting/v2/",
            "/device/getsimdata/",
            "/device/list-smart-button/", "/device/get-smart-button-conf/",
            "/device/get-plugin-info/", "/device/listrelaysetting/", "/device/get-plugin-details/",
            "/device/list-customize-smartplugs/",
    };

    public static void install(CloudStandIn cloud, PanelStandIn panel) {
        // The panel's answers reach the app on the WebSocket that DincoreRoutes serves at /device/ws/v2/.
        panel.setPusher(cloud::push);
        // a panel set up over BLE for a home becomes that home's device (HomeRoutes' store, when installed)
        panel.onBound = homeId -> {
            JSONObject home = HomeRoutes.store(cloud).homes.get(homeId);
            if (home != null) {
                try {
                    home.put("device", new JSONObject().put("deviceid", panel.deviceId).put("name", "")
                            .put("token", panel.token).put("sim_network", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cloud.route("/device/sendcmd/", (request, c) -> {
            JSONObject cmd = json(request);
            if (!panel.token.equals(cmd.optString("devtoken"))) {
                return reply(-1, "", "device not found");
            }
            // The panel answers on the WebSocket after the cloud has taken the command.
            new Thread(() -> {
                try {
                    panel.command(cmd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            return reply(1, "", "");
        });
        // an accessory of the newer kind (ASK) that a home's panel learnt by its trigger: its stype and send
        // id as the panel told them, and the id the cloud gives it (the same each time it is asked)
        Map<String, String> askIds = new ConcurrentHashMap<>();
        cloud.route("/pluginqrcode/getnewaskdata/", (request, c) -> {
            JSONObject ask = json(request);
            JSONObject home = HomeRoutes.store(c).homes.get(ask.optString("home_id"));
            if (home == null || !home.has("device") || !home.getJSONObject("device").optString("deviceid").equals(ask.optString("deviceid"))) {
                return reply(-1, "", "device not found");
            }
            // "!" marks a plugin of the newer kind; its second letter is none that the app reads as a doorbell or a camera
            String id = askIds.computeIfAbsent(ask.optString("deviceid") + "/" + ask.optString("stype") + "/" + ask.optString("sendid"),
                    k -> String.format("!N%05d", RANDOM.nextInt(100000)));
            JSONObject info = new JSONObject().put("id", id).put("dtype", 10).put("stype", ask.optString("stype"))
                    .put("sendid", ask.optString("sendid"));
            return reply(1, PanelStandIn.encode(info.toString()), "");
        });
        // the media host the home page shows the doorbell's pictures from: the panel's picture of the key
        cloud.route("http://media.vendor.example/", (request, c) -> {
            byte[] picture = panel.doorbellPicture(HttpUrl.get(request.getRequestLine().split(" ")[1]).pathSegments().get(0));
            return picture == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(picture));
        });
        for (String path : READS) {
            cloud.route(path, (request, c) -> {
                JSONObject asked = json(request);
                Object result = panel.read(path, asked);
                if (result == null) {
                    return reply(-1, "", "no such setting");
                }
                if (path.startsWith("/device/get-device-info/")) {
                    // the asking member's level in the home named: 30 admin, 20 user, 10 guest
                    ((JSONObject) result).put("permission", level(c, request, asked));
                }
                // as the cloud sends results: an object with its "gmtime", anything else under "Result"
                long gmtime = System.currentTimeMillis() * 1000;
                JSONObject body = result instanceof JSONObject ? new JSONObject(result.toString()).put("gmtime", gmtime)
                        : new JSONObject().put("gmtime", gmtime).put("Result", result);
                return reply(1, PanelStandIn.encode(body.toString()), "");
            });
        }
    }

    /** The request's "json" form field, decoded. */
    static JSONObject json(RecordedRequest request) throws Exception {
        String json = field(request, "json");
        return json == null ? new JSONObject() : new JSONObject(PanelStandIn.decode(json));
    }

    /** The form field of that name, URL-decoded, or null; the body stays to be read again. */
    private static String field(RecordedRequest request, String name) throws Exception {
        for (String field : request.getBody().clone().readUtf8().split("&")) {
            if (field.startsWith(name + "=")) {
                return URLDecoder.decode(field.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The level, in the home the read names, of the member whose session the token ("session_time") is; 0 for none. */
    private static int level(CloudStandIn cloud, RecordedRequest request, JSONObject asked) throws Exception {
        String token = field(request, "token");
        token = token == null ? "" : PanelStandIn.decode(token);
        String userId = DincoreRoutes.store(cloud).userIdOf(token);
        JSONObject member = userId == null ? null : HomeRoutes.store(cloud).members(asked.optString("home_id")).get(userId);
        return member == null ? 0 : member.optInt("level");
    }

    static MockResponse reply(int status, String result, String error) throws Exception {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject()
                .put("Status", status).put("Result", result).put("ErrorMessage", error).toString());
    }
}
