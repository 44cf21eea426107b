package com.philips.lighting.hue.sdk.wrapper.domain.clip;

/** Stand-in for the Hue SDK's CLIP answer (not the real one): one success entry, an address and its new value. */
public class ClipResponse {
    private final String address;
    private final Object value;

    public ClipResponse(String address, Object value) {
        this.address = address;
        this.value = value;
    }

    public String getAddress() {
        return address;
    }

    public Object getValue() {
        return value;
    }
}
