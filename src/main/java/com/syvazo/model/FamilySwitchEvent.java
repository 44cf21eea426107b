package com.syvazo.model;

/**
 * The app switched to another home (or failed to).
 */
public class FamilySwitchEvent {
    private final boolean success;

    public FamilySwitchEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
