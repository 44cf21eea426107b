/*
 * Keeps one NioSender pointed at a remote ip and port, passes its connection events on to
 * registered listeners, and sets up or tears down KCP clients on it. createKcp sends an "estab"
 * CON message through a given IMsctSender, carrying a session id and a one-entry channel white
 * list. When the ack reports status 0, it builds a KcpClientImpl on the NioSender for the stored
 * ip and port. createDirectKcp skips that exchange and targets the IMsctSender's own address.
 * removeKcp sends "term" before dropping the local client. The ip and port fields are shared with
 * updateRemoteIpPort, which can change where later handshake clients connect.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.KcpConvert;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;
import com.syvazo.dssupport.utils.FileLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the facade callers use and as the status listener of its own NioSender, which is
 * how connect and disconnect events reach the IMultipleSenderCallBack list.
 */
public class MultipleSender implements IMultipleSender, INioSenderCallBack {
    private static String TAG = MultipleSender.class.getSimpleName();
    /**
     * Set only in the constructor; the create and remove methods still check it for null, and the
     * create methods then report error 1 "sender is null" through the callback.
     */
    NioSender sender;
    /**
     * Together with port, the address that handshake-created KCP clients use; updateRemoteIpPort
     * rewrites both.
     */
    private String ip;
    private int port;
    /**
     * Listeners that receive the forwarded connection events; addStatusListener keeps out
     * duplicates.
     */
    private List<IMultipleSenderCallBack> multipleSenderCallBacks;
    public MultipleSender(String ip, int port) {
        sender = new NioSender();
        this.ip = ip;
        this.port = port;
        // Registers this object, so NioSender status changes arrive at onDisconnect, onConnenct
        // and onReconnect below and are fanned out from there.
        sender.addStatusListener(this);
        sender.init(new InetSocketAddress(ip, port));
        multipleSenderCallBacks = new ArrayList<>();
    }

    public void connect() {
        sender.connect();
    }


