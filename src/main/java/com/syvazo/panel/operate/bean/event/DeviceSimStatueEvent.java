/*
 * Carries one int SIM status code, set at construction and changeable later through setSimStatus.
 */
package com.syvazo.panel.operate.bean.event;

public class DeviceSimStatueEvent {

    int simStatus;

    public DeviceSimStatueEvent(int simStatus) {
        this.simStatus = simStatus;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }
}
