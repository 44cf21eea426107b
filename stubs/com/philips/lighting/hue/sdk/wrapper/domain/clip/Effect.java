package com.philips.lighting.hue.sdk.wrapper.domain.clip;

/** Stand-in for the Hue SDK's effect values (not the real one). */
public enum Effect {
    NONE, COLORLOOP
}
