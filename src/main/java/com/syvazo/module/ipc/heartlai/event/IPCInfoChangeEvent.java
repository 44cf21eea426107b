/*
 * Carries a single string id, set at construction and never changed.
 */
package com.syvazo.module.ipc.heartlai.event;

public class IPCInfoChangeEvent {

    private String id;

    public IPCInfoChangeEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
