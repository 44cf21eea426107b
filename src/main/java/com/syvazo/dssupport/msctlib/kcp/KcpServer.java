/*
 * Runs one UDP channel on its own event-loop group and routes each datagram by sender address to a
 * KcpOnUdp. One timer on the channel's loop updates every session and drops the closed ones.
 * Engine output goes back through the shared channel to the remote of the session that produced
 * it.
 */
package com.syvazo.dssupport.msctlib.kcp;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Listens on a UDP port and keeps one KCP session per remote address, taking its conv from the
 * first segment that address sends. The session settings apply to sessions made after they are
 * set.
 */
public abstract class KcpServer implements Output, KcpListerner {
    private final int port;
    private final NioEventLoopGroup group;
    private final Map<InetSocketAddress, KcpOnUdp> sessions = new ConcurrentHashMap<>();
    private Channel channel;
    /**
     * Defaults for sessions made before the setters are called; interval is also the update
     * period, which start() reads only once.
     */
    private int nodelay, interval = 10, resend, nc;
    private int sndwnd = 32, rcvwnd = 32, mtu = 1400, minRto = 100;
    private long timeout;

    public KcpServer(int port, int workerSize) {
        this.port = port;
        // At least one thread, even when workerSize is zero or negative.
        this.group = new NioEventLoopGroup(Math.max(1, workerSize));
    }

    public void start() {
        channel = new Bootstrap().group(group).channel(NioDatagramChannel.class)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket dp) {
                        // Shorter than the 24-byte KCP segment header, so it cannot carry a conv
                        // and is dropped.
                        if (dp.content().readableBytes() < 24) {
                            return;
                        }
                        // The conv is the first four bytes, read little-endian at readerIndex
                        // without moving it, so the engine still gets the whole segment.
                        int conv = dp.content().getIntLE(dp.content().readerIndex());
                        // A datagram can arrive before start() stores the bound channel, and
                        // newSession needs it for the local address.
                        channel = ctx.channel();
                        // Later packets from the same address reuse the first session, even if
                        // they carry a different conv.
                        KcpOnUdp session = sessions.computeIfAbsent(dp.sender(), remote -> newSession(remote, conv));
                        // SimpleChannelInboundHandler releases the packet when channelRead0
                        // returns, so retain() leaves the session one reference of its own.
                        session.input(dp.content().retain());
                    }
                }).bind(port).syncUninterruptibly().channel();
        // Fires every interval ms on the channel's event loop and updates the sessions one after
        // another.
        channel.eventLoop().scheduleAtFixedRate(() -> {
            for (KcpOnUdp session : sessions.values()) {
                session.update();
                if (session.isClosed()) {
                    // Removed under getRemote(), which equals its map key as long as the session's
                    // remote is unchanged.
                    sessions.remove(session.getRemote());
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    private KcpOnUdp newSession(InetSocketAddress remote, int conv) {
        KcpOnUdp session = new KcpOnUdp(this, (InetSocketAddress) channel.localAddress(), remote, this);
        session.setConv(conv);
        session.noDelay(nodelay, interval, resend, nc);
        session.wndSize(sndwnd, rcvwnd);
        session.setMtu(mtu);
        session.setMinRto(minRto);
        session.setTimeout(timeout);
        return session;
    }

    @Override
    public void out(ByteBuf data, Kcp kcp, Object user) {
        // user is the KcpOnUdp given to the engine, so each segment goes to its own session's
        // current remote.
        channel.writeAndFlush(new DatagramPacket(data, ((KcpOnUdp) user).getRemote()));
    }

    /**
     * Only queued; it leaves on the session's next update tick.
     */
    public void send(ByteBuf data, KcpOnUdp session) {
        session.send(data);
    }

    public void close() {
        for (KcpOnUdp session : sessions.values()) {
            session.close();
        }
        sessions.clear();
        if (channel != null) {
            channel.close();
        }
        group.shutdownGracefully();
    }

    /**
     * Stored only and applied in newSession, so existing sessions keep their settings, and a new
     * interval does not change the tick period after start().
     */
    public void noDelay(int nodelay, int interval, int resend, int nc) {
        this.nodelay = nodelay;
        this.interval = interval;
        this.resend = resend;
        this.nc = nc;
    }

    public void wndSize(int sndwnd, int rcvwnd) {
        this.sndwnd = sndwnd;
        this.rcvwnd = rcvwnd;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setMinRto(int minRto) {
        this.minRto = minRto;
    }

    /**
     * Zero or less means sessions never time out.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
