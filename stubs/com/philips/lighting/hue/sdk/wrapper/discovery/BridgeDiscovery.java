package com.philips.lighting.hue.sdk.wrapper.discovery;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hue SDK's bridge discovery (not the real one). Instead of searching the network it asks
 * each address of the setting {@code huesdk.discovery.addresses} (comma-separated host[:port], by default
 * 127.0.0.1) for its configuration, and reports those that answer as a bridge.
 */
public class BridgeDiscovery {

    public enum BridgeDiscoveryOption {
        UPNP, NUPNP, IPSCAN, ALL
    }

    private volatile boolean stopped;

    public void search(BridgeDiscoveryOption option, BridgeDiscoveryCallback callback) {
        new Thread(() -> {
            List<BridgeDiscoveryResult> results = new ArrayList<>();
            for (String address : System.getProperty("huesdk.discovery.addresses", "127.0.0.1").split(",")) {
                if (stopped) break;
                try {
                    Object config = Bridge.clip(address.trim(), "GET", "/api/config", null);
                    if (config instanceof JSONObject && ((JSONObject) config).has("bridgeid")) {
                        results.add(new BridgeDiscoveryResult(((JSONObject) config).getString("bridgeid"), address.trim()));
                    }
                } catch (Exception e) {
                    // nothing answers there
                }
            }
            callback.onFinished(results, stopped ? ReturnCode.STOPPED : ReturnCode.SUCCESS);
        }, "hue-discovery").start();
    }

    public void stop() {
        stopped = true;
    }
}
