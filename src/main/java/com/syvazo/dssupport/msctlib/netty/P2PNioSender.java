/*
 * Binds one ephemeral UDP port for the link and feeds each inbound datagram through KCP decoding,
 * MSCT decoding, duplicate filtering, the handshake handler and the dispatcher, in that order. On
 * the way out, send() writes raw datagrams straight to an address, while plain buffers written by
 * pipeline handlers are wrapped for the current remoteAddress. Calls go init, then connect, then
 * send and the create methods, with disconnect and release at the end. Status listeners and the
 * dispatcher both hear each disconnect.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.interceptor.DuplicateMessageHandler;
import com.syvazo.dssupport.msctlib.interceptor.P2PHandshakeHandler;
import com.syvazo.dssupport.msctlib.interceptor.P2PMsctDispatherHandler;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * UDP transport of a direct (P2P) link: like NioSender, one datagram channel carrying KCP and
 * MSCT, but every CON is acked on the channel itself (P2PHandshakeHandler) and every response
 * goes to every sender (P2PMsctDispatherHandler). No MSCT heartbeat runs on it.
 */
public class P2PNioSender implements ISender {
    private static final String TAG = "P2P-P2PNioSender";

    /**
     * One decoder for the whole sender; it holds the KCP clients looked up by conv and gets the
     * channel and local address in connect().
     */
    private final KCPDecoder kcpDecoder = new KCPDecoder("P2P");
    /**
     * Holds the MSCT senders; the same sender collection is handed to P2PHandshakeHandler.
     */
    private final P2PMsctDispatherHandler msctDispatherHandler = new P2PMsctDispatherHandler();
    /**
     * A concurrent queue, so listeners can be added or removed while connect() or disconnect()
     * iterates over them.
     */
    private final ConcurrentLinkedQueue<INioSenderCallBack> msgCallBack = new ConcurrentLinkedQueue<>();
    private Bootstrap bootstrap;
    private NioEventLoopGroup nioEventLoopGroup;
    private ChannelFuture future;
    /**
     * Volatile because updateRemoteIpPort writes it while send() and the encoder on the event-loop
     * thread read it.
     */
    private volatile InetSocketAddress remoteAddress;
    private String localIP;
    /**
     * Stays -1 until a bind succeeds.
     */
    private int localPort = -1;
    private boolean isConnect;

