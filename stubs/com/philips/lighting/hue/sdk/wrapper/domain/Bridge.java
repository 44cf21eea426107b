package com.philips.lighting.hue.sdk.wrapper.domain;

import com.philips.lighting.hue.sdk.wrapper.SessionObject;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseDispatcher;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.FoundDevicesCallback;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.ShadowLightPoint;
import com.philips.lighting.hue.sdk.wrapper.knownbridges.KnownBridges;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Hue SDK's bridge (not the real one). It talks to a bridge's plain HTTP API (CLIP v1) at
 * its address: pairs by asking for a user name until the link button is pressed, reads the bridge's state,
 * then polls it (the heartbeat) and reports changes; updates and deletions are sent as CLIP requests. All
 * of it runs on one worker thread per bridge, and listeners are called there.
 */
public class Bridge extends SessionObject {
    static final long HEARTBEAT_MS = 500;
    static final long LINK_RETRY_MS = 1000;
    private static final AtomicLong KEYS = new AtomicLong(1);
    private static final Map<Long, Bridge> SESSIONS = new ConcurrentHashMap<>();

    private final String ipAddress;
    private final String appName;
    private final String deviceName;
    private final BridgeConnection connection = new BridgeConnection(this);
    private final List<BridgeStateUpdatedCallback> stateCallbacks = new CopyOnWriteArrayList<>();
    private final BridgeState bridgeState;
    private volatile BridgeConnectionCallback connectionCallback;
    private ScheduledExecutorService worker;
    private volatile String username;
    private volatile String identifier;
    private volatile String name;
    private volatile boolean connected;
    private volatile boolean lost;

    Bridge(String ipAddress, String appName, String deviceName, BridgeConnectionCallback connectionCallback,
           List<BridgeStateUpdatedCallback> stateCallbacks) {
        super(KEYS.getAndIncrement());
        this.ipAddress = ipAddress;
        this.appName = appName;
        this.deviceName = deviceName;
        this.connectionCallback = connectionCallback;
        this.stateCallbacks.addAll(stateCallbacks);
        this.bridgeState = new BridgeState(getSessionKey());
    }

    /** The connected bridge of a session, for the objects that carry only its key; null once disconnected. */
    public static Bridge ofSession(long sessionKey) {
        return SESSIONS.get(sessionKey);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }

    public BridgeState getBridgeState() {
        return bridgeState;
    }

    public void setBridgeConnectionCallback(BridgeConnectionCallback callback) {
        this.connectionCallback = callback;
    }

    public void addBridgeStateUpdatedCallback(BridgeStateUpdatedCallback callback) {
        stateCallbacks.add(callback);
    }

    public void removeBridgeStatedUpdatedCallback(BridgeStateUpdatedCallback callback) {
        stateCallbacks.remove(callback);
    }

