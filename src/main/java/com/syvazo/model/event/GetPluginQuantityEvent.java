package com.syvazo.model.event;

/**
 * The home's plugin count has changed (a plugin added or deleted), with success or not.
 */
public class GetPluginQuantityEvent {

    private boolean start;

    private boolean success;

    /** The count has changed. */
    public GetPluginQuantityEvent(boolean success) {
        this.success = success;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isSuccess() {
        return success;
    }
}
