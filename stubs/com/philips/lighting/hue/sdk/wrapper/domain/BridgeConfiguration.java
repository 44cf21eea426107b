package com.philips.lighting.hue.sdk.wrapper.domain;

/** Stand-in for the Hue SDK's bridge configuration (not the real one): the fields an update sends. */
public class BridgeConfiguration {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
