package com.syvazo.model.family;

/**
 * The list of the user's homes changed.
 */
public class FamilyListChangeEvent {
    private final boolean success;

    public FamilyListChangeEvent() {
        this(true);
    }

    public FamilyListChangeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
