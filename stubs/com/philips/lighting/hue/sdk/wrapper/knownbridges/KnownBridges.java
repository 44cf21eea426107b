package com.philips.lighting.hue.sdk.wrapper.knownbridges;

import com.philips.lighting.hue.sdk.wrapper.Persistence;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the Hue SDK's known bridges (not the real one): the bridges this app has paired with, and the
 * user name each gave it, kept as JSON in the folder named by Persistence.
 */
public class KnownBridges {
    private static final String FILE = "known_bridges.json";

    public static synchronized List<KnownBridge> getAll() {
        List<KnownBridge> all = new ArrayList<>();
        File file = Persistence.file(FILE);
        if (file == null || !file.exists()) return all;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                all.add(new KnownBridge(o.getString("ip"), o.getString("id"), o.optString("name"),
                        new Date(o.getLong("lastConnected")), o.optString("username", null)));
            }
        } catch (IOException | JSONException e) {
            return all;
        }
        return all;
    }

    /** The user name that the bridge at this address gave this app, or null. */
    public static String usernameFor(String ipAddress) {
        for (KnownBridge known : getAll()) {
            if (known.getIpAddress().equals(ipAddress)) return known.username;
        }
        return null;
    }

    /** Records a connection to a bridge (replacing an earlier entry with its id). */
    public static synchronized void store(String ipAddress, String uniqueId, String name, String username) {
        File file = Persistence.file(FILE);
        if (file == null) return;
        try {
            JSONArray array = new JSONArray();
            for (KnownBridge known : getAll()) {
                if (!known.getUniqueId().equals(uniqueId)) array.put(toJson(known));
            }
            array.put(toJson(new KnownBridge(ipAddress, uniqueId, name, new Date(), username)));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject toJson(KnownBridge known) throws JSONException {
        return new JSONObject().put("ip", known.getIpAddress()).put("id", known.getUniqueId())
                .put("name", known.getName()).put("lastConnected", known.getLastConnected().getTime())
                .put("username", known.username);
    }
}
