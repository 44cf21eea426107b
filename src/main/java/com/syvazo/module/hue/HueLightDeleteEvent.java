/*
 * Event carrying a deleted light's id; HueLightControlFragement closes on receiving one.
 */
package com.syvazo.module.hue;

public class HueLightDeleteEvent {

    private String lightId;

    public HueLightDeleteEvent(String lightId) {
        this.lightId = lightId;
    }

    public String getLightId() {
        return lightId;
    }
}
