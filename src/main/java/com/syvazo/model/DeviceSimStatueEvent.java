package com.syvazo.model;

/**
 * A change of the panel's SIM card state: the panel SDK's event of that name.
 */
public class DeviceSimStatueEvent extends com.syvazo.panel.operate.bean.event.DeviceSimStatueEvent {
    public DeviceSimStatueEvent(int simStatus) {
        super(simStatus);
    }
}
