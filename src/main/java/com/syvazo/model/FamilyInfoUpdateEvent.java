package com.syvazo.model;

/**
 * The current home's information was refreshed (or failed to be).
 */
public class FamilyInfoUpdateEvent {
    private final boolean success;

    public FamilyInfoUpdateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
