/*
 * Heartbeat sender events: a timeout, an acknowledgement, or a connection.
 */
package com.syvazo.dssupport.msctlib.udp;

public interface SenderHeartBeatListener {
    void onTimeout();

    void onAck();

    void onConnect();
}
