package com.heartlai.ipc.entity;

import java.util.LinkedList;

/**
 * Stand-in for HeartLai's audio buffer (not the real one): a queue of entries, first in first
 * out.
 */
public class CustomBuffer {

    private final LinkedList<CustomBufferData> queue = new LinkedList<>();

    public synchronized boolean addData(CustomBufferData data) {
        return queue.add(data);
    }

    public synchronized CustomBufferData RemoveData() {
        return queue.poll();
    }

    public synchronized void ClearAll() {
        queue.clear();
    }
}
