package com.syvazo.dssupport.msctlib.selector;

/**
 * A route with its connected state; subclasses keep the type, ip and port.
 */
public abstract class AbsSelector implements ISelector {
    private volatile boolean connected;

    public AbsSelector(SelectorType type, String ip, int port) {
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void setConnected(boolean isConnected) {
        this.connected = isConnected;
    }
}
