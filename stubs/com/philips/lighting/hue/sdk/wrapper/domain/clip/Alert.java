package com.philips.lighting.hue.sdk.wrapper.domain.clip;

/** Stand-in for the Hue SDK's alert values (not the real one). */
public enum Alert {
    NONE, SELECT, LSELECT
}
