package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;

/** Stand-in for the Hue SDK's bridge connection (not the real one): the link of one bridge that events name. */
public class BridgeConnection {
    private final Bridge bridge;

    public BridgeConnection(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }
}
