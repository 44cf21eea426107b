/*
 * Events a UDP client reports to listeners: received data, sends, connect, stop, timeout and
 * release.
 */
package com.syvazo.dssupport.msctlib.udp;

public interface IClientCallBack {
    void onReceive(int msgType, byte[] data);

    void onSend(byte[] data);

    void onConnect();

    void onStop(boolean hasError, String host);

    void onTimeout();

    void onRelease();
}