    public synchronized void connect() {
        if (worker != null) return;
        SESSIONS.put(getSessionKey(), this);
        worker = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "hue-bridge-" + getSessionKey()));
        worker.execute(this::link);
    }

    public synchronized void disconnect() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        SESSIONS.remove(getSessionKey());
        boolean was = connected;
        connected = false;
        if (was) event(ConnectionEvent.DISCONNECTED);
    }

    private synchronized boolean schedule(Runnable task, long delayMs) {
        try {
            if (worker == null) return false;
            worker.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    private void link() {
        try {
            if (username == null) username = KnownBridges.usernameFor(ipAddress);
            if (username == null) {
                JSONObject answer = ((JSONArray) clip(ipAddress, "POST", "/api",
                        new JSONObject().put("devicetype", appName + "#" + deviceName))).getJSONObject(0);
                if (answer.has("error")) {
                    // 101: the link button is not pressed; ask again until it is, or until disconnect
                    event(ConnectionEvent.LINK_BUTTON_NOT_PRESSED);
                    schedule(this::link, LINK_RETRY_MS);
                    return;
                }
                username = answer.getJSONObject("success").getString("username");
                event(ConnectionEvent.AUTHENTICATED);
            }
            Object full = clip(ipAddress, "GET", "/api/" + username, null);
            if (!(full instanceof JSONObject)) {
                // the bridge no longer knows this user name: pair again
                username = null;
                schedule(this::link, 0);
                return;
            }
            read((JSONObject) full, false);
            connected = true;
            KnownBridges.store(ipAddress, identifier, name, username);
            event(ConnectionEvent.CONNECTED);
            stateUpdated(BridgeStateUpdatedEvent.INITIALIZED);
            schedule(this::heartbeat, HEARTBEAT_MS);
        } catch (IOException | JSONException e) {
            event(ConnectionEvent.COULD_NOT_CONNECT);
        }
    }

    /** Takes the bridge's full state into the cache, telling the listeners what changed when notify. */
    private void read(JSONObject full, boolean notify) throws JSONException {
        JSONObject config = full.getJSONObject("config");
        identifier = config.getString("bridgeid");
        String oldName = name;
        name = config.getString("name");
        // Only the lights, the bridge id and the name are cached, so LIGHTS_AND_GROUPS fires here
        // only when a light changes; the SDK's bridge state also holds groups, scenes and sensors.
        boolean lightsChanged = bridgeState.merge(full.getJSONObject("lights"));
        if (notify && !name.equals(oldName)) stateUpdated(BridgeStateUpdatedEvent.BRIDGE_CONFIG);
        if (notify && lightsChanged) stateUpdated(BridgeStateUpdatedEvent.LIGHTS_AND_GROUPS);
    }

    private void heartbeat() {
        try {
            Object full = clip(ipAddress, "GET", "/api/" + username, null);
            if (lost) {
                lost = false;
                connected = true;
                event(ConnectionEvent.CONNECTION_RESTORED);
            }
            if (full instanceof JSONObject) read((JSONObject) full, true);
        } catch (IOException | JSONException e) {
            if (!lost) {
                lost = true;
                connected = false;
                event(ConnectionEvent.CONNECTION_LOST);
            }
        }
        schedule(this::heartbeat, HEARTBEAT_MS);
    }

    private void event(ConnectionEvent event) {
        BridgeConnectionCallback callback = connectionCallback;
        if (callback != null) callback.onConnectionEvent(connection, event);
    }

    private void stateUpdated(BridgeStateUpdatedEvent event) {
        for (BridgeStateUpdatedCallback callback : stateCallbacks) {
            callback.onBridgeStateUpdated(this, event);
        }
    }

    public void updateConfiguration(BridgeConfiguration configuration, BridgeConnectionType allowedConnectionType,
                                    BridgeResponseCallback callback) {
        try {
            // Only the name is sent and allowedConnectionType is not used; in the SDK that type
            // decides whether the update may go over the local or the remote connection.
            request("PUT", "/config", new JSONObject().put("name", configuration.getName()), callback);
        } catch (JSONException e) {
            BridgeResponseDispatcher.dispatch(callback, this, ReturnCode.WRONG_PARAMETER);
        }
    }

    public void deleteDevice(Device device, BridgeResponseCallback callback) {
        request("DELETE", "/lights/" + device.getIdentifier(), null, callback);
    }

    /**
     * Sends one CLIP request for this app's user on the worker and answers with the bridge's success
     * entries and errors. A new name or a deletion that succeeded is taken into the cache at once; a new
     * light state shows with the next heartbeat.
     */
    public void request(String method, String resource, JSONObject body, BridgeResponseCallback callback) {
        boolean queued = username != null && schedule(() -> {
            List<ClipResponse> responses = new ArrayList<>();
            List<HueError> errors = new ArrayList<>();
            try {
                JSONArray answer = (JSONArray) clip(ipAddress, method, "/api/" + username + resource, body);
                for (int i = 0; i < answer.length(); i++) {
                    JSONObject entry = answer.getJSONObject(i);
                    if (entry.has("error")) {
                        JSONObject error = entry.getJSONObject("error");
                        errors.add(new HueError(error.getInt("type"), error.optString("address"), error.optString("description")));
                    } else if (entry.get("success") instanceof JSONObject) {
                        JSONObject success = entry.getJSONObject("success");
                        for (Iterator<String> keys = success.keys(); keys.hasNext(); ) {
                            String address = keys.next();
                            responses.add(new ClipResponse(address, success.get(address)));
                            take(address, success.get(address));
                        }
                    } else {
                        responses.add(new ClipResponse(resource, entry.get("success")));
                        if ("DELETE".equals(method)) bridgeState.remove(resource.substring(resource.lastIndexOf('/') + 1));
                    }
                }
            } catch (IOException | JSONException | ClassCastException e) {
                errors.add(new HueError(0, resource, String.valueOf(e)));
            }
            if (callback != null) {
                callback.handleCallback(this, errors.isEmpty() ? ReturnCode.SUCCESS : ReturnCode.ERROR, responses, errors);
            }
        }, 0);
        if (!queued) BridgeResponseDispatcher.dispatch(callback, this, ReturnCode.NOT_CONNECTED);
    }

    private void take(String address, Object value) throws JSONException {
        String[] parts = address.split("/");
        if (address.equals("/config/name")) {
            name = (String) value;
        } else if (parts.length == 4 && parts[1].equals("lights") && parts[3].equals("name")) {
            ShadowLightPoint.rename(bridgeState.getLight(parts[2]), (String) value);
        }
    }

    /** Starts a search for new lights and reports those the bridge found when it ends. */
    public void findNewDevices(FoundDevicesCallback callback) {
        boolean queued = username != null && schedule(() -> {
            List<HueError> errors = new ArrayList<>();
            List<Device> found = new ArrayList<>();
            try {
                clip(ipAddress, "POST", "/api/" + username + "/lights", new JSONObject());
                JSONObject scan = (JSONObject) clip(ipAddress, "GET", "/api/" + username + "/lights/new", null);
                for (int i = 0; i < 60 && "active".equals(scan.optString("lastscan")); i++) {
                    Thread.sleep(LINK_RETRY_MS);
                    scan = (JSONObject) clip(ipAddress, "GET", "/api/" + username + "/lights/new", null);
                }
                bridgeState.merge((JSONObject) clip(ipAddress, "GET", "/api/" + username + "/lights", null));
                for (Iterator<String> ids = scan.keys(); ids.hasNext(); ) {
                    Device light = bridgeState.getLight(ids.next());
                    if (light != null) found.add(light);
                }
                callback.onDevicesFound(this, found, errors);
            } catch (IOException | JSONException | InterruptedException e) {
                errors.add(new HueError(0, "/lights", String.valueOf(e)));
            }
            callback.onDeviceSearchFinished(this, errors);
        }, 0);
        if (!queued) callback.onDeviceSearchFinished(this, new ArrayList<>());
    }

    /** One HTTP request to a bridge's API; the JSON it answers with. */
    public static Object clip(String address, String method, String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + address + path).openConnection();
        http.setConnectTimeout(3000);
        http.setReadTimeout(3000);
        http.setRequestMethod(method);
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONTokener(bytes.toString(StandardCharsets.UTF_8)).nextValue();
        } finally {
            http.disconnect();
        }
    }
}
