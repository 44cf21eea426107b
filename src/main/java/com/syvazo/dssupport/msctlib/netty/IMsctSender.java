/*
 * Operations of one message channel. It can send built MSCT data, raw bytes to an explicit host
 * and port, or raw bytes to its configured address. It also has connect, disconnect and release,
 * and passes received responses to registered ISenderCallBack listeners. The remaining accessors
 * hold the address and the identifiers and secrets used for that channel.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;

public interface IMsctSender {

    void send(MsctDataFactory msctDataFactory);

    void send(String dstIp, int dstPort, byte[] data);

    /**
     * Sends to the address held by getIP and getPort, unlike the overload that takes an explicit
     * destination.
     */
    void send(byte[] data);

    void connect();

    void disconnect();

    void release();

    void dispatchMsg(MsctResponse msctResponse);

    void addSenderCallBack(ISenderCallBack callBack);

    void removeSenderCallBack(ISenderCallBack callBack);

    void clearTask();

    boolean isConnect();

    String getIP();

    void setIP(String IP);

    int getPort();

    void setPort(int port);

    String getGroup_id();

    void setGroup_id(String group_id);

    String getTarget_id();

    void setTarget_id(String target_id);

    String getEnd_id();

    void setEnd_id(String end_id);

    String getEnd_secret();

    void setEnd_secret(String end_secret);

    String getChat_secret();

    void setChat_secret(String chat_secret);

    String getNickName();

    void setNickName(String nickName);
}
