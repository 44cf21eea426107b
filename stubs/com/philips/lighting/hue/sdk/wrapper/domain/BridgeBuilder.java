package com.philips.lighting.hue.sdk.wrapper.domain;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedCallback;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hue SDK's bridge builder (not the real one). */
public class BridgeBuilder {
    private final String appName;
    private final String deviceName;
    private String ipAddress;
    private BridgeConnectionType connectionType = BridgeConnectionType.LOCAL;
    private BridgeConnectionCallback connectionCallback;
    private final List<BridgeStateUpdatedCallback> stateCallbacks = new ArrayList<>();

    public BridgeBuilder(String appName, String deviceName) {
        this.appName = appName;
        this.deviceName = deviceName;
    }

    /** host or host:port of the bridge. */
    public BridgeBuilder setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public BridgeBuilder setConnectionType(BridgeConnectionType connectionType) {
        this.connectionType = connectionType;
        return this;
    }

    public BridgeBuilder setBridgeConnectionCallback(BridgeConnectionCallback callback) {
        this.connectionCallback = callback;
        return this;
    }

    public BridgeBuilder addBridgeStateUpdatedCallback(BridgeStateUpdatedCallback callback) {
        stateCallbacks.add(callback);
        return this;
    }

    public Bridge build() {
        return new Bridge(ipAddress, appName, deviceName, connectionCallback, stateCallbacks);
    }
}
