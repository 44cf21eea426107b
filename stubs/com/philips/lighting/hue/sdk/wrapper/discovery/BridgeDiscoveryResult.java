package com.philips.lighting.hue.sdk.wrapper.discovery;

/** Stand-in for the Hue SDK's discovery result (not the real one): a bridge's id and address. */
public class BridgeDiscoveryResult {
    private final String uniqueId;
    private final String ip;

    public BridgeDiscoveryResult(String uniqueId, String ip) {
        this.uniqueId = uniqueId;
        this.ip = ip;
    }

    public String getUniqueID() {
        return uniqueId;
    }

    public String getIP() {
        return ip;
    }
}