    /**
     * Creates a KCP client at once, with no "estab" message, aimed at msctSender's IP and port.
     * onCreate is called before this method returns.
     */
    public void createDirectKcp(final IMsctSender msctSender, int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }
        int sess_id = RandomStringUtils.getSessionID();
        KcpClientImpl kcpClient = sender.createKcpClient(msctSender.getIP(),msctSender.getPort(),kcpType,sess_id);
        // The KCP payload converter is keyed by the chat secret, while the handshake messages use
        // the end secret.
        IConvert convert = new KcpConvert(msctSender.getChat_secret());
        kcpClient.setConvert(convert);
        if (callBack != null) callBack.onCreate(kcpClient);
    }

    /**
     * Asynchronous: the callback fires later from the ack, or with "estab timeout", never from
     * this method unless the sender is null.
     */
    public void createKcp(final IMsctSender msctSender, int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }

        final int sess_id = RandomStringUtils.getSessionID();
        // The conv is derived from the random session id and kcpType, and its channel id is the
        // only entry in channel_white_list.
        int conv = KcpClientImpl.getConvByType(sess_id,kcpType);
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("sess_id",sess_id);
        objectMap.put("channel_white_list", new int[]{Utils.getChannelID(conv)});
        objectMap.put("readable",true);
        FileLog.i("sender", "sess_id:"+ sess_id);
        FileLog.i("sender","channel:" + Utils.getChannelID(conv));
        // Seconds since the epoch, cut down by integer division; for example 5999 ms gives 5.
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        // The same 16-character IV goes into the OPTION_AES header and into the MsctConvert that
        // encodes this message, pairing the header with the payload encoding.
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        // A CON message on NORCHAN1 with method "estab" and a fresh message id. Because no result
        // is requested, only onAckEvent and onTimeOut do anything.
        MsctDataFactory msctDataFactory  = new MsctDataFactory.Builder(MessageType.CON,MsctContext.ChannelType.NORCHAN1,new MsctConvert(dataIV,msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID,msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID,msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_RECEIVER_ID,msctSender.getTarget_id())
                .addOptionHeader(Exoption.OPTION_AES,dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "estab")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                        // Acks that are not MsctResponse, or that lack an OPTION_STATUS header,
                        // are ignored, and the caller's callback is then never called.
                        if (callBack != null && msg instanceof MsctResponse) {
                            MsctResponse response = (MsctResponse) msg;
                            if (response.getMsctContext().hasOptionHeader() && response.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                                byte[] bStatus = Utils.unSignByteToByte(response.getMsctContext().optionHeaders.get(Exoption.OPTION_STATUS).Values);
                                // The status bytes are read as an unsigned integer. Any nonzero
                                // value goes to onError with the OPTION_MESSAGE text, or "" if
                                // that header is missing.
                                int status = Utils.byteArrayToUnInt(bStatus);
                                if (status != 0) {
                                    String errorMsg = response.getMsctContext().hasOptionHeader(Exoption.OPTION_MESSAGE)
                                            ? Utils.unSignByteToString(response.getMsctContext().optionHeaders.get(Exoption.OPTION_MESSAGE).Values)
                                            : "";
                                    callBack.onError(status, errorMsg);
                                } else {
                                    // Reads the ip and port fields when the ack arrives, not when
                                    // the request was sent. An updateRemoteIpPort in between
                                    // therefore sends the client to the new address.
                                    KcpClientImpl kcpClient = sender.createKcpClient(ip,port,kcpType,sess_id);
                                    IConvert convert = new KcpConvert(msctSender.getChat_secret());
                                    kcpClient.setConvert(convert);
                                    callBack.onCreate(kcpClient);
                                }
                            }
                        }
                    }

                    @Override
                    public void onResultEvent(IMsg msg) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onReStart() {

                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onTimeOut() {
                        // Uses the same code 1 as the null-sender case, so the message text is
                        // what tells the two apart.
                        if (callBack != null) {
                            callBack.onError(1, "estab timeout");
                        }
                    }
                })
                .addPayload(objectMap).build();
        msctSender.send(msctDataFactory);
    }

    /**
     * Same handshake as the overload above, but the caller supplies the session id instead of
     * getting a random one, so the conv and channel come from that value.
     */
    public void createKcp(final IMsctSender msctSender,int sessID,int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }

        final int sess_id =sessID;
        int conv = KcpClientImpl.getConvByType(sess_id,kcpType);
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("sess_id",sess_id);
        objectMap.put("readable",true);
        objectMap.put("channel_white_list", new int[]{Utils.getChannelID(conv)});
        objectMap.put("readable",true);
        FileLog.i("sender", "sess_id:"+ sess_id);
        FileLog.i("sender","channel:" + Utils.getChannelID(conv));
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        MsctDataFactory msctDataFactory  = new MsctDataFactory.Builder(MessageType.CON,MsctContext.ChannelType.NORCHAN1,new MsctConvert(dataIV,msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID,msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID,msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_RECEIVER_ID,msctSender.getTarget_id())
                .addOptionHeader(Exoption.OPTION_AES,dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "estab")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                        if (callBack != null && msg instanceof MsctResponse) {
                            MsctResponse response = (MsctResponse) msg;
                            if (response.getMsctContext().hasOptionHeader() && response.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                                byte[] bStatus = Utils.unSignByteToByte(response.getMsctContext().optionHeaders.get(Exoption.OPTION_STATUS).Values);
                                int status = Utils.byteArrayToUnInt(bStatus);
                                if (status != 0) {
                                    String errorMsg = response.getMsctContext().hasOptionHeader(Exoption.OPTION_MESSAGE)
                                            ? Utils.unSignByteToString(response.getMsctContext().optionHeaders.get(Exoption.OPTION_MESSAGE).Values)
                                            : "";
                                    callBack.onError(status, errorMsg);
                                } else {
                                    KcpClientImpl kcpClient = sender.createKcpClient(ip,port,kcpType,sess_id);
                                    IConvert convert = new KcpConvert(msctSender.getChat_secret());
                                    kcpClient.setConvert(convert);
                                    callBack.onCreate(kcpClient);
                                }
                            }
                        }
                    }

                    @Override
                    public void onResultEvent(IMsg msg) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onReStart() {

                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onTimeOut() {
                        if (callBack != null) {
                            callBack.onError(1, "estab timeout");
                        }
                    }
                })
                .addPayload(objectMap).build();
        msctSender.send(msctDataFactory);
    }

    /**
     * Delegates to NioSender; this form takes no target id, unlike the five-argument overload.
     */
    public IMsctSender createMsct(String group_id,String chat_secret,String end_id,String end_secret){
        return sender.createMsct(group_id,chat_secret,end_id,end_secret);
    }

    public IMsctSender createMsct(String target_id,String group_id,String chat_secret,String end_id,String end_secret){
        return sender.createMsct(target_id,group_id,chat_secret,end_id,end_secret);
    }

    /**
     * Heart-bit variants of createMsct, passed straight through to NioSender with the same
     * argument sets.
     */
    public IMsctSender createHeartBitMsct(String group_id,String chat_secret,String end_id,String end_secret){
        return sender.createHeartBitMsct(group_id,chat_secret,end_id,end_secret);
    }
    public IMsctSender createHeartBitMsct(String target_id,String group_id,String chat_secret,String end_id,String end_secret){
        return sender.createHeartBitMsct(target_id,group_id,chat_secret,end_id,end_secret);
    }
    /**
     * Does nothing if there is no client for conv. Otherwise it sends a "term" CON message with
     * the client's session id, with no receiver header and no callback.
     */
    public void removeKcp(IMsctSender msctSender,int conv) {
        if (sender == null)    return;
        KcpClientImpl kcpClient = sender.getKcpClient(conv);
        if (kcpClient == null) return;
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("sess_id",kcpClient.getSessionID());
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        MsctDataFactory msctDataFactory  = new MsctDataFactory.Builder(MessageType.CON, MsctContext.ChannelType.NORCHAN1,new MsctConvert(dataIV,msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID,msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID,msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_AES,dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "term")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .addPayload(objectMap).build();
        msctSender.send(msctDataFactory);

        // The local client is removed right after send returns, without waiting for any ack of
        // "term".
        sender.removeKcpClient(conv);
    }

    /**
     * Only drops the local client for conv; no "term" message is sent.
     */
    public void removeDirectKcp(IMsctSender msctSender,int conv) {
        if (sender == null)    return;
        KcpClientImpl kcpClient = sender.getKcpClient(conv);
        if (kcpClient == null) return;
        sender.removeKcpClient(conv);
    }

    public boolean isConnect() {
        // Passes through the NioSender's connection state.
        return sender.isConnect();
    }

    public void removeMsct(String end_id) {
        // Passes the end id straight to NioSender for removal.
        sender.removeMsct(end_id);
    }


    public void disConnect() {
        // Delegates to NioSender; the disconnect event then reaches listeners through
        // onDisconnect.
        sender.disconnect();
    }


    /********************状态回调接口**********************/
    public void addStatusListener(IMultipleSenderCallBack callBack) {
        // The list check uses equals, so a listener added twice is still told only once per event.
        if (multipleSenderCallBacks.contains(callBack))
            return;
        multipleSenderCallBacks.add(callBack);
    }

    public void removeStatusListener(IMultipleSenderCallBack callBack) {
        // Removing a listener that was never added leaves the list as it is.
        multipleSenderCallBacks.remove(callBack);
    }

    @Override
    public void onDisconnect(String error) {
        // Listeners are notified in the order they were added, on whatever thread NioSender
        // reports from.
        for (IMultipleSenderCallBack multipleSenderCallBack : multipleSenderCallBacks) {
            multipleSenderCallBack.onDisconnect(error);
        }
    }

    @Override
    public void onConnenct() {
        // Forwards the connect event to every registered listener in the same order.
        for (IMultipleSenderCallBack multipleSenderCallBack : multipleSenderCallBacks) {
            multipleSenderCallBack.onConnenct();
        }
    }

    @Override
    public void onReconnect() {
        // Forwards the reconnect event to every registered listener in the same order.
        for (IMultipleSenderCallBack multipleSenderCallBack : multipleSenderCallBacks) {
            multipleSenderCallBack.onReconnect();
        }
    }

    @Override
    public String getLocalIp() {
        // The local address comes from the NioSender, not from the fields here.
        return sender.getLocalIp();
    }

    @Override
    public int getLocalPort() {
        return sender.getLocalPort();
    }

    @Override
    public void updateRemoteIpPort(String newIp,int newPort,IRemoteAddressUpdatedCallBack callBack){
        // The fields are updated before the NioSender call, so pending "estab" acks already see
        // the new address. Direct clients are not affected, because they use the IMsctSender's
        // address.
        ip = newIp;
        port = newPort;
        sender.updateRemoteIpPort(newIp,newPort,callBack);
    }

}
