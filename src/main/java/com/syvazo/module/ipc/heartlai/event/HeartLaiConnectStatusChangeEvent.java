/*
 * Holds a string id and an integer connect status, both set by the constructor and afterward only
 * read through getters.
 */
package com.syvazo.module.ipc.heartlai.event;

public class HeartLaiConnectStatusChangeEvent {

    private String id;
    private int connectStatus=0;

    public HeartLaiConnectStatusChangeEvent(String id, int connectStatus) {
        this.id = id;
        this.connectStatus = connectStatus;
    }

    public String getId() {
        return id;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

}
