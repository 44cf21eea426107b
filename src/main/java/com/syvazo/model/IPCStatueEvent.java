package com.syvazo.model;

/**
 * A camera status report: 11 while a record loads, 100 when it has played to the end.
 */
public class IPCStatueEvent {
    private int type;

    public IPCStatueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
