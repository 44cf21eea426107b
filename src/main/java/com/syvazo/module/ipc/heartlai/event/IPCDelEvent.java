/*
 * Carries only a string id, set once by the constructor.
 */
package com.syvazo.module.ipc.heartlai.event;

public class IPCDelEvent {

    private String id;

    public IPCDelEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
