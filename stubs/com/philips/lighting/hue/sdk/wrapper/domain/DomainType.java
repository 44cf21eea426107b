package com.philips.lighting.hue.sdk.wrapper.domain;

/** Stand-in for the Hue SDK's domain types (not the real one). */
public enum DomainType {
    UNKNOWN(0), DEVICE(1), COMPOUND_DEVICE(2), LIGHT_POINT(3), LIGHT_SOURCE(4), MULTI_SOURCE_LUMINAIRE(5),
    LIGHT_STATE(6), LIGHT_CONFIGURATION(7);

    private final int value;

    DomainType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DomainType fromValue(int value) {
        for (DomainType type : values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
