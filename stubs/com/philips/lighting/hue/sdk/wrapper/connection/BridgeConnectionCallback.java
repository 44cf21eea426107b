package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.HueError;

import java.util.List;

/** Stand-in for the Hue SDK's connection listener (not the real one). */
public abstract class BridgeConnectionCallback {
    public abstract void onConnectionEvent(BridgeConnection bridgeConnection, ConnectionEvent connectionEvent);

    public abstract void onConnectionError(BridgeConnection bridgeConnection, List<HueError> list);
}
