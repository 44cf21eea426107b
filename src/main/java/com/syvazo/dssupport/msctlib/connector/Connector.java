/*
 * Defines the transport contract that concrete connectors implement: a connect, disconnect,
 * reconnect and release lifecycle; listener registration for received data; and several send
 * paths. A message, as a String or raw bytes, is sent by default, through a chosen SelectorMode,
 * or on a KCP conversation identified by an int. KCP sessions are created and removed per
 * conversation id. Subclasses keep their transport clients in a map keyed by SelectorType and a
 * codec in msctConvert, and updataSelector re-targets the client of one type to a new ip and port.
 */
package com.syvazo.dssupport.msctlib.connector;

import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.selector.SelectorManager;
import com.syvazo.dssupport.msctlib.selector.SelectorMode;
import com.syvazo.dssupport.msctlib.selector.SelectorType;
import com.syvazo.dssupport.msctlib.udp.IClient;
import com.syvazo.dssupport.msctlib.udp.IClientCallBack;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Connector {
    /**
     * Public and also returned by getSelectorManager(), so callers may read or replace it
     * directly.
     */
    public SelectorManager selectorManager;
    public abstract void send(SelectorMode model,String message);
    public abstract void send(SelectorMode model,byte[]message);
    public abstract void send(String json);
    public abstract void send(byte[] data);
    public abstract void connect();
    public abstract void disConnect();
    public abstract void reconnect();
    public abstract boolean isConnect();
    public abstract void release();
    public abstract void removeKcpConnect(int kcpConv);
    public abstract void send(int kcpConv,String message);
    public abstract void send(int kcpConv,byte[] message);
    public abstract KcpClientImpl createKcpConnect(int kcpConv);
    public abstract void updataSelector(SelectorType type,String ip,int port);
    public abstract void addReceiveListener(IClientCallBack callBack);
    public abstract void removeReceiveListener(IClientCallBack callBack);
    /**
     * A concurrent map, so lookups and replacements can happen from different threads; it holds at
     * most one client per SelectorType.
     */
    protected ConcurrentHashMap<SelectorType, IClient> clients;
    protected IConvert msctConvert;

    public SelectorManager getSelectorManager() {
        return selectorManager;
    }
}
