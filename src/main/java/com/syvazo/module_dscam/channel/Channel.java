/*
 * Base class for one transport to a camera, whether proxy, LAN or P2P. It holds the shared
 * connection state, the peer ids and secrets, the command kcp client and any extra kcp sessions.
 * Subclasses implement connect, teardown and sending. They report state changes through
 * channelCallBack, which ChannelManager installs and uses to combine all channels into one status.
 */
package com.syvazo.module_dscam.channel;

import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.module_dscam.bean.BaseCamDevice;

import java.util.ArrayList;
import java.util.List;

public abstract class Channel {
    /**
     * These type values double as the keys under which ChannelManager stores each channel.
     */
    public static final int PROXY = 0;
    public static final int LAN = 1;
    public static final int P2P = 2;
    private static final String TAG = Channel.class.getSimpleName();
    /**
     * Set by each subclass constructor to one of the three type constants above.
     */
    public int type;
    // -1: disconnected, 0: connecting, 1: connected
    protected int connectStatus = -1;
    protected String receiveID;
    protected String end_id;
    protected String end_secret;
    protected String group_id;
    protected String chat_secret;
    /**
     * Carries JSON commands and heartbeats; the other kcp sessions are kept separately in
     * kcpClientList.
     */
    protected KcpClientImpl cmdkcpClient;
    protected IMsctSender msctSender;
    /**
     * Extra kcp sessions created through createKcp, tracked so that disconnect can close each one.
     */
    protected List<KcpClientImpl> kcpClientList = new ArrayList<>();
    protected IChannelCallBack channelCallBack;
    public BaseCamDevice dsCamDevice;

    public abstract void connect();

    public abstract void disconnect();

    public abstract void removeKcp(int conv);

    public abstract void destory();

    /**
     * The result arrives asynchronously through kcpCreateCallBack, via either onCreate or onError.
     */
    public abstract void createKcp(int type, int sessionID, IKcpCreateCallBack kcpCreateCallBack);

    public abstract void kcpCmdSend(byte[] b);

    public abstract void msctCmdSend(MsctDataFactory msctDataFactory);

    public IChannelCallBack getChannelCallBack() {
        return channelCallBack;
    }

    public void setChannelCallBack(IChannelCallBack channelCallBack) {
        this.channelCallBack = channelCallBack;
    }

    /**
     * The three status checks are mutually exclusive and read only connectStatus, which subclasses
     * update.
     */
    public boolean isConnect() {
        return connectStatus == 1;

    }

    public boolean isConnectting() {
        return connectStatus == 0;
    }

    public boolean isDisconnect() {
        return connectStatus == -1;
    }

    public String getReceiveID() {
        return receiveID;
    }

    public void setReceiveID(String receiveID) {
        this.receiveID = receiveID;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getChat_secret() {
        return chat_secret;
    }

    public void setChat_secret(String chat_secret) {
        this.chat_secret = chat_secret;
    }

    public String getEnd_id() {
        return end_id;
    }

    public void setEnd_id(String end_id) {
        this.end_id = end_id;
    }

    public String getEnd_secret() {
        return end_secret;
    }

    public void setEnd_secret(String end_secret) {
        this.end_secret = end_secret;
    }
}
