package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

/** Stand-in for the Hue SDK's update modes of compound lights (not the real one). */
public enum CompoundLightUpdateMode {
    UNICAST(0), STREAMING(1);

    private final int value;

    CompoundLightUpdateMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CompoundLightUpdateMode fromValue(int value) {
        return value == STREAMING.value ? STREAMING : UNICAST;
    }
}
