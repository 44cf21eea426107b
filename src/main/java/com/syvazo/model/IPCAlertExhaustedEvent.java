package com.syvazo.model;

/**
 * A push telling that a camera's alert service is used up; extra is the push's JSON.
 */
public class IPCAlertExhaustedEvent {

    private String extra;

    public IPCAlertExhaustedEvent(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
