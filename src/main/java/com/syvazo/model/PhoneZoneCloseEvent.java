package com.syvazo.model;

/**
 * The phone-zone picker closed; value is the zone it ended on.
 */
public class PhoneZoneCloseEvent {
    public String value;

    public PhoneZoneCloseEvent(String value) {
        this.value = value;
    }
}
