package com.philips.lighting.hue.sdk.wrapper.connection;

/** Stand-in for the Hue SDK's bridge state events (not the real one). */
public enum BridgeStateUpdatedEvent {
    INITIALIZED, LIGHTS_AND_GROUPS, BRIDGE_CONFIG
}
