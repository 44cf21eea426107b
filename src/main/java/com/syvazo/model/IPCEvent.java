package com.syvazo.model;

/**
 * A camera's key (its QR string) changed; open camera screens close on it.
 */
public class IPCEvent {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
