package com.philips.lighting.hue.sdk.wrapper.domain.clip;

/** Stand-in for the Hue SDK's colour modes (not the real one). */
public enum ColorMode {
    HUE_SATURATION, XY, COLOR_TEMPERATURE
}
