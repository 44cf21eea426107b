/*
 * Wraps one P2PNioSender tied to a single remote address and offers it through IMultipleSender,
 * while also acting as that sender's status listener. Connection events the sender reports
 * (connect, disconnect, reconnect) are passed on to every IMultipleSenderCallBack registered here.
 * KCP channels are made in one of two ways. The direct route builds a KcpClientImpl at once. The
 * negotiated route sends an "estab" CON message through an IMsctSender, and the ack either yields
 * a client or reports an error. Teardown follows the same split: removeKcp sends a "term" message
 * and then drops the client, while removeDirectKcp only drops it locally.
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

public class P2PSender implements IMultipleSender, INioSenderCallBack {
    private static String TAG = "P2P-P2PSender";
    /**
     * The single underlying NIO sender. Connection, MSCT and KCP operations in this class all
     * delegate to it.
     */
    P2PNioSender sender = new P2PNioSender();
    /**
     * Current remote endpoint. Clients built after a successful "estab" ack use this address, and
     * updateRemoteIpPort replaces it.
     */
    private String ip;
    private int port;
    /**
     * Status listeners that receive the forwarded connection events. addStatusListener keeps each
     * listener in the list once.
     */
    private List<IMultipleSenderCallBack> multipleSenderCallBacks;

    /**
     * Registers this object as the sender's status listener before init runs, so the sender
     * already has it when it starts working with the address.
     */
    public P2PSender(String ip, int port) {
        this.ip = ip;
        this.port = port;
        sender.addStatusListener(this);
        sender.init(new InetSocketAddress(ip, port));
        multipleSenderCallBacks = new ArrayList<>();
    }

    @Override
    public void connect() {
        sender.connect();
    }

    /**
     * create a direct kcp without sending a message
     */
    @Override
    public void createDirectKcp(IMsctSender msctSender, int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }
        // Session id is random here. Use the negotiated createKcp overload that takes a sessID to
        // choose one.
        final int sess_id = RandomStringUtils.getSessionID();
        final KcpClientImpl kcpClient = sender.createKcpClient(msctSender.getIP(), msctSender.getPort(), kcpType, sess_id);
        IConvert convert = new KcpConvert(msctSender.getChat_secret());
        kcpClient.setConvert(convert);
        if (callBack != null) {
            callBack.onCreate(kcpClient);
        }
    }

    @Override
    public void createKcp(IMsctSender msctSender, int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }
        final int sess_id = RandomStringUtils.getSessionID();
        // The conv is derived from the session id and KCP type, and only its channel id goes into
        // channel_white_list.
        int conv = KcpClientImpl.getConvByType(sess_id, kcpType);
        // Payload keys: sess_id, a one-element channel_white_list, readable=true and __time.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("sess_id", sess_id);
        objectMap.put("channel_white_list", new int[]{Utils.getChannelID(conv)});
        objectMap.put("readable", true);
        FileLog.i("sender", "sess_id:" + sess_id);
        FileLog.i("sender", "channel:" + Utils.getChannelID(conv));
        // __time is in whole epoch seconds, e.g. 12345678 ms becomes 12345.
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        // A fresh 16-character IV is sent in the OPTION_AES header and also given, with the end
        // secret, to MsctConvert for this message, so the receiver gets the IV alongside the data.
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        // Headers address the end, group and target and set method "estab" with a new message id.
        // setIsNeedResult(false) leaves the ack as the only event this code acts on; onResultEvent
        // is empty.
        MsctDataFactory msctDataFactory = new MsctDataFactory.Builder(MessageType.CON,
                MsctContext.ChannelType.NORCHAN1, new MsctConvert(dataIV, msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID, msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID, msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_RECEIVER_ID, msctSender.getTarget_id())
                .addOptionHeader(Exoption.OPTION_AES, dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "estab")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                        if (callBack != null) {
                            if (msg instanceof MsctResponse) {
                                MsctResponse response = (MsctResponse) msg;
                                //信道创建成功
                                if (!response.getMsctContext().hasOptionHeader() || !response.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                                    return;
                                }
                                // The status is rebuilt from the header's unsigned byte values.
                                // Any non-zero value is a failure, reported with OPTION_MESSAGE
                                // text, or "" when that header is absent.
                                byte[] bStatus = Utils.unSignByteToByte(response.getMsctContext().optionHeaders.get(Exoption.OPTION_STATUS).Values);
                                int status = Utils.byteArrayToUnInt(bStatus);
                                if (status != 0) {
                                    String errorMsg = response.getMsctContext().hasOptionHeader(Exoption.OPTION_MESSAGE)
                                            ? Utils.unSignByteToString(response.getMsctContext().optionHeaders.get(Exoption.OPTION_MESSAGE).Values)
                                            : "";
                                    callBack.onError(status, errorMsg);
                                } else {
                                    // Uses this object's current ip and port (possibly changed by
                                    // updateRemoteIpPort), with the same sess_id and kcpType that
                                    // produced the white-listed channel.
                                    KcpClientImpl kcpClient = sender.createKcpClient(ip, port, kcpType, sess_id);
                                    kcpClient.setConvert(new KcpConvert(msctSender.getChat_secret()));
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
                        // Only the timeout is reported, as error code 1. The other lifecycle hooks
                        // do nothing.
                        if (callBack != null) {
                            callBack.onError(1, "estab timeout");
                        }
                    }
                }).addPayload(objectMap)
                .build();
        msctSender.send(msctDataFactory);
    }

    @Override
    public void createKcp(IMsctSender msctSender, final int sessID, int kcpType, final IKcpCreateCallBack callBack) {
        if (sender == null) {
            if (callBack != null) {
                callBack.onError(1, "sender is null");
            }
            return;
        }
        final int sess_id = sessID;
        int conv = KcpClientImpl.getConvByType(sess_id, kcpType);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("sess_id", sess_id);
        objectMap.put("readable", true);
        objectMap.put("channel_white_list", new int[]{Utils.getChannelID(conv)});
        objectMap.put("readable", true);
        FileLog.i("sender", "sess_id:" + sess_id);
        FileLog.i("sender", "channel:" + Utils.getChannelID(conv));
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        MsctDataFactory msctDataFactory = new MsctDataFactory.Builder(MessageType.CON,
                MsctContext.ChannelType.NORCHAN1, new MsctConvert(dataIV, msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID, msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID, msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_RECEIVER_ID, msctSender.getTarget_id())
                .addOptionHeader(Exoption.OPTION_AES, dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "estab")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                        if (callBack != null) {
                            if (msg instanceof MsctResponse) {
                                MsctResponse response = (MsctResponse) msg;
                                //信道创建成功
                                if (!response.getMsctContext().hasOptionHeader() || !response.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                                    return;
                                }
                                byte[] bStatus = Utils.unSignByteToByte(response.getMsctContext().optionHeaders.get(Exoption.OPTION_STATUS).Values);
                                int status = Utils.byteArrayToUnInt(bStatus);
                                if (status != 0) {
                                    String errorMsg = response.getMsctContext().hasOptionHeader(Exoption.OPTION_MESSAGE)
                                            ? Utils.unSignByteToString(response.getMsctContext().optionHeaders.get(Exoption.OPTION_MESSAGE).Values)
                                            : "";
                                    callBack.onError(status, errorMsg);
                                } else {
                                    KcpClientImpl kcpClient = sender.createKcpClient(ip, port, kcpType, sess_id);
                                    kcpClient.setConvert(new KcpConvert(msctSender.getChat_secret()));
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
                }).addPayload(objectMap)
                .build();
        msctSender.send(msctDataFactory);
    }

    @Override
    public IMsctSender createMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        return sender.createMsct(group_id, chat_secret, end_id, end_secret);
    }

    @Override
    public IMsctSender createMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        return sender.createMsct(target_id, group_id, chat_secret, end_id, end_secret);
    }

    @Override
    public IMsctSender createHeartBitMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        return sender.createHeartBitMsct(group_id, chat_secret, end_id, end_secret);
    }

    @Override
    public IMsctSender createHeartBitMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        return sender.createHeartBitMsct(target_id, group_id, chat_secret, end_id, end_secret);
    }

    @Override
    public void removeKcp(IMsctSender msctSender, int conv) {
        if (sender == null) {
            return;
        }
        KcpClientImpl kcpClient = sender.getKcpClient(conv);
        if (kcpClient == null) {
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("sess_id", kcpClient.getSessionID());
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        MsctDataFactory msctDataFactory = new MsctDataFactory.Builder(MessageType.CON,
                MsctContext.ChannelType.NORCHAN1, new MsctConvert(dataIV, msctSender.getEnd_secret()))
                .addOptionHeader(Exoption.OPTION_END_ID, msctSender.getEnd_id())
                .addOptionHeader(Exoption.OPTION_GROUP_ID, msctSender.getGroup_id())
                .addOptionHeader(Exoption.OPTION_AES, dataIV)
                .addOptionHeader(Exoption.OPTION_METHOD, "term")
                .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .addPayload(objectMap)
                .build();
        msctSender.send(msctDataFactory);
        sender.removeKcpClient(conv);
    }

    @Override
    public void removeDirectKcp(IMsctSender msctSender, int conv) {
        if (sender == null) {
            return;
        }
        KcpClientImpl kcpClient = sender.getKcpClient(conv);
        if (kcpClient == null) {
            return;
        }
        sender.removeKcpClient(conv);
    }

    @Override
    public boolean isConnect() {
        return sender.isConnect();
    }

    @Override
    public void removeMsct(String end_id) {
        sender.removeMsct(end_id);
    }

    @Override
    public void disConnect() {
        sender.disconnect();
    }

    @Override
    public void addStatusListener(IMultipleSenderCallBack callBack) {
        if (multipleSenderCallBacks.contains(callBack)) {
            return;
        }
        multipleSenderCallBacks.add(callBack);
    }

    @Override
    public void removeStatusListener(IMultipleSenderCallBack callBack) {
        multipleSenderCallBacks.remove(callBack);
    }

    @Override
    public String getLocalIp() {
        return sender.getLocalIp();
    }

    @Override
    public int getLocalPort() {
        return sender.getLocalPort();
    }

    @Override
    public void updateRemoteIpPort(String newIp, int newPort, IRemoteAddressUpdatedCallBack callBack) {
        this.ip = newIp;
        this.port = newPort;
        sender.updateRemoteIpPort(newIp, newPort, callBack);
    }

    @Override
    public void onDisconnect(String error) {
        for (IMultipleSenderCallBack callBack : multipleSenderCallBacks) {
            callBack.onDisconnect(error);
        }
    }

    @Override
    public void onConnenct() {
        for (IMultipleSenderCallBack callBack : multipleSenderCallBacks) {
            callBack.onConnenct();
        }
    }

    @Override
    public void onReconnect() {
        for (IMultipleSenderCallBack callBack : multipleSenderCallBacks) {
            callBack.onReconnect();
        }
    }
}
