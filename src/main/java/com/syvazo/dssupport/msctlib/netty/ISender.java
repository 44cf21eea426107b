/*
 * Lifecycle of a datagram sender bound with init to a local address. It covers connect and
 * disconnect, status listeners, and sending to an explicit host or a default destination.
 */
package com.syvazo.dssupport.msctlib.netty;

import java.net.InetSocketAddress;

public interface ISender {

    void connect();

    void disconnect();

    void addStatusListener(INioSenderCallBack ISenderCallBack);

    void removeStatusListener(INioSenderCallBack ISenderCallBack);

    void release();

    boolean isConnect();

    String getLocalIp();

    int getLocalPort();

    void send(String ip, int port, byte[] data);

    void send(byte[] data);

    /**
     * Binds to the given local address.
     */
    void init(InetSocketAddress localAddress);

    void updateRemoteIpPort(String ip, int port, IRemoteAddressUpdatedCallBack callBack);
}
