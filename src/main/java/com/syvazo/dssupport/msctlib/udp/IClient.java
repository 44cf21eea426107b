/*
 * Contract for a UDP client: KCP sessions kept per kcpWorkId, a start and stop lifecycle, sending
 * bytes or strings with an optional thread number, and receive listeners.
 */
package com.syvazo.dssupport.msctlib.udp;

import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;

public interface IClient {

    //region 管理KcpSession
    boolean containKcpConnect(int kcpWorkId);

    KcpClientImpl createKcpConnect(int kcpWorkId);

    void removeKcpConnect(int kcpWorkId);
    //endregion

    boolean isConnect();
    void start();

    void send(byte[] data);

    void send(String data);
    void send(int thread, byte[] data);

    void send(int thread, String data);


    void updataConnect(String host, int port);

    void stop();

    void stopAndRelease();

    void release();

    void addReceiveListener(IClientCallBack listener);

    void removeReceiveListener(IClientCallBack listener);

}
