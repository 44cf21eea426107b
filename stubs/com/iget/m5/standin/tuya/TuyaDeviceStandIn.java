package com.iget.m5.standin.tuya;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Tuya smart plug or bulb (not a real one): it keeps its data points (switch, mode, colour,
 * white temperature, brightness, ...) and its power state, joins the Wi-Fi it is told in pairing mode, and
 * reports what changed to the Tuya cloud stand-in.
 */
public class TuyaDeviceStandIn {
    final String productId;
    final String defaultName;
    private final Map<String, Object> dps = new LinkedHashMap<>();
    private volatile boolean online = true;
    volatile String devId;

    public TuyaDeviceStandIn(String productId, String defaultName, Map<String, Object> initialDps) {
        this.productId = productId;
        this.defaultName = defaultName;
        this.dps.putAll(initialDps);
    }

    /** Long press: the device waits for a phone to hand it a Wi-Fi network. */
    public void enterPairingMode() {
        TuyaCloudStandIn.get().waitForPairing(this);
    }

    /** Power or Wi-Fi lost (false) or back (true); the cloud tells whoever listens. */
    public void setOnline(boolean online) {
        this.online = online;
        TuyaCloudStandIn.get().statusChanged(this, online);
    }

    /** The device measured something (e.g. energy used, data point 17) and reports it on its own. */
    public void report(Map<String, Object> measured) {
        if (!online) {
            return;
        }
        JSONObject changed = new JSONObject();
        synchronized (this) {
            for (Map.Entry<String, Object> e : measured.entrySet()) {
                dps.put(e.getKey(), e.getValue());
                try {
                    changed.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                    // keys are never null
                }
            }
        }
        TuyaCloudStandIn cloud = TuyaCloudStandIn.get();
        String id = devId;
        if (id != null) {
            cloud.post(() -> cloud.dpReported(id, changed.toString()));
        }
    }

    public boolean isOnline() {
        return online;
    }

    public String getDevId() {
        return devId;
    }

    public synchronized Map<String, Object> getDps() {
        return new LinkedHashMap<>(dps);
    }

    /** Applies the data points of a command and answers the ones it took, as JSON. */
    synchronized String apply(String command) throws JSONException {
        JSONObject in = new JSONObject(command);
        JSONObject changed = new JSONObject();
        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = in.get(key);
            dps.put(key, value);
            changed.put(key, value);
        }
        return changed.toString();
    }
}
