/*
 * Manages several IMsctSender channels over one local endpoint. It creates heartbeat or plain
 * senders per group and target, optionally bound to a local IP. It also sets up and tears down KCP
 * sessions on a sender by session id, with a relayed and a direct variant. Connect state is
 * reported to IMultipleSenderCallBack listeners, and the remote endpoint can be changed, with a
 * callback once it is updated.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;

public interface IMultipleSender {

    /**
     * Address and port are passed as strings; how they are parsed is up to the implementation.
     */
    IMsctSender createHeartBitMsct(String groupId, String targetId, String address, String port);

    IMsctSender createHeartBitMsct(String groupId, String targetId, String address, String port, String localIp);

    IMsctSender createMsct(String groupId, String targetId, String address, String port);

    IMsctSender createMsct(String groupId, String targetId, String address, String port, String localIp);

    /**
     * The result is delivered through the callback, not returned.
     */
    void createKcp(IMsctSender msct, int type, int sess_id, IKcpCreateCallBack callBack);

    void createKcp(IMsctSender msct, int sess_id, IKcpCreateCallBack callBack);

    void removeKcp(IMsctSender msct, int sess_id);

    void createDirectKcp(IMsctSender msct, int sess_id, IKcpCreateCallBack callBack);

    void removeDirectKcp(IMsctSender msct, int sess_id);

    void connect();

    void disConnect();

    void addStatusListener(IMultipleSenderCallBack callBack);

    void removeStatusListener(IMultipleSenderCallBack callBack);

    void removeMsct(String targetId);

    boolean isConnect();

    String getLocalIp();

    int getLocalPort();

    /**
     * Completion is reported through the callback with the new address.
     */
    void updateRemoteIpPort(String ip, int port, IRemoteAddressUpdatedCallBack callBack);
}
