package com.syvazo.model.family;

/**
 * Fetching the user's homes finished, with success or not.
 */
public class FetchHomeListEvent {
    private final boolean success;

    public FetchHomeListEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
