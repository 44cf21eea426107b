package com.syvazo.model;

/**
 * Tells the CMS page whether its Save button may be used.
 */
public class DeviceCmsSaveEnableEvent {
    private final boolean canSave;

    public DeviceCmsSaveEnableEvent(boolean canSave) {
        this.canSave = canSave;
    }

    public boolean isCanSave() {
        return canSave;
    }
}
