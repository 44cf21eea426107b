package com.syvazo.model.event;

/**
 * Asks for the home's plugin count again (start), and tells when a count has come back.
 */
public class GetPluginQuantityEvent {

    private boolean start;

    private boolean success;

    public GetPluginQuantityEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isSuccess() {
        return success;
    }
}
