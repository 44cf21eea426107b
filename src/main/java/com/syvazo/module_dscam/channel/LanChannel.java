/*
 * Connects to the camera directly on the local network at a set ip and port, reusing the chat and
 * end secrets held by the proxy channel of the same ChannelManager. connect opens an msct sender,
 * then asks for a type-4 kcp used for JSON commands. Once that kcp exists, a five-second keepalive
 * timer starts, and the channel counts as connected only when a keepalive reply comes back.
 * Further kcp sessions run over the same sender and are recorded in kcpClientList so that
 * disconnect can close them all. setIp and setPort must be called before connect.
 */
package com.syvazo.module_dscam.channel;

import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;
import com.syvazo.module_dscam.bean.DsCamCmd;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LanChannel extends Channel {
    private static final String TAG = LanChannel.class.getSimpleName();
    /**
     * Appended to the device id to build the msct end ids, keeping the LAN sender apart from other
     * senders for the same device.
     */
    private String TYPE = "@lan";
    private String ip;
    private int port;
    protected IKcpCallBack kcpCallBack;
    /**
     * Counts keepalives sent since the last reply. A received keepalive resets it to 0, and the
     * timer gives up at 3.
     */
    protected int missHeartbitPackage = 0;
    /**
     * Non-null only while the heartbeat timer is running; stopHeartBit clears it.
     */
    private Subscription heartBitInterval;
    private ChannelManager channelManager;

    public LanChannel(ChannelManager channelManager, BaseCamDevice dsCamDevice, IKcpCallBack kcpCallBack) {
        this.channelManager = channelManager;
        this.dsCamDevice = dsCamDevice;
        this.type = Channel.LAN;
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


    @Override
    public void connect() {
        // Already connected: the connect event is repeated and no second sender is opened.
        if (isConnect()) {
            if (channelCallBack != null) {
                channelCallBack.onConnect();
            }
            return;
        }
        // The proxy channel is the source of the secrets used below; ChannelManager always
        // registers one under PROXY.
        Channel proxyChannel = channelManager.getChannel(Channel.PROXY);

        // An unset port is 0, so the channel cannot connect until setPort gives a positive value.
        if (TextUtils.isEmpty(ip) || port <= 0) {
            if (channelCallBack != null) {
                channelCallBack.onDisconnect(8001, "lan ip is empty");
            }
            return;
        }

        // the lan connection reuses the secrets of the proxy channel
        if (TextUtils.isEmpty(proxyChannel.getChat_secret())) {
            if (channelCallBack != null) {
                channelCallBack.onDisconnect(8001, "lan chart_secret is empty");
            }
            return;
        }
        // connectStatus stays -1 here; it changes only when the first keepalive reply arrives in
        // onMessage.
        if (channelCallBack != null) {
            channelCallBack.onConnecting();
        }

        // The local and remote ids are both the device id plus "@lan", paired with the proxy
        // channel's chat secret and end secret.
        msctSender = dsCamDevice.getMultiSender().createMsct(dsCamDevice.getId() + TYPE, proxyChannel.getChat_secret(), dsCamDevice.getId() + TYPE, proxyChannel.getEnd_secret());
        msctSender.setIP(ip);
        msctSender.setPort(port);
        msctSender.setNickName("Lan Sender");
        msctSender.connect();

        // kcp type 4: json command channel
        dsCamDevice.getMultiSender().createDirectKcp(msctSender, 4, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcpClient) {
                // A repeated connect can create a second command kcp; the old one is closed and
                // unregistered so that only one stays active.
                if (cmdkcpClient != null) {
                    cmdkcpClient.close();
                    dsCamDevice.getMultiSender().removeKcp(msctSender, cmdkcpClient.getConv());
                }

                cmdkcpClient = kcpClient;
                cmdkcpClient.setCallBack(new IKcpCallBack() {
                    @Override
                    public void onMessage(int conv, byte[] bytes) {
                        byte[] msgb = bytes;
                        try {
                            // Every kcp message on this client is treated as JSON text. Non-JSON
                            // input is logged by printStackTrace and is still forwarded below.
                            String msg = new String(msgb);
                            FileLog.v(TAG, dsCamDevice.getId() + " lan receive decode:" + msg);
                            JSONObject object = new JSONObject(msg);
                            String cmd = DDJSONUtil.getString(object, "cmd");
                            // Any keepalive reply resets the miss count. Only the first reply
                            // after a disconnect moves the status to 1 and fires onConnect.
                            if (DsCamCmd.KEEPALIVE.equals(cmd)) {
                                missHeartbitPackage = 0;
                                if (connectStatus != 1) {
                                    connectStatus = 1;

                                    if (channelCallBack != null) {
                                        channelCallBack.onConnect();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Every message, including keepalive replies, is also passed to the
                        // device-level kcpCallBack given to the constructor.
                        if (kcpCallBack != null) {
                            kcpCallBack.onMessage(conv, bytes);
                        }
                    }

                    @Override
                    public void onException(String message) {
                        Log.e(TAG, "onException: lan TYPE_JSON "+message);
                    }

                    @Override
                    public void onClose() {
                        Log.e(TAG, "onClose: lan TYPE_JSON ");

                        FileLog.i(TAG, dsCamDevice.getId() + " onClose");
                        // When the command kcp closes, the whole channel is torn down, including
                        // the sender and every extra kcp.
                        disconnect();
                    }
                });
                // The heartbeat starts as soon as the kcp connects; the channel becomes connected
                // only when the camera answers it.
                cmdkcpClient.connect();
                startHeartBit();
            }

            @Override
            public void onError(int code, String msg) {
                FileLog.e(TAG, "create cmd kcp error: " + code + ", " + msg);
                // disconnect already reports code 8002, so the listener receives 8002 followed by
                // 8001.
                disconnect();
                if (channelCallBack != null) {
                    channelCallBack.onDisconnect(8001, "create cmd kcp fail");
                }
            }
        });
    }


    private void startHeartBit() {
        // Does nothing if a timer is already running, so repeated kcp creation never stacks
        // intervals.
        if (heartBitInterval != null && !heartBitInterval.isUnsubscribed()) {
            return;
        }
        missHeartbitPackage = 0;
        // Ticks are handled on the Android main thread, so the miss counter and cmdkcpClient are
        // read there.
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
                // Worked timing with no replies: the ticks at 5, 10 and 15 seconds each send a
                // keepalive and raise the count to 1, 2 and 3. The tick at 20 seconds sees 3 and
                // disconnects.
                if (missHeartbitPackage >= 3) {
                    FileLog.i(TAG, "heartbit timeout");
                    disconnect();
                    return;
                }
                FileLog.v(TAG, "travelHeartBit");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cmd", DsCamCmd.KEEPALIVE);
                    jsonObject.put("client", "Android");

                    cmdkcpClient.sendString(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Incremented after every send attempt, even when building the JSON fails.
                missHeartbitPackage++;
            }
        });
    }

    private void stopHeartBit() {
        FileLog.i(TAG, "stopHeartBit");
        // Checked so that disconnect can call this safely when no timer is running.
        if (heartBitInterval != null && !heartBitInterval.isUnsubscribed()) {
            heartBitInterval.unsubscribe();
            heartBitInterval = null;
        }
    }


    @Override
    public void createKcp(int type, final int sessionID, final IKcpCreateCallBack kcpCreateCallBack) {
        // Reuses the msctSender opened by connect, so this depends on a prior successful connect.
        dsCamDevice.getMultiSender().createDirectKcp(msctSender, type, new IKcpCreateCallBack() {
            @Override
            public void onCreate(KcpClientImpl kcpClient) {
                // Recorded before the caller is told, so disconnect can close the session even if
                // the caller never keeps it.
                kcpClientList.add(kcpClient);
                if (kcpCreateCallBack == null) {
                    return;
                }
                kcpCreateCallBack.onCreate(kcpClient);
            }

            @Override
            public void onError(int code, String msg) {
                if (kcpCreateCallBack == null) {
                    return;
                }
                kcpCreateCallBack.onError(code, msg);
            }
        });
    }

    @Override
    public void disconnect() {
        FileLog.i(TAG, "channel disconnect");
        // Set first, so isConnect is already false for anything that runs during the teardown
        // below.
        connectStatus = -1;
        stopHeartBit();
        // Every kcp is closed and unregistered before the sender itself is disconnected, removed
        // from the multi-sender by its end id, and released.
        if (msctSender != null) {
            if (cmdkcpClient != null) {
                cmdkcpClient.close();
                dsCamDevice.getMultiSender().removeKcp(msctSender, cmdkcpClient.getConv());
            }

            for (KcpClientImpl kcpClient : kcpClientList) {
                kcpClient.close();
                dsCamDevice.getMultiSender().removeDirectKcp(msctSender, kcpClient.getConv());
            }

            // Cleared so that a later connect starts with no stale sessions.
            kcpClientList.clear();
            msctSender.disconnect();
            dsCamDevice.getMultiSender().removeMsct(msctSender.getEnd_id());
            msctSender.release();
            msctSender = null;
        }
        // Fires on every call, even when nothing was open, so a failed connect can still produce
        // an 8002 event.
        if (channelCallBack != null) {
            channelCallBack.onDisconnect(8002, "lan channel disconnect");
        }
    }


    @Override
    public void kcpCmdSend(byte[] b) {
        // Bytes are dropped without notice until connect has created the command kcp.
        if (cmdkcpClient == null) {
            return;
        }
        FileLog.d(TAG, "kcp cmd send:" + b.length);

        cmdkcpClient.sendByte(b);
    }

    @Override
    public void removeKcp(int conv) {
        // Stops at the first match; the loop ends right after the removal, so no further iteration
        // follows it.
        for (KcpClientImpl kcpClient : kcpClientList) {
            if (kcpClient.getConv() == conv) {
                kcpClientList.remove(kcpClient);
                break;
            }
        }
        // The multi-sender is asked to remove the conv even if it was not found in this channel's
        // list, as long as a sender exists.
        if (msctSender != null) {
            dsCamDevice.getMultiSender().removeDirectKcp(msctSender, conv);
        }
    }

    @Override
    public void msctCmdSend(MsctDataFactory msctDataFactory) {
        // Calls are ignored while no sender exists, that is before connect or after disconnect.
        if (msctSender != null) {
            msctSender.send(msctDataFactory);
        }
    }

    @Override
    public void destory() {
        // No separate cleanup step: destroying the channel is a full disconnect, including its
        // 8002 event.
        disconnect();
    }
}
