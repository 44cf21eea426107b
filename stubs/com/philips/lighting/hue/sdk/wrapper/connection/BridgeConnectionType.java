package com.philips.lighting.hue.sdk.wrapper.connection;

/** Stand-in for the Hue SDK's connection types (not the real one). */
public enum BridgeConnectionType {
    LOCAL(1), REMOTE(2), LOCAL_REMOTE(3);

    private final int value;

    BridgeConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
