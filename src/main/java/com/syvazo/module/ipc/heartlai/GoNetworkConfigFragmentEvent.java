/*
 * Immutable event object holding one id string, set at construction and only read back.
 */
package com.syvazo.module.ipc.heartlai;

public class GoNetworkConfigFragmentEvent {

    private String id;

    public GoNetworkConfigFragmentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
