package com.syvazo.dssupport.msctlib.kcp;

import io.netty.buffer.ByteBuf;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.concurrent.ScheduledFuture;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * A KCP session over a UDP channel that its owner binds and shares between sessions; the owner
 * routes each datagram of this conv to onReceive. start() drives the session on the channel's
 * event loop.
 */
public abstract class KcpClient implements Output, KcpListerner {
    private static final int UPDATE_INTERVAL_MS = 10;

    protected int conv;
    protected InetSocketAddress local;
    protected InetSocketAddress remote;
    protected final NioDatagramChannel channel;
    protected final KcpOnUdp kcp;
    private ScheduledFuture<?> updater;

    public KcpClient(InetSocketAddress local, InetSocketAddress remote, NioDatagramChannel channel) {
        this.local = local;
        this.remote = remote;
        this.channel = channel;
        this.kcp = new KcpOnUdp(this, local, remote, this);
    }

    public void noDelay(int nodelay, int interval, int resend, int nc) {
        kcp.noDelay(nodelay, interval, resend, nc);
    }

    public void wndSize(int sndwnd, int rcvwnd) {
        kcp.wndSize(sndwnd, rcvwnd);
    }

    public void setMtu(int mtu) {
        kcp.setMtu(mtu);
    }

    public void setConv(int conv) {
        this.conv = conv;
        kcp.setConv(conv);
    }

    public void setMinRto(int minRto) {
        kcp.setMinRto(minRto);
    }

    public void setTimeout(long timeout) {
        kcp.setTimeout(timeout);
    }

    public synchronized void start() {
        if (updater == null && !kcp.isClosed()) {
            updater = channel.eventLoop().scheduleAtFixedRate(kcp::update, 0, UPDATE_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A datagram of this session; its content is taken over and released.
     */
    public void onReceive(DatagramPacket dp) {
        kcp.input(dp.content());
    }

    public void send(ByteBuf data) {
        kcp.send(data);
    }

    @Override
    public void out(ByteBuf msg, Kcp kcp, Object user) {
        channel.writeAndFlush(new DatagramPacket(msg, remote));
    }

    public void updataRemote(InetSocketAddress remote) {
        this.remote = remote;
        kcp.setRemote(remote);
    }

    public void reset() {
        kcp.reset();
    }

    /**
     * The peer went silent past the timeout: the session is already closed, only its driving stops.
     */
    @Override
    public void handleClose(KcpOnUdp kcp) {
        stopUpdate();
    }

    public void close() {
        kcp.close();
        stopUpdate();
    }

    private synchronized void stopUpdate() {
        if (updater != null) {
            updater.cancel(false);
            updater = null;
        }
    }
}
