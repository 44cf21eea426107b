/*
 * Carries a single bridge id string, set at construction and only read afterwards.
 */
package com.syvazo.module.hue;

public class HueBridgeDelEvent {

    private String bridgeId;

    public HueBridgeDelEvent(String id) {
        this.bridgeId = id;
    }

    public String getBridgeId() {
        return bridgeId;
    }
}
