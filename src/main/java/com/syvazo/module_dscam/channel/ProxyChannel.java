/*
 * Connects a camera device over a relayed MSCT path and then a command KCP session. connect()
 * fetches the camera list to learn receiveID and group_id, e2eLogin() obtains end id and secrets,
 * and createMsct() builds an MSCT sender on the device's shared multi-sender. When that sender
 * calls onConnenct, wake() sends a "wake" message; its acknowledgement runs createCmdKcp(), which
 * reports connected, starts the keepalive timer and starts the manager's P2P channel.
 * connectStatus is 1 when connected, 0 while connecting and -1 after failure or teardown; setup
 * failures report code 8001, while teardown reports 8002.
 */
package com.syvazo.module_dscam.channel;

import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.ConvertCreator;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.dssupport.msctlib.netty.ISenderCallBack;
import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.bean.DsCamE2ELoginResponse;
import com.syvazo.module_dscam.bean.DsCamListResponse;
import com.syvazo.module_dscam.http.DsCamApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ISenderCallBack so the MSCT sender's connect, reconnect, disconnect and receive
 * events drive this channel's state.
 */
public class ProxyChannel extends Channel implements ISenderCallBack {


    /**
     * Used only to reach the P2P channel once the command KCP session exists.
     */
    private ChannelManager channelManager;

    /**
     * The device's multi-sender, which creates and unregisters MSCT senders and KCP sessions; when
     * null, connect() fails at once.
     */
    private IMultipleSender sender;

    /**
     * A non-null, still-subscribed value means a keepalive timer is running, which startHeartBit()
     * checks so it never starts a second one.
     */
    private Subscription heartBitInterval;

    /**
     * External listener; every message on the command KCP session is forwarded here after the
     * keepalive check.
     */
    protected IKcpCallBack kcpCallBack;

    /**
     * Counts keepalives sent since the last "keepalive" reply; each tick adds one, a reply or a
     * timer start resets it to 0, and reaching 3 disconnects.
     */
    protected int missHeartbitPackage = 0;

    /**
     * Passed to both HTTP calls during connect().
     */
    private String homeID;
    /**
     * ip and port are only stored and returned through their accessors in this class.
     */
    private String ip;


    private static final String TAG = ProxyChannel.class.getSimpleName();
    private int port;

    public ProxyChannel(ChannelManager channelManager, BaseCamDevice dsCamDevice, String mszHomeID, IKcpCallBack kcpCallBack) {
        this.channelManager = channelManager;
        this.dsCamDevice = dsCamDevice;
        this.type = 0;
        this.kcpCallBack = kcpCallBack;
        this.homeID = mszHomeID;
        // The multi-sender is read once here; connect() checks this stored reference for null
        // rather than fetching it again.
        sender = dsCamDevice.getMultiSender();
    }

    @Override
    public String getReceiveID() {
        return receiveID;
    }

    @Override
    public void setReceiveID(String receiveID) {
        this.receiveID = receiveID;
    }

    @Override
    public String getGroup_id() {
        return group_id;
    }

    @Override
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String getChat_secret() {
        return chat_secret;
    }

    @Override
    public void setChat_secret(String chat_secret) {
        this.chat_secret = chat_secret;
    }

    @Override
    public String getEnd_id() {
        return end_id;
    }

    @Override
    public void setEnd_id(String end_id) {
        this.end_id = end_id;
    }

    @Override
    public String getEnd_secret() {
        return end_secret;
    }

    @Override
    public void setEnd_secret(String end_secret) {
        this.end_secret = end_secret;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }


