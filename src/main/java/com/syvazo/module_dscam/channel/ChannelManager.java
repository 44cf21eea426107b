/*
 * Owns one LAN, one proxy and one P2P channel for a camera device, keyed by the Channel type
 * constants. It merges their separate connection events into one outer callback. Each channel's
 * callback re-checks the state of all three before notifying the outer listener. The listener
 * hears connect while any channel is up, connecting only while none is up and one is connecting,
 * and disconnect only once every channel is down. A proxy connect also starts the LAN channel, and
 * getChannel picks the link for new kcp sessions, preferring LAN, then P2P, then proxy.
 */
package com.syvazo.module_dscam.channel;

import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.BaseCamDevice;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager {
    private static final String TAG = ChannelManager.class.getSimpleName();
    /**
     * Filled once in the constructor with exactly three entries; later lookups by type depend on
     * those keys.
     */
    private Map<Integer, Channel> channelList = new HashMap<>();
    private IChannelCallBack channelCallBack;
    /**
     * The device whose id appears in every log line below.
     */
    BaseCamDevice dsCamDevice;

    /**
     * Creates the channels but does not connect them; the caller must start a connection, and
     * setChannelCallBack should be called first or early events are dropped.
     */
    public ChannelManager(BaseCamDevice dsCamDevice, String homeID, IKcpCallBack kcpCallBack) {
        this.dsCamDevice = dsCamDevice;

        final LanChannel lanChannel = new LanChannel(this, dsCamDevice, kcpCallBack);
        lanChannel.setChannelCallBack(new IChannelCallBack() {
            @Override
            public void onConnect() {
                // Forwarded only if the aggregate state is now connected, so a second channel
                // coming up repeats onConnect to the outer listener.
                checkConnect();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " lan channel connect");
            }

            @Override
            public void onConnecting() {
                checkConnectting();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " lan channel connectting");
            }

            @Override
            public void onDisconnect(int code, String msg) {
                checkDisconnect(code, msg);
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " lan channel disconnect:" + code + " msg:" + msg);
            }
        });
        channelList.put(Channel.LAN, lanChannel);

        // The proxy channel receives homeID, which neither the LAN nor the P2P channel gets.
        Channel proxyChannel = new ProxyChannel(this, dsCamDevice, homeID, kcpCallBack);
        proxyChannel.setChannelCallBack(new IChannelCallBack() {
            @Override
            public void onConnect() {
                // LanChannel.connect reads the chat and end secrets from this proxy channel, so
                // calling it before the proxy connects would fail with code 8001.
                checkConnect();
                // the lan channel needs the secrets obtained by the proxy channel
                lanChannel.connect();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " proxy channel connect");

            }

            @Override
            public void onConnecting() {
                checkConnectting();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " proxy channel connectting");
            }

            @Override
            public void onDisconnect(int code, String msg) {
                // A proxy drop reaches the outer listener only if LAN and P2P are also down.
                checkDisconnect(code, msg);
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " proxy channel disconnect:" + code + " msg:" + msg);
            }
        });
        channelList.put(Channel.PROXY, proxyChannel);

        Channel p2pChannel = new P2pChannel(this, dsCamDevice, kcpCallBack);
        p2pChannel.setChannelCallBack(new IChannelCallBack() {
            @Override
            public void onConnect() {
                checkConnect();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " p2p channel connect");

            }

            @Override
            public void onConnecting() {
                checkConnectting();
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " p2p channel connectting");

            }

            @Override
            public void onDisconnect(int code, String msg) {
                checkDisconnect(code, msg);
                FileLog.i(TAG, "dsCam:" + dsCamDevice.getId() + " p2p channel disconnect:" + code + " msg:" + msg);

            }
        });
        channelList.put(Channel.P2P, p2pChannel);
    }

    /**
     * Checks the combined state rather than the reporting channel, so one channel connecting never
     * hides another.
     */
    private void checkConnect() {
        if (channelCallBack == null) {
            return;
        }
        if (isConnect()) {
            channelCallBack.onConnect();
        }
    }

    private void checkConnectting() {
        if (channelCallBack == null) {
            return;
        }
        if (isConnectting()) {
            channelCallBack.onConnecting();
        }
    }

    /**
     * The code and msg passed on are those of the last channel to drop. For example, if LAN is
     * already down and the proxy then drops with code 5, the listener receives 5.
     */
    private void checkDisconnect(int code, String msg) {
        if (channelCallBack == null) {
            return;
        }
        if (isDisconnect()) {
            channelCallBack.onDisconnect(code, msg);
        }
    }

    /**
     * True as soon as any one of the three channels reports connected.
     */
    public boolean isConnect() {
        for (Channel value : channelList.values()) {
            if (value.isConnect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A connected channel wins over a connecting one. With LAN connected and P2P connecting this
     * returns false, so no onConnecting reaches the listener.
     */
    private boolean isConnectting() {
        for (Channel value : channelList.values()) {
            if (value.isConnect()) {
                return false;
            }
        }

        for (Channel value : channelList.values()) {
            if (value.isConnectting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every channel is disconnected; a single connecting or connected channel makes
     * it false.
     */
    private boolean isDisconnect() {
        boolean is = false;
        for (Channel value : channelList.values()) {
            if (!value.isDisconnect()) {
                is = true;
                break;
            }
        }
        return !is;
    }


    public IChannelCallBack getChannelCallBack() {
        return channelCallBack;
    }

    public void setChannelCallBack(IChannelCallBack channelCallBack) {
        this.channelCallBack = channelCallBack;
    }

    /**
     * Returns null for any type other than the three keys put in the constructor.
     */
    public Channel getChannel(int type) {
        return channelList.get(type);
    }

    /**
     * Picks the connected channel in priority order, LAN, then P2P, then proxy, and returns null
     * when none is connected.
     */
    public Channel getChannel() {
        if (getChannel(Channel.LAN) != null && getChannel(Channel.LAN).isConnect()) {
            FileLog.i(TAG, "get lan channel");

            return getChannel(Channel.LAN);
        }
        if (getChannel(Channel.P2P) != null && getChannel(Channel.P2P).isConnect()) {
            FileLog.i(TAG, "get P2P channel");

            return getChannel(Channel.P2P);
        }
        if (getChannel(Channel.PROXY) != null && getChannel(Channel.PROXY).isConnect()) {
            FileLog.i(TAG, "get proxy channel");

            return getChannel(Channel.PROXY);
        }
        FileLog.i(TAG, "get null channel");

        return null;
    }

    /**
     * The session is created on whichever channel getChannel picks at this moment. With nothing
     * connected, the caller gets onError(-1) synchronously instead.
     */
    public void createKcp(final int type, final int sessionID, final IKcpCreateCallBack kcpCreateCallBack) {
        Channel channel = getChannel();
        if (channel == null) {
            if (kcpCreateCallBack != null) {
                kcpCreateCallBack.onError(-1, "cam is no connect");
            }

            return;
        }
        channel.createKcp(type, sessionID, kcpCreateCallBack);
    }

    /**
     * The conv number is passed to every channel, since the caller does not say which channel
     * created the session.
     */
    public void removeKcp(int conv) {
        for (Channel value : channelList.values()) {
            value.removeKcp(conv);
        }
    }

    /**
     * Each channel fires its own onDisconnect, so the outer listener may be notified once the last
     * one reports down.
     */
    public void disconnect() {
        for (Channel value : channelList.values()) {
            value.disconnect();
        }
    }

    public void destory() {
        for (Channel value : channelList.values()) {
            value.destory();
        }
    }

}
