package com.iget.m5.standin.hue;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a Hue bridge (not the real one): a plain HTTP server on 127.0.0.1 with the bridge's CLIP v1
 * API. It pairs an app only while its link button is pressed, keeps its lights and their states in memory,
 * changes them as the app asks and answers with what it changed. Starting it points the Hue SDK stand-in's
 * discovery (the setting huesdk.discovery.addresses) at it.
 */
public class HueBridgeStandIn {
    private final MockWebServer server = new MockWebServer();
    private final String bridgeId;
    private volatile String name = "Hue Bridge";
    private volatile boolean linkButton;
    private final Set<String> users = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> lights = new LinkedHashMap<>();
    private final Map<String, JSONObject> unpaired = new LinkedHashMap<>();
    private final JSONObject newLights = new JSONObject();
    private int nextLight = 1;

    public HueBridgeStandIn() {
        bridgeId = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    synchronized (HueBridgeStandIn.this) {
                        return new MockResponse().setHeader("Content-Type", "application/json")
                                .setBody(String.valueOf(answer(request.getMethod(), request.getPath(), request.getBody().readUtf8())));
                    }
                } catch (JSONException e) {
                    return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
                }
            }
        });
    }

    public HueBridgeStandIn start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        System.setProperty("huesdk.discovery.addresses", address());
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** host:port the app reaches the bridge at. */
    public String address() {
        return server.getHostName() + ":" + server.getPort();
    }

    public String getBridgeId() {
        return bridgeId;
    }

    public String getName() {
        return name;
    }

    /** What a person does by pressing (true) or leaving (false) the bridge's link button. */
    public void setLinkButton(boolean pressed) {
        linkButton = pressed;
    }

    /** Adds a colour light that the bridge already has; its id. */
    public synchronized String addLight(String lightName) throws JSONException {
        String id = String.valueOf(nextLight++);
        lights.put(id, newLight(lightName));
        return id;
    }

    /** Powers on a light that the bridge finds in its next search. */
    public synchronized void addUnpairedLight(String lightName) throws JSONException {
        unpaired.put(String.valueOf(nextLight++), newLight(lightName));
    }

    /** A copy of one light's JSON, or null. */
    public synchronized JSONObject light(String id) throws JSONException {
        return lights.containsKey(id) ? new JSONObject(lights.get(id).toString()) : null;
    }

    private static JSONObject newLight(String lightName) throws JSONException {
        JSONObject state = new JSONObject().put("on", false).put("bri", 254).put("hue", 8418).put("sat", 140)
                .put("xy", new JSONArray().put(0.4573).put(0.41)).put("ct", 366).put("colormode", "ct")
                .put("reachable", true).put("alert", "none").put("effect", "none");
        return new JSONObject().put("state", state).put("type", "Extended color light").put("name", lightName)
                .put("modelid", "LCT015").put("manufacturername", "Signify").put("swversion", "1.50.2")
                .put("uniqueid", UUID.randomUUID().toString());
    }

    private JSONObject config() throws JSONException {
        return new JSONObject().put("name", name).put("bridgeid", bridgeId).put("modelid", "BSB002").put("apiversion", "1.50.0");
    }

    private static JSONArray error(int type, String address, String description) throws JSONException {
        return new JSONArray().put(new JSONObject().put("error",
                new JSONObject().put("type", type).put("address", address).put("description", description)));
    }

    private static JSONObject success(String address, Object value) throws JSONException {
        return new JSONObject().put("success", new JSONObject().put(address, value));
    }

    private Object answer(String method, String path, String body) throws JSONException {
        String[] p = path.replaceAll("/+$", "").split("/");
        if (p.length < 2 || !p[1].equals("api")) return error(4, path, "method, " + method + ", not available for resource, " + path);
        if (p.length == 2 && method.equals("POST")) {
            if (!linkButton) return error(101, "", "link button not pressed");
            String user = UUID.randomUUID().toString().replace("-", "");
            users.add(user);
            return new JSONArray().put(success("username", user));
        }
        if (p.length == 3 && p[2].equals("config")) return config();
        if (p.length < 3 || !users.contains(p[2])) return error(1, "/", "unauthorized user");
        JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        if (p.length == 3) return new JSONObject().put("config", config()).put("lights", allLights());
        if (p[3].equals("config")) {
            if (method.equals("PUT") && in.has("name")) {
                name = in.getString("name");
                return new JSONArray().put(success("/config/name", name));
            }
            return config();
        }
        if (!p[3].equals("lights")) return error(3, "/" + p[3], "resource, /" + p[3] + ", not available");
        if (p.length == 4) {
            if (!method.equals("POST")) return allLights();
            // a search: the bridge finds every powered-on light not yet paired
            for (String id : unpaired.keySet()) {
                lights.put(id, unpaired.get(id));
                newLights.put(id, new JSONObject().put("name", unpaired.get(id).getString("name")));
            }
            unpaired.clear();
            newLights.put("lastscan", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
            return new JSONArray().put(success("/lights", "Searching for new devices"));
        }
        if (p[4].equals("new")) return newLights;
        String address = "/lights/" + p[4];
        JSONObject light = lights.get(p[4]);
        if (light == null) return error(3, address, "resource, " + address + ", not available");
        if (method.equals("DELETE")) {
            lights.remove(p[4]);
            return new JSONArray().put(new JSONObject().put("success", address + " deleted"));
        }
        if (method.equals("GET")) return light;
        JSONArray done = new JSONArray();
        if (p.length == 5) {
            if (in.has("name")) {
                light.put("name", in.getString("name"));
                done.put(success(address + "/name", in.getString("name")));
            }
            return done;
        }
        JSONObject state = light.getJSONObject("state");
        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = in.get(key);
            switch (key) {
                case "bri":
                    value = Math.max(1, Math.min(254, in.getInt(key)));
                    break;
                case "xy":
                    state.put("colormode", "xy");
                    break;
                case "ct":
                    value = Math.max(153, Math.min(500, in.getInt(key)));
                    state.put("colormode", "ct");
                    break;
                case "hue":
                case "sat":
                    state.put("colormode", "hs");
                    break;
                case "on":
                case "alert":
                case "effect":
                case "transitiontime":
                    break;
                default:
                    done.put(error(6, address + "/state/" + key, "parameter, " + key + ", not available").get(0));
                    continue;
            }
            if (!key.equals("transitiontime")) state.put(key, value);
            done.put(success(address + "/state/" + key, value));
        }
        return done;
    }

    private JSONObject allLights() throws JSONException {
        JSONObject all = new JSONObject();
        for (Map.Entry<String, JSONObject> e : lights.entrySet()) all.put(e.getKey(), e.getValue());
        return all;
    }

    public static void main(String[] args) throws Exception {
        HueBridgeStandIn bridge = new HueBridgeStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        bridge.addLight("Hue color lamp 1");
        bridge.addLight("Hue color lamp 2");
        bridge.setLinkButton(true);
        System.out.println("Hue bridge stand-in on " + bridge.address() + ", link button pressed");
        Thread.currentThread().join();
    }
}