    @Override
    public void connect() {
        // Only an already connected channel short-circuits; it re-reports onConnect without
        // repeating the handshake. A call while status is 0 restarts the whole sequence.
        if (connectStatus == 1) {
            connectStatus = 1;
            if (channelCallBack == null)
                return;
            channelCallBack.onConnect();
            return;
        }
        if (sender == null) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "sender is null");
            return;
        }
        // Marks the channel as connecting before the asynchronous HTTP chain begins.
        connectStatus = 0;
        if (null != channelCallBack) {
            channelCallBack.onConnecting();
        }
        // The camera list is optional: success and failure both continue to e2eLogin(). On
        // failure, receiveID and group_id keep their earlier values, and createMsct() rejects an
        // empty group_id.
        DsCamApi.getInstance().fetchDsCamList(homeID, dsCamDevice.getId(), dsCamDevice.getSubCategory()).enqueue(new Callback<DsCamListResponse>() {
            @Override
            public void onResponse(Call<DsCamListResponse> call, Response<DsCamListResponse> response) {
                DsCamListResponse entity = response.body();
                // A null body skips the lookup; the first result whose pid equals the device id
                // wins, and if none matches the fields stay unchanged.
                if (entity != null)
                for (DsCamListResponse.ResultBean user : entity.getResult()) {
                    if (user.getPid().equals(dsCamDevice.getId())) {
                        receiveID = user.getEnd_id();
                        group_id = user.getGroup_id();
                        break;
                    }
                }
                e2eLogin();
            }

            @Override
            public void onFailure(Call<DsCamListResponse> call, Throwable t) {
                e2eLogin();
            }
        });
    }

    /**
     * Unlike the list call, this login is required. Retrofit leaves body() null for unsuccessful
     * HTTP codes, so that case reports the status code in the failure message.
     */
    private void e2eLogin() {
        DsCamApi.getInstance().login(homeID, dsCamDevice.getId(), dsCamDevice.getSubCategory()).enqueue(new Callback<DsCamE2ELoginResponse>() {
            @Override
            public void onResponse(Call<DsCamE2ELoginResponse> call, Response<DsCamE2ELoginResponse> response) {
                DsCamE2ELoginResponse entity = response.body();
                if (entity == null) {
                    connectStatus = -1;
                    if (channelCallBack != null)
                        channelCallBack.onDisconnect(8001, "e2e login fail:" + response.code());
                    return;
                }
                // The first entry with a matching pid supplies end_id, end_secret and chat_secret;
                // if none matches, earlier values remain and createMsct() validates them.
                for (DsCamE2ELoginResponse.ResultBean user : entity.getResult()) {
                    if (user.getPid().equals(dsCamDevice.getId())) {
                        end_id = user.getEnd_id();
                        end_secret = user.getEnd_secret();
                        chat_secret = user.getChat_secret();
                        break;
                    }
                }

                createMsct();
            }

            @Override
            public void onFailure(Call<DsCamE2ELoginResponse> call, Throwable t) {
                connectStatus = -1;
                if (channelCallBack == null)
                    return;
                channelCallBack.onDisconnect(8001, "e2e login fail:" + t.getMessage());
            }
        });
    }

    /**
     * Checks the four credentials in a fixed order and reports only the first empty one; receiveID
     * is not checked here.
     */
    private void createMsct() {
        if (TextUtils.isEmpty(group_id)) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "create msct fail group_id empty");
            return;
        }
        if (TextUtils.isEmpty(chat_secret)) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "create msct fail chat_s empty");
            return;
        }

        if (TextUtils.isEmpty(end_id)) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "create msct fail end_id empty");
            return;
        }
        if (TextUtils.isEmpty(end_secret)) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "create msct fail end_s empty");
            return;
        }

        // A previous sender is released and unregistered by its end id before a new one is made,
        // so repeated connects replace it rather than add a second.
        if (msctSender != null) {
            msctSender.release();
            sender.removeMsct(msctSender.getEnd_id());
        }
        msctSender = sender.createMsct(receiveID, group_id, chat_secret, end_id, end_secret);
        if (msctSender == null) {
            connectStatus = -1;
            if (channelCallBack == null)
                return;
            channelCallBack.onDisconnect(8001, "create msct fail msctSender empty");
            return;
        }

        msctSender.setNickName("Proxy Sender");
        // Registers this channel for sender events; the result of connect() arrives through
        // onConnenct, onReconnect or onDisconnect.
        msctSender.addSenderCallBack(this);
        msctSender.connect();
        FileLog.v(TAG, dsCamDevice.getId() + " proxy connect msct");
    }

    /**
     * Sends a one-shot "wake" message. The payload holds the current time in whole seconds, e.g.
     * 1234567 ms becomes 1234 through integer division.
     */
    private void wake() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("__time", System.currentTimeMillis() / 1000);

        // A fresh 16-character IV per message is given both to the converter, with the chat
        // secret, and to option header 163.
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        // Header 245 carries the method name, the same header onReceive() reads back. No result is
        // requested, so only the acknowledgement drives the next step.
        MsctDataFactory outerSendGramFactory = new MsctDataFactory.Builder(13, MsctContext.ChannelType.NORCHAN1, ConvertCreator.createMsctConvert(dataIV, msctSender.getChat_secret()))
                .addOptionHeader(160, msctSender.getEnd_id())
                .addOptionHeader(161, msctSender.getGroup_id())
                .addOptionHeader(162, msctSender.getTarget_id())
                .addOptionHeader(163, dataIV)
                .addOptionHeader(241, 1)
                .addOptionHeader(245, "wake")
                .addOptionHeader(181, DinCore.getInstance().getAppID())
                .addOptionHeader(246, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
                    @Override
                    public void onAckEvent(IMsg msg) {
                        // Only an MsctResponse acknowledgement moves on to creating the command
                        // session; other messages are ignored.
                        if (msg instanceof MsctResponse) {
                            createCmdKcp();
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
                    public void onTimeOut() {
                        // A timed-out wake fails the whole connection attempt with 8001.
                        connectStatus = -1;
                        if (channelCallBack != null)
                            channelCallBack.onDisconnect(8001, "ipc connect timeout");
                    }

                    @Override
                    public void onFail() {
                        // A failed send is only logged, so connectStatus stays at its current
                        // value.
                        FileLog.v(TAG, dsCamDevice.getId() + " proxy onFail");
                    }

                    @Override
                    public void onReStart() {
                    }
                }).addPayload(objectMap).build();
        msctSender.send(outerSendGramFactory);
        FileLog.v(TAG, dsCamDevice.getId() + " proxy send wake!");
    }


    /**
     * Requests a command KCP session over the current MSCT sender with a newly generated session
     * id; this also runs again when onReceive() sees the device come online.
     */
    private void createCmdKcp() {
        sender.createKcp(msctSender, RandomStringUtils.getSessionID(), 4, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcp) {
                // Replaces any existing command session, closing it and unregistering it by its
                // conv before the new one is stored.
                if (cmdkcpClient != null) {
                    cmdkcpClient.close();
                    sender.removeKcp(msctSender, cmdkcpClient.getConv());
                }
                cmdkcpClient = kcp;
                cmdkcpClient.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int type, byte[] data) {
                        try {
                            String date = new String(data);
                            FileLog.v(TAG, dsCamDevice.getId() + " proxy receive decode:" + date);
                            JSONObject jsonObject = new JSONObject(date);
                            String cmd = DDJSONUtil.getString(jsonObject, "cmd");
                            // A "keepalive" reply resets the miss counter. Parse errors are caught
                            // first, so every message, JSON or not, still reaches kcpCallBack.
                            if ("keepalive".equals(cmd)) {
                                missHeartbitPackage = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (kcpCallBack != null)
                            kcpCallBack.onMessage(type, data);
                    }

                    @Override
                    public void onException(String msg) {
                        Log.e(TAG, "onException: proxy TYPE_JSON " + msg);
                    }

                    @Override
                    public void onClose() {
                        Log.e(TAG, "onClose: proxy TYPE_JSON ");
                        FileLog.i(TAG, "onClose");
                        // Closing the command session tears down the whole channel, including the
                        // data sessions in kcpClientList.
                        disconnect();
                    }
                });
                cmdkcpClient.connect();
                // The channel is marked connected as soon as the session's connect() has been
                // called, and the keepalive timer begins.
                connectStatus = 1;
                if (channelCallBack != null)
                    channelCallBack.onConnect();
                startHeartBit();

                // The manager must hold a P2pChannel under Channel.P2P; otherwise the cast throws.
                // The P2P attempt starts only after the relayed command session is up.
                P2pChannel p2pChannel = ((P2pChannel) channelManager.getChannel(Channel.P2P));
                p2pChannel.connect();
            }

            @Override
            public void onError(int code, String msg) {
                connectStatus = -1;
                if (channelCallBack != null)
                    channelCallBack.onDisconnect(8001, "connect fail");
            }
        });
    }

    /**
     * Closes the command session and all data sessions but keeps msctSender; destory() is what
     * releases it.
     */
    @Override
    public void disconnect() {
        FileLog.i(TAG, dsCamDevice.getId() + "proxy channel disconnect");
        connectStatus = -1;
        stopHeartBit();
        // Sessions are closed and unregistered only while msctSender exists, because the
        // multi-sender keys KCP sessions by it.
        if (msctSender != null) {
            if (cmdkcpClient != null) {
                cmdkcpClient.close();
                sender.removeKcp(msctSender, cmdkcpClient.getConv());
                cmdkcpClient = null;
            }
            for (KcpClientImpl client : kcpClientList) {
                client.close();
                sender.removeKcp(msctSender, client.getConv());
            }
            kcpClientList.clear();
        }
        // Reports 8002 even when the call comes from the keepalive timer or a closed command
        // session.
        if (channelCallBack != null)
            channelCallBack.onDisconnect(8002, "proxy channel disconnect");
    }

    /**
     * 字节流数据通过kcp发送
     * @param bytes
     */
    @Override
    public void kcpCmdSend(byte[] bytes) {
        if (cmdkcpClient == null)
            return;
        FileLog.d(TAG, "kcp cmd send:" + bytes.length);
        cmdkcpClient.sendByte(bytes);
    }

    /**
     * 消息数据通过msct发送
     * @param msctDataFactory
     */
    @Override
    public void msctCmdSend(MsctDataFactory msctDataFactory) {
        FileLog.i("NIO----------",TAG+"msctCmdSend:");
        if (msctSender != null)
            msctSender.send(msctDataFactory);
    }

    /**
     * 创建kcp 连接
     * @param keyType
     * @param conv
     * @param kcpCreateCallBack
     */
    @Override
    public void createKcp(int keyType, int conv, IKcpCreateCallBack kcpCreateCallBack) {
        sender.createKcp(msctSender, conv, keyType, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcp) {
                kcpClientList.add(kcp);
                if (kcpCreateCallBack == null)
                    return;
                kcpCreateCallBack.onCreate(kcp);
            }

            @Override
            public void onError(int code, String msg) {
                if (kcpCreateCallBack == null)
                    return;
                kcpCreateCallBack.onError(code, msg);
            }
        });

    }

    /**
     * Sender-level drop: marks -1, reports 8002 with the sender string as the message and stops
     * the keepalive timer. KCP sessions are not closed here.
     */
    @Override
    public void onDisconnect(String sender) {
        connectStatus = -1;
        if (channelCallBack != null)
            channelCallBack.onDisconnect(8002, sender);
        stopHeartBit();
    }

    /**
     * Each fresh sender connection repeats the wake handshake, which in turn recreates the command
     * KCP session.
     */
    @Override
    public void onConnenct() {
        //连接上了，则发送socket 信息
        wake();
    }

    /**
     * Unlike onConnenct(), sends no wake and reuses the existing command session; if there is
     * none, the first keepalive tick disconnects.
     */
    @Override
    public void onReconnect() {
        connectStatus = 1;
        if (channelCallBack != null)
            channelCallBack.onConnect();
        startHeartBit();
    }

    @Override
    public void onReceive(MsctResponse msctResponse) {
        // Only messages with option headers are examined, and of those only a "notice" with cmd
        // "member-online" is acted on.
        if (!msctResponse.getMsctContext().hasOptionHeader())
            return;
        String method = Utils.unSignByteToString(msctResponse.getMsctContext().ShouldGetOptionHeader(245));
        FileLog.d(TAG, "rect msct data, method: " + method + ", messageId: " + msctResponse.getMessageId());
        if ("notice".equals(method)) {
            String payload = msctResponse.getMsctContext().getPayloadString();
            try {
                JSONObject jsonObject = new JSONObject(payload);
                String cmd = DDJSONUtil.getString(jsonObject, "cmd");
                if (!"member-online".equalsIgnoreCase(cmd))
                    return;
                JSONArray jsonArray = DDJSONUtil.getJSONarray(jsonObject, "members");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    String memberId =DDJSONUtil.getString(jsonItem,"member");
                    // adopt the suffixed member id when it extends the local device id
                    if (!dsCamDevice.getId().contains("_") && memberId.contains("_")) {
                        String[] temp = memberId.split("_");
                        if (dsCamDevice.getId().equals(temp[0])) {
                            Log.w(TAG, "onReceive: member-online,refector device id " + dsCamDevice.getId() + " to " + memberId);
                            dsCamDevice.setId(memberId);
                            Log.w(TAG, "onReceive: member-online,refector device id,new id is " + dsCamDevice.getId());
                        }
                    }
                    // After any rename, a matching member supplies the new receiveID and target
                    // id, and the command session is rebuilt; each matching entry in the array
                    // triggers a rebuild.
                    if (dsCamDevice.getId().equals(DDJSONUtil.getString(jsonItem, "member"))) {
                        FileLog.i(TAG, dsCamDevice.getId() + "proxy channel auto connect");
                        receiveID = DDJSONUtil.getString(jsonItem, "end_id");
                        msctSender.setTarget_id(receiveID);
                        FileLog.i(TAG, "ipc online:" + dsCamDevice.getId() + " end_id:" + receiveID);
                        createCmdKcp();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The interval first fires 5 s after subscribing, on the Android main thread. With no replies,
     * ticks at 5, 10 and 15 s send keepalives and raise the counter to 3, and the tick at 20 s
     * disconnects.
     */
    private void startHeartBit() {
        if (this.heartBitInterval != null && !this.heartBitInterval.isUnsubscribed())
            return;
        missHeartbitPackage = 0;
        // send a keepalive every 5 seconds; disconnect after 3 unanswered ones
        heartBitInterval = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A tick with no command session ends the channel instead of sending.
                        if (cmdkcpClient == null) {
                            disconnect();
                            return;
                        }
                        if (missHeartbitPackage >= 3) {
                            FileLog.i(TAG, "heartbit timeout");
                            disconnect();
                        } else {
                            FileLog.v(TAG, "travelHeartBit");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("cmd", "keepalive");
                                jsonObject.put("client", "Android");
                                cmdkcpClient.sendString(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The counter rises after each send attempt, including one whose JSON
                            // building threw.
                            missHeartbitPackage++;
                        }
                    }
                });
    }

    /**
     * Nulls the subscription after unsubscribing so the next startHeartBit() creates a new timer.
     */
    private void stopHeartBit() {
        FileLog.i(TAG, "stopHeartBit");
        if (heartBitInterval != null && !heartBitInterval.isUnsubscribed()) {
            heartBitInterval.unsubscribe();
            heartBitInterval = null;
        }
    }

    @Override
    public void removeKcp(int conv) {
        // Removes only the first session with this conv and breaks at once, because continuing the
        // for-each after remove() would throw ConcurrentModificationException.
        for (KcpClientImpl client : kcpClientList) {
            if (client.getConv() == conv) {
                kcpClientList.remove(client);
                break;
            }
        }
        // The conv is unregistered from the multi-sender even if no listed session held it.
        if (msctSender != null)
            sender.removeKcp(msctSender, conv);
    }

    @Override
    public void destory() {
        // disconnect() must run first: it needs msctSender to unregister the KCP sessions. The
        // sender is then disconnected, unregistered, released and nulled, so a later connect
        // builds a new one.
        disconnect();
        if (msctSender != null) {
            msctSender.disconnect();
            sender.removeMsct(msctSender.getEnd_id());
            msctSender.release();
            msctSender = null;
        }
    }
}
