/*
 * Routes each datagram to a KCP session or passes it along the pipeline. Packets whose first byte
 * matches the KCP pattern go to the KcpClientImpl registered under the conversation id read from
 * the packet. All other datagrams go to the next handler. The same class creates, looks up,
 * re-targets, closes and removes those clients, using the channel and local address set on it.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

class KCPDecoder extends ChannelInboundHandlerAdapter {

    private static final String TAG = KCPDecoder.class.getSimpleName();

    /**
     * Together with localAddr, this must be set before createKcpClient, because both are passed to
     * every new client.
     */
    private NioDatagramChannel channel;

    /**
     * Keyed by conversation id. A new client with an id already present replaces the old one.
     */
    private Map<Integer, KcpClientImpl> kcpClientList = new HashMap<>();

    private InetSocketAddress localAddr;

    /**
     * Only used as a label in log output.
     */
    private String type = "NioSender";

    public KCPDecoder() {
    }

    public KCPDecoder(String type) {
        this.type = type;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, final Object msg) throws Exception {
        // Messages that are not datagrams are dropped here and never reach later handlers.
        if (!(msg instanceof DatagramPacket)) {
            return;
        }
        final DatagramPacket dp = (DatagramPacket) msg;
        // The copy leaves dp's own reader index alone, so getConv and the KCP client still see the
        // whole packet.
        ByteBuf byteBuf = dp.copy().content();
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        byteBuf.release();
        // An empty datagram makes bytes[0] throw. The catch then forwards it like a non-KCP
        // packet.
        try {
            // KCP packets are recognised by the leading bits "10" of the first byte
            if ((bytes[0] & 0xC0) == 0x80) {
                // Read from the original content. A packet shorter than 24 bytes yields -1, which
                // finds a client only if one is registered under -1.
                final int conv = getConv(dp.content());
                final KcpClientImpl kcpClient = kcpClientList.get(conv);
                FileLog.v(TAG, type + "收到kcp消息" + "from:" + dp.sender().getHostName() + ":" + dp.sender().getPort() + ", "
                        + "conv:" + conv);
                if (kcpClient == null) {
                    FileLog.i(TAG, "收到信息,但client不存在" + " conv:" + conv + " unsign int:" + (conv & 0x0FFFFFFFFL));
                    // No client owns this conversation, so the packet is released and dropped.
                    dp.release();
                    return;
                }
                // Receipt is deferred to a later event-loop task. The packet is handed over
                // without being released here.
                ctx.channel().eventLoop().execute(new Runnable() {
                    @Override
                    public void run() {
                        kcpClient.onReceive(dp);
                    }
                });
            } else {
                super.channelRead(ctx, msg);
            }
        } catch (Exception e) {
            super.channelRead(ctx, msg);
        }
    }

    /**
     * Reads the first four bytes as a little-endian int from a copy, so the caller's buffer is not
     * consumed. For example, bytes 01 00 00 00 give 1.
     */
    private int getConv(ByteBuf data) {
        if (data == null) return -1;
        if (data.readableBytes() < 24) return -1;
        ByteBuf temp = data.copy();
        int conv = temp.readIntLE();
        temp.release();
        return conv;
    }

    public KcpClientImpl createKcpClient(String ip, int port, int type, int sess_id) {
        KcpClientImpl kcpClient = new KcpClientImpl(localAddr, new InetSocketAddress(ip, port), channel, type, sess_id);
        // An existing client with the same conversation id is closed before the new one takes its
        // slot.
        if (kcpClientList.get(kcpClient.getConv()) != null) {
            kcpClientList.get(kcpClient.getConv()).close();
        }
        // The masked value shows the id as unsigned; for example, -1 prints as 4294967295.
        FileLog.i(TAG, this + ", create kcp" + ":conv:" + kcpClient.getConv() + " unsign int:" + (kcpClient.getConv() & 0x0ffffffffL));
        kcpClientList.put(kcpClient.getConv(), kcpClient);
        return kcpClient;
    }

    public KcpClientImpl getKcpClient(int conv) {
        return kcpClientList.get(conv);
    }

    public void updataConnects(String ip, int port) {
        for (KcpClientImpl kcpClient : kcpClientList.values()) {
            // Every registered client is pointed at the same new remote endpoint.
            kcpClient.updataRemote(new InetSocketAddress(ip, port));
        }
    }

    public void closeKcpClient(int conv) {
        KcpClientImpl kcpClient = kcpClientList.get(conv);
        if (kcpClient != null) {
            // Closes without removing, so getKcpClient still returns the closed client;
            // removeKcpClient does both.
            kcpClient.close();
        }
    }

    public void removeKcpClient(int conv) {
        KcpClientImpl kcpClient = kcpClientList.remove(conv);
        if (kcpClient != null) {
            kcpClient.close();
        }
    }

    public InetSocketAddress getLocalAddr() {
        return localAddr;
    }

    public void setLocalAddr(InetSocketAddress localAddr) {
        this.localAddr = localAddr;
    }

    public NioDatagramChannel getChannel() {
        return channel;
    }

    public void setChannel(NioDatagramChannel channel) {
        this.channel = channel;
    }
}
