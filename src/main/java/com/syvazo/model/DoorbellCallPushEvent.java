/*
 * Mutable event with two strings, a home id and an extra value, both set by the constructor.
 */
package com.syvazo.model;

public class DoorbellCallPushEvent {
    private String homeId;

    public DoorbellCallPushEvent(String homeId, String extra) {
        this.homeId = homeId;
        this.extra = extra;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Declared after the constructor but still assigned by it.
     */
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
