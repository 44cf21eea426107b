package com.philips.lighting.hue.sdk.wrapper.connection;

/** Stand-in for the Hue SDK's connection events (not the real one). */
public enum ConnectionEvent {
    CONNECTED, AUTHENTICATED, LINK_BUTTON_NOT_PRESSED, COULD_NOT_CONNECT, CONNECTION_LOST, CONNECTION_RESTORED, DISCONNECTED
}
