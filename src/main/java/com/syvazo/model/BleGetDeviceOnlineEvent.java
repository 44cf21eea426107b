/*
 * Immutable event carrying one flag, fixed at construction and read through isAddPanelMode().
 */
package com.syvazo.model;

public class BleGetDeviceOnlineEvent {
    private final boolean addPanelMode;

    public BleGetDeviceOnlineEvent(boolean addPanelMode) {
        this.addPanelMode = addPanelMode;
    }

    public boolean isAddPanelMode() {
        return addPanelMode;
    }
}