    @Override
    public void init(InetSocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
        // init() only builds the group and bootstrap and binds nothing; connect() must follow.
        nioEventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap().channel(NioDatagramChannel.class).group(nioEventLoopGroup)
                .handler(new ChannelInitializer<NioDatagramChannel>() {
                    @Override
                    protected void initChannel(NioDatagramChannel ch) {
                        ChannelPipeline cp = ch.pipeline();
                        // the acks P2PHandshakeHandler writes as plain buffers go to the current peer
                        cp.addLast(new MessageToMessageEncoder<ByteBuf>() {
                            @Override
                            protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
                                // MessageToMessageEncoder releases its input after encode, so
                                // retain() keeps the buffer alive inside the packet; because the
                                // encoder only matches ByteBuf, DatagramPackets from send() pass
                                // through unchanged.
                                out.add(new DatagramPacket(msg.retain(), P2PNioSender.this.remoteAddress));
                            }
                        });
                        cp.addLast(kcpDecoder);
                        cp.addLast(new MsctDecoder());
                        cp.addLast(new DuplicateMessageHandler());
                        cp.addLast(new P2PHandshakeHandler(msctDispatherHandler.getMsctSender()));
                        cp.addLast(msctDispatherHandler);
                    }
                });
    }

    @Override
    public void connect() {
        try {
            // Port 0 lets the OS pick any free port; syncUninterruptibly rethrows a bind failure
            // into the catch below.
            future = bootstrap.bind(0).syncUninterruptibly();
            NioDatagramChannel channel = (NioDatagramChannel) future.channel();
            // Gives the decoder the bound channel and its local address.
            kcpDecoder.setChannel(channel);
            kcpDecoder.setLocalAddr(channel.localAddress());
            localIP = channel.localAddress().getHostName();
            localPort = channel.localAddress().getPort();
            isConnect = true;
            for (INioSenderCallBack callBack : msgCallBack) {
                callBack.onConnenct();
            }
        } catch (Exception ex) {
            FileLog.i(TAG, "connect Error:" + ex.getMessage());
            isConnect = false;
            // On failure the listeners and the dispatcher get the same error text, and isConnect
            // stays false.
            for (INioSenderCallBack callBack : msgCallBack) {
                callBack.onDisconnect("connect Error:" + ex.getMessage());
            }
            msctDispatherHandler.dispatchDisConnect("connect Error:" + ex.getMessage());
        }
    }

    @Override
    public void disconnect() {
        // Nothing to close before a successful connect(), since future is only set when the bind
        // succeeds.
        if (future == null) {
            return;
        }
        // Blocks until the channel is closed; the event-loop group lives on until release().
        future.channel().close().syncUninterruptibly();
        isConnect = false;
        for (INioSenderCallBack callBack : msgCallBack) {
            callBack.onDisconnect("disconnect");
        }
        msctDispatherHandler.dispatchDisConnect("disconnect");
    }

    @Override
    public void send(byte[] data) {
        // Uses the current remoteAddress, and needs connect() first because future is set there.
        send(remoteAddress, data);
    }

    @Override
    public void send(String ip, int port, byte[] data) {
        send(new InetSocketAddress(ip, port), data);
    }

    private void send(InetSocketAddress address, byte[] data) {
        // wrappedBuffer shares data's array rather than copying it, so the caller must leave the
        // array unchanged until the write completes.
        future.channel().writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(data), address));
    }

    @Override
    public void addStatusListener(INioSenderCallBack callBack) {
        // A listener already present, compared by equals, is not added twice.
        if (!msgCallBack.contains(callBack)) {
            msgCallBack.add(callBack);
        }
    }

    @Override
    public void removeStatusListener(INioSenderCallBack callBack) {
        msgCallBack.remove(callBack);
    }

    @Override
    public void release() {
        // Clears the dispatcher and listeners, then shuts the event-loop group down; a group shut
        // down this way cannot be used again.
        msctDispatherHandler.release();
        msgCallBack.clear();
        if (nioEventLoopGroup != null) {
            nioEventLoopGroup.shutdownGracefully();
        }
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public String getLocalIp() {
        return localIP;
    }

    @Override
    public int getLocalPort() {
        return localPort;
    }

    @Override
    public void updateRemoteIpPort(String ip, int port, IRemoteAddressUpdatedCallBack callBack) {
        // The new address applies to later send() calls and to the acks the encoder wraps; the
        // decoder updates its own connections too.
        remoteAddress = new InetSocketAddress(ip, port);
        kcpDecoder.updataConnects(ip, port);
        if (callBack != null) {
            callBack.onRemoteAddressUpdated(remoteAddress);
        }
    }

    public KcpClientImpl createKcpClient(String ip, int port, int type, int sess_id) {
        return kcpDecoder.createKcpClient(ip, port, type, sess_id);
    }

    public KcpClientImpl getKcpClient(int conv) {
        return kcpDecoder.getKcpClient(conv);
    }

    public void removeKcpClient(int conv) {
        kcpDecoder.removeKcpClient(conv);
    }

    public IMsctSender createMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        // Without a target_id, the sender only has the group, end and secret values set.
        return createMsct(null, group_id, chat_secret, end_id, end_secret);
    }

    public IMsctSender createMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        // The sender writes through this P2PNioSender and is registered with the dispatcher so
        // that responses reach it.
        IMsctSender sender = newSender(target_id, group_id, chat_secret, end_id, end_secret);
        msctDispatherHandler.createMsct(sender);
        return sender;
    }

    public IMsctSender createHeartBitMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        return createHeartBitMsct(null, group_id, chat_secret, end_id, end_secret);
    }

    public IMsctSender createHeartBitMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = newSender(target_id, group_id, chat_secret, end_id, end_secret);
        // Same setup as createMsct, but registered with the dispatcher as a heartbeat sender.
        msctDispatherHandler.createHeartBitMsct(sender);
        return sender;
    }

    private IMsctSender newSender(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = new MsctSender(this);
        sender.setTarget_id(target_id);
        sender.setGroup_id(group_id);
        sender.setChat_secret(chat_secret);
        sender.setEnd_id(end_id);
        sender.setEnd_secret(end_secret);
        return sender;
    }

    public void removeMsct(String end_id) {
        // Only the first sender whose end_id matches is released and removed.
        for (IMsctSender iMsctSender : msctDispatherHandler.getMsctSender()) {
            if (iMsctSender.getEnd_id().equals(end_id)) {
                iMsctSender.release();
                msctDispatherHandler.removeMsct(iMsctSender);
                break;
            }
        }
    }
}
