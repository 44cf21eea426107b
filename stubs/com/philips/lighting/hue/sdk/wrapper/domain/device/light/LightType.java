package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

/** Stand-in for the Hue SDK's light types (not the real one). */
public enum LightType {
    UNKNOWN(0), ON_OFF(1), DIMMABLE(2), COLOR_TEMPERATURE(3), COLOR(4), EXTENDED_COLOR(5);

    private final int value;

    LightType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LightType fromValue(int value) {
        for (LightType type : values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
