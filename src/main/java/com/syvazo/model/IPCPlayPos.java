package com.syvazo.model;

/**
 * A recorded file's play position, as the camera reports it.
 */
public class IPCPlayPos {
    private int pos;

    public IPCPlayPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
