/*
 * Carries one on-or-off value for a Tuya light switch change; it is set at construction and can be
 * changed with setOn.
 */
package com.syvazo.model;

public class TuyaLightSwitchChangeEvent {
    private boolean isOn;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public TuyaLightSwitchChangeEvent(boolean isOn) {

        this.isOn = isOn;
    }
}
