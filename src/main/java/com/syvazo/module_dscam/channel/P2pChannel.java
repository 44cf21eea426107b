/*
 * Sets up a direct peer-to-peer link to a camera device and uses the proxy channel as the
 * signalling path. connect() first brings up a shared P2PSender, whose onConnenct callback calls
 * connect() again; that second pass creates an MSCT sender and sends a "request" through the proxy
 * channel. The ack to that request supplies connect_id and the peer's kcp_ipv4 address, which
 * opens a handshake KCP that repeats "connecting" every 2 seconds until the peer answers
 * "connected". Then a command KCP is opened and a 5-second keepalive loop runs, and the channel
 * reports onConnect only when the first keepalive reply arrives. Timeouts, creation errors, a
 * command KCP close and missed heartbeats all lead to disconnect(), which stops the timers, closes
 * every KCP and drops both senders.
 */
package com.syvazo.module_dscam.channel;

import android.text.TextUtils;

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
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.dssupport.msctlib.netty.IMultipleSenderCallBack;
import com.syvazo.dssupport.msctlib.netty.P2PSender;
import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Channel of type 2 whose state is split between the shared sender fields kept here and
 * msctSender, cmdkcpClient, kcpClientList, connectStatus and channelCallBack used from the base
 * class.
 */
public class P2pChannel extends Channel {

    private static final String TAG = "P2P-P2pChannel";

    /**
     * Limit on 2-second handshake ticks; the check is p2pTime > p2pTimeout, so the timeout fires
     * on the seventh tick, about 14 seconds after startP2p.
     */
    private static final int p2pTimeout = 6;

    private String ip;
    /**
     * Peer endpoint; port stays -1 until setPort is called or the proxy ack supplies kcp_ipv4.
     */
    private int port = -1;
    private Subscription heartBitInterval;
    /**
     * Keepalives sent since the last keepalive reply; it goes up after each send, is reset to 0 on
     * a reply, and three outstanding sends make the next tick disconnect.
     */
    protected int missHeartbitPackage = 0; //心跳丢包次数

    private Subscription p2pInterval;
    private IMultipleSender multipleSender;
    private KcpClientImpl p2pHandshakeKcp;

    /**
     * Written in the sender callbacks and read by connect() outside the lock, so it is volatile;
     * true from onConnenct until onDisconnect or disconnectP2pSender.
     */
    private volatile boolean isNioSenderConnect = false;
    /**
     * Monitor held while multipleSender is created or dropped, so creation and teardown never
     * interleave.
     */
    private final byte[] lock = new byte[0];
    /**
     * Listener on the shared sender; its onConnenct is what resumes connect() after
     * connectP2pSender made the first pass return early.
     */
    private final IMultipleSenderCallBack mP2PSenderCallback = new IMultipleSenderCallBack() {

        @Override
        public void onDisconnect(String e) {
            isNioSenderConnect = false;
            FileLog.e(TAG, "multisender disconnect");
        }

        @Override
        public void onConnenct() {
            isNioSenderConnect = true;
            connect();
            FileLog.e(TAG, "multisender onConnenct");
        }

        @Override
        public void onReconnect() {
            FileLog.e(TAG, "multisender onReconnect");
        }
    };

    private String TYPE = "@p2p";
    /**
     * Set when the peer's "connected" reply arrives; while true the handshake KCP ignores further
     * messages. startP2p and disconnect clear it.
     */
    private boolean hasGetWakeAck = false; //停止p2p
    /**
     * Receives every message from the command KCP, keepalive replies included, after the heartbeat
     * bookkeeping.
     */
    protected IKcpCallBack kcpCallBack;
    private ChannelManager channelManager;

    /**
     * channelManager is kept to look up the proxy channel, whose secrets and IDs are needed on
     * each connect.
     */
    public P2pChannel(ChannelManager channelManager, BaseCamDevice dsCamDevice, IKcpCallBack kcpCallBack) {
        this.channelManager = channelManager;
        this.dsCamDevice = dsCamDevice;
        this.type = 2;
        this.kcpCallBack = kcpCallBack;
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


    /**
     * Starts the hole-punching loop unless one is still subscribed, and resets the tick counter
     * and wake-ack flag so a restarted handshake gets the full timeout again.
     */
    private void startP2p() {
        FileLog.d(TAG, "startP2p");
        if (p2pInterval != null) {
            if (!p2pInterval.isUnsubscribed()) {
                return;
            }
        }

        hasGetWakeAck = false;
        p2pTime = 0;

        // Ticks are observed on the Android main thread, and the first one fires after 2 seconds,
        // not at once.
        p2pInterval = Observable.interval(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Each tick sends a probe before the timeout check, so the seventh tick still
                // sends once, then stops the loop, tears down and reports 8001.
                p2pTime++;
                sendConnecting();
                if (p2pTime > p2pTimeout) {
                    stopP2p();
                    disconnect();
                    if (channelCallBack != null) {
                        channelCallBack.onDisconnect(8001, "connect timeout");
                    }
                }
            }
        });
    }

    /**
     * Creates the shared sender at most once: nothing happens while it is connected or while an
     * instance already exists, so repeated connect() calls during setup do not make duplicates.
     * Without an E2E help domain it only reports 8001.
     */
    private void connectP2pSender() {
        if (TextUtils.isEmpty(DinCore.getInstance().getE2eHelpDomain())) {
            FileLog.w(TAG, "UnConfig help domain!!!");
            if (channelCallBack != null) {
                channelCallBack.onDisconnect(8001, "UnConfig help domain!!!");
            }
            return;
        }

        synchronized (lock) {
            if (!isNioSenderConnect && multipleSender == null) {
                multipleSender = new P2PSender("", 8888);
                multipleSender.addStatusListener(mP2PSenderCallback);
                multipleSender.connect();
            }
        }
    }

    /**
     * Drops the shared sender and clears the connected flag under the same lock, so the next
     * connect() starts again from connectP2pSender.
     */
    private void disconnectP2pSender() {
        synchronized (lock) {
            if (multipleSender != null) {
                multipleSender.disConnect();
                multipleSender = null;
                isNioSenderConnect = false;
            }
        }
    }

    /**
     * Guard used before multipleSender is touched; when the sender is missing it also reports 8001
     * to the callback, so callers only need to return.
     */
    private boolean isRootSenderNotReady() {
        if (multipleSender == null) {
            if (channelCallBack != null) {
                channelCallBack.onDisconnect(8001, "Empty multipleSender");
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the probe sent on each handshake tick; connect_id is the value from the proxy ack and
     * timestamp is whole seconds since the epoch.
     */
    private void sendConnecting() {
        FileLog.d(TAG, dsCamDevice.getId() + ": sendConnecting");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cmd", "connecting");
            jsonObject.put("display_name", "Android");
            jsonObject.put("connect_id", connect_id);
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);

            FileLog.i(TAG, "send: " + jsonObject);

            // The JSON text is encoded with the platform default charset before it goes to the
            // handshake KCP.
            byte[] b = jsonObject.toString().getBytes();

            // Does nothing while the handshake KCP does not exist yet.
            kcpHandshakeSend(b);
        } catch (JSONException e) {

        }
    }

    /**
     * Confirms the handshake to the peer once its "connected" reply arrives, with the same fields
     * as sendConnecting.
     */
    private void sendConnected() {
        FileLog.d(TAG, dsCamDevice.getId() + ": sendConnected");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cmd", "connected");
            jsonObject.put("display_name", "Android");
            jsonObject.put("connect_id", connect_id);
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            byte[] b = jsonObject.toString().getBytes();

            kcpHandshakeSend(b);
        } catch (JSONException e) {

        }
    }

    /**
     * Cancels the handshake timer if it is running; once it has been cancelled, further calls only
     * log.
     */
    private void stopP2p() {
        FileLog.i(TAG, dsCamDevice.getId() + ": stop p2p");
        if (p2pInterval != null) {
            if (!p2pInterval.isUnsubscribed()) {
                p2pInterval.unsubscribe();
                p2pInterval = null;
            }
        }
    }

    /**
     * -1 until the proxy ack supplies a value.
     */
    private int connect_id = -1;
    /**
     * Handshake ticks since the last startP2p; package-private and reset there.
     */
    int p2pTime = 0;

    /**
     * Returns at once with onConnect when already connected. Otherwise it needs the proxy
     * channel's chat secret (8001 without it), and while the shared sender is not up it only
     * starts it and returns; the sender's onConnenct calls back into this method for the second
     * pass.
     */
    @Override
    public void connect() {

        FileLog.i(TAG, dsCamDevice.getId() + ": connect");

        if (isConnect()) {
            if (channelCallBack != null) {
                channelCallBack.onConnect();
            }
            return;
        }

        Channel proxyChannel = channelManager.getChannel(Channel.PROXY);
        if (TextUtils.isEmpty(proxyChannel.getChat_secret())) {
            if (channelCallBack != null) {
                channelCallBack.onDisconnect(8001, "p2p chart_secret is empty");
            }
            return;
        }

        if (channelCallBack != null) {
            channelCallBack.onConnecting();
        }

        if (!isNioSenderConnect) {
            connectP2pSender();
            return;
        }

        if (isRootSenderNotReady()) return;

        // An earlier MSCT sender is taken down with all extra KCPs before a new one is made, so a
        // reconnect leaves no stale conversations registered on the shared sender.
        if (msctSender != null) {
            for (KcpClientImpl kcpClient : kcpClientList) {
                kcpClient.close();
                multipleSender.removeDirectKcp(msctSender, kcpClient.getConv());
            }

            kcpClientList.clear();
            msctSender.disconnect();
            multipleSender.removeMsct(msctSender.getEnd_id());
            msctSender.release();
        }
        // Both IDs are the device ID plus the @p2p suffix, keyed with the proxy channel's chat and
        // end secrets; ip and port may still hold earlier values until the ack updates them.
        msctSender = multipleSender.createMsct(dsCamDevice.getId() + TYPE, proxyChannel.getChat_secret(), dsCamDevice.getId() + TYPE, proxyChannel.getEnd_secret());
        msctSender.setIP(ip);
        msctSender.setPort(port);
        msctSender.setNickName("P2P Sender");
        msctSender.connect();

        // The request advertises the shared sender's local endpoint as kcp_ipv4 so the peer learns
        // where to send KCP traffic.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("__time", System.currentTimeMillis() / 1000);
        objectMap.put("cmd", "request");

        //tunnel
        objectMap.put("display_name", "Android");
        objectMap.put("protocol", "kcp");
        objectMap.put("kcp_ipv4", multipleSender.getLocalIp() + ":" + multipleSender.getLocalPort());
        FileLog.i(TAG, "myIp: " + multipleSender.getLocalIp() + ", myPort: " + multipleSender.getLocalPort());

        // A new 16-character IV per request; the same value feeds the payload converter and is
        // sent as header 163.
        String dataIV = RandomStringUtils.getRandomALLChar(16);
        // The request travels through the proxy channel, because the direct path it sets up does
        // not exist yet; no result is awaited, only the ack.
        MsctDataFactory p2p = new MsctDataFactory.Builder(13, MsctContext.ChannelType.NORCHAN1, ConvertCreator.createMsctConvert(dataIV, proxyChannel.getChat_secret()))
                .addOptionHeader(160, proxyChannel.getEnd_id())
                .addOptionHeader(161, proxyChannel.getGroup_id())
                .addOptionHeader(162, proxyChannel.getReceiveID())
                .addOptionHeader(163, dataIV)
                .addOptionHeader(241, 1)
                .addOptionHeader(245, "p2p")
                .addOptionHeader(181, DinCore.getInstance().getAppID())
                .addOptionHeader(246, RandomStringUtils.getMessageId())
                .setIsNeedResult(false)
                .setCallBack(new IRequestCallBack() {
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

                    // Of all the request events, only a timeout is reported to the channel
                    // callback.
                    @Override
                    public void onTimeOut() {
                        FileLog.i("P2P----------", "P2P-P2pChannel TimeOut ");

                        if (channelCallBack != null) {
                            channelCallBack.onDisconnect(8001, "connect p2p timeout");
                        }
                    }

                    @Override
                    public void onResultEvent(IMsg iMsg) {
                        FileLog.i("P2P----------", "P2P-P2pChannel onResultEvent: " + iMsg);

                    }

                    // The ack payload carries connect_id and the peer endpoint. Example: kcp_ipv4
                    // "host:4000" splits into ip "host" and port 4000, which are pushed into
                    // msctSender. Without a colon the address stays as it was, but the handshake
                    // KCP is still created.
                    @Override
                    public void onAckEvent(IMsg iMsg) {
                        FileLog.i("P2P----------", "P2P-P2pChannelonAckEvent: " + iMsg);
                        if (iMsg instanceof MsctResponse) {
                            MsctResponse msctResponse = (MsctResponse) iMsg;

                            try {
                                JSONObject result = new JSONObject(msctResponse.getMsctContext().getPayloadString());
                                connect_id = DDJSONUtil.getInt(result, "connect_id");
                                String host = DDJSONUtil.getString(result, "kcp_ipv4");
                                String[] addr = host.split(":");
                                if (addr.length >= 2) {
                                    ip = addr[0];
                                    port = Integer.parseInt(addr[1]);
                                    msctSender.setIP(ip);
                                    msctSender.setPort(port);
                                    FileLog.i("P2P----------", "P2P-P2pChannel, connect_id: " + connect_id + ", IP: " + addr[0] + ", port: " + addr[1]);
                                }

                                createP2PHandshakeKcp();

                            } catch (JSONException e) {
                                // An unparsable ack payload ends the attempt with 8001.
                                e.printStackTrace();
                                if (channelCallBack != null) {
                                    channelCallBack.onDisconnect(8001, "connect p2p fail");
                                }
                            }

                        }
                    }
                })
                .addPayload(objectMap)
                .build();

        proxyChannel.msctCmdSend(p2p);
    }

    /**
     * Opens a type-11 KCP on the current msctSender for the handshake. On success it replaces any
     * earlier handshake KCP, connects it and starts the probe loop. On error it tears the channel
     * down and then reports 8001.
     */
    private void createP2PHandshakeKcp() {
        if (isRootSenderNotReady()) return;

        multipleSender.createDirectKcp(msctSender, 11, new IKcpCreateCallBack() {
            @Override
            public void onCreate(final KcpClientImpl kcp) {
                FileLog.i(TAG, "onKcpP2pHandshakeCreated");
                if (isRootSenderNotReady()) return;

                // The old handshake KCP is closed and unregistered so each sender keeps a single
                // handshake conversation.
                if (p2pHandshakeKcp != null) {
                    p2pHandshakeKcp.close();
                    multipleSender.removeKcp(msctSender, p2pHandshakeKcp.getConv());
                }
                p2pHandshakeKcp = kcp;
                p2pHandshakeKcp.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] msgb) {
                        // After the first "connected" reply, any later handshake messages are
                        // dropped.
                        if (hasGetWakeAck) return;
                        byte[] b = msgb;
                        String j;
                        try {
                            j = new String(b);
                            FileLog.v(TAG, dsCamDevice.getId() + " p2p receive decode:" + j);
                            String cmd = DDJSONUtil.getString(new JSONObject(j), "cmd");

                            // On the peer's reply: stop probing, clear pending tasks on
                            // msctSender, confirm with sendConnected over the still-open handshake
                            // KCP, then open the command KCP.
                            if ("connected".equals(cmd)) {
                                FileLog.i(TAG, dsCamDevice.getId() + "  P2P receive connected!");
                                hasGetWakeAck = true;
                                stopP2p();
                                msctSender.clearTask();
                                sendConnected();
                                createCmdKcp();
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onClose() {
                        FileLog.w(TAG, dsCamDevice.getId() + "TYPE_P2P_HANDSHAKE onClose");
                    }

                    @Override
                    public void onException(String message) {

                    }
                });
                p2pHandshakeKcp.connect();

                startP2p();//开始p2p 打洞
            }

            @Override
            public void onError(int state, String msg) {
                FileLog.e(TAG, "create p2p handshake kcp error: " + state + ", " + msg);
                disconnect();
                if (channelCallBack != null) {
                    channelCallBack.onDisconnect(8001, "create p2p handshake kcp fail");
                }
            }
        });
    }

    /**
     * Opens the type-4 command KCP that carries the session. Success replaces any earlier command
     * KCP and starts the heartbeat, while an error tears the channel down and reports 8001.
     */
    private void createCmdKcp() {
        FileLog.i(TAG, "createCmdKcp");
        if (isRootSenderNotReady()) return;

        multipleSender.createDirectKcp(msctSender, 4, new IKcpCreateCallBack() {
            @Override
            public void onCreate(final KcpClientImpl kcp) {
                if (isRootSenderNotReady()) return;

                if (cmdkcpClient != null) {
                    cmdkcpClient.close();
                    multipleSender.removeKcp(msctSender, cmdkcpClient.getConv());
                }
                cmdkcpClient = kcp;
                cmdkcpClient.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] msgb) {
                        byte[] b = msgb;
                        String j;
                        try {
                            j = new String(b);
                            FileLog.v(TAG, dsCamDevice.getId() + " p2p receive decode:" + j);
                            String cmd = DDJSONUtil.getString(new JSONObject(j), "cmd");

                            // The first keepalive reply sets connectStatus to 1 and fires
                            // onConnect once; later replies only reset the miss counter.
                            if ("keepalive".equals(cmd)) {//心跳
                                if (connectStatus != 1) {
                                    connectStatus = 1;

                                    if (channelCallBack != null) {
                                        channelCallBack.onConnect();
                                    }
                                }
                                missHeartbitPackage = 0;

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Every message, parsable or not, is passed on to the external callback
                        // after the keepalive check.
                        if (kcpCallBack != null) {
                            kcpCallBack.onMessage(conv, msgb);
                        }
                    }

                    // Losing the command KCP ends the whole channel.
                    @Override
                    public void onClose() {
                        FileLog.i(TAG, dsCamDevice.getId() + " onClose");
                        disconnect();
                    }

                    @Override
                    public void onException(String message) {

                    }

                });
                cmdkcpClient.connect();
                startHeartBit();
            }

            @Override
            public void onError(int state, String msg) {
                FileLog.e(TAG, "create cmd kcp error: " + state + ", " + msg);
                disconnect();
                if (channelCallBack != null) {
                    channelCallBack.onDisconnect(8001, "create cmd kcp fail");
                }
            }
        });
    }


    /**
     * Every 5 seconds sends a keepalive on the command KCP and counts it as missed until a reply
     * resets the count. Example: sends at 5, 10 and 15 seconds with no reply leave the count at 3,
     * so the 20-second tick disconnects. A missing command KCP also disconnects on the next tick.
     */
    private void startHeartBit() {
        if (heartBitInterval != null) {
            if (!heartBitInterval.isUnsubscribed()) {
                return;
            }
        }
        missHeartbitPackage = 0;

        heartBitInterval = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (cmdkcpClient == null) {
                    disconnect();
                    return;
                }

                if (missHeartbitPackage >= 3) {
                    FileLog.i(TAG, "heartbit timeout");
                    disconnect();
                    return;
                }

                FileLog.v(TAG, "travelHeartBit");

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("cmd", "keepalive");
                    jsonObject.put("client", "Android");
                    cmdkcpClient.sendString(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                missHeartbitPackage++;
            }
        });
    }


    /**
     * Cancels the heartbeat timer if it is running, so a later startHeartBit can start a new one.
     */
    private void stopHeartBit() {
        FileLog.i(TAG, "stopHeartBit");
        if (heartBitInterval != null) {
            if (!heartBitInterval.isUnsubscribed()) {
                heartBitInterval.unsubscribe();
                heartBitInterval = null;
            }
        }
    }

    /**
     * Creates an extra direct KCP of the caller's type on the current msctSender and records it in
     * kcpClientList so connect and disconnect can close it; sessionID is only logged. A missing
     * shared sender is reported through isRootSenderNotReady, not through the caller's callback.
     */
    @Override
    public void createKcp(int type, int sessionID, final IKcpCreateCallBack kcpCallBack) {
        FileLog.i(TAG, "createKcp, type: " + type + ", sessionID: " + sessionID);
        if (isRootSenderNotReady()) return;

        multipleSender.createDirectKcp(msctSender, type, new IKcpCreateCallBack() {
            @Override
            public void onCreate(final KcpClientImpl kcpClient) {
                if (isRootSenderNotReady()) return;
                kcpClientList.add(kcpClient);
                if (kcpCallBack == null) return;
                kcpCallBack.onCreate(kcpClient);
            }

            @Override
            public void onError(int state, String msg) {
                if (kcpCallBack == null) return;
                kcpCallBack.onError(state, msg);
            }
        });

    }

    /**
     * Dropped silently when there is no MSCT sender.
     */
    @Override
    public void msctCmdSend(MsctDataFactory data) {
        if (msctSender != null) {
            msctSender.send(data);
        }
    }

    /**
     * Resets state and stops both timers before anything else, so the loops end even without a
     * shared sender. Then it closes the handshake, command and extra KCPs, releases msctSender,
     * reports 8002 and drops the shared sender. When multipleSender is already null it returns
     * after the 8001 report and never sends 8002.
     */
    @Override
    public void disconnect() {
        FileLog.i(TAG, "channel disconnect");
        connectStatus = -1;
        hasGetWakeAck = false;
        stopP2p();
        stopHeartBit();

        if (isRootSenderNotReady()) return;

        if (msctSender != null) {
            if (p2pHandshakeKcp != null) {
                p2pHandshakeKcp.close();
                multipleSender.removeDirectKcp(msctSender, p2pHandshakeKcp.getConv());
            }

            if (cmdkcpClient != null) {
                cmdkcpClient.close();
                multipleSender.removeKcp(msctSender, cmdkcpClient.getConv());
            }

            for (KcpClientImpl kcpClient : kcpClientList) {
                kcpClient.close();
                multipleSender.removeDirectKcp(msctSender, kcpClient.getConv());
            }

            kcpClientList.clear();
            msctSender.disconnect();
            multipleSender.removeMsct(msctSender.getEnd_id());
            msctSender.release();
            msctSender = null;
        }

        if (channelCallBack != null) {
            channelCallBack.onDisconnect(8002, "p2p channel disconnect");
        }

        disconnectP2pSender();
    }

    /**
     * Probes sent before the handshake KCP exists are discarded.
     */
    private void kcpHandshakeSend(byte[] bytes) {
        if (p2pHandshakeKcp == null) {
            return;
        }

        FileLog.d(TAG, "kcp p2pHandshake send:" + bytes.length);

        p2pHandshakeKcp.sendByte(bytes);
    }

    /**
     * Raw bytes for the command conversation; dropped until the command KCP is created.
     */
    @Override
    public void kcpCmdSend(byte[] bytes) {
        if (cmdkcpClient == null) {
            return;
        }

        FileLog.d(TAG, "kcp cmd send:" + bytes.length);

        cmdkcpClient.sendByte(bytes);
    }

    /**
     * Removes only the first entry with this conv, breaking at once so the loop never continues
     * over the changed list; the conv is unregistered from the shared sender even when no entry
     * matched.
     */
    @Override
    public void removeKcp(int conv) {
        for (KcpClientImpl kcpClient : kcpClientList) {
            if (kcpClient.getConv() == conv) {
                kcpClientList.remove(kcpClient);
                break;
            }
        }
        if (msctSender != null && multipleSender != null) {
            multipleSender.removeDirectKcp(msctSender, conv);
        }
    }

    /**
     * Runs the same teardown as disconnect, callbacks included.
     */
    @Override
    public void destory() {
        disconnect();
    }
}
