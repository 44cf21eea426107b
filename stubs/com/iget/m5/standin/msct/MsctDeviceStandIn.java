package com.iget.m5.standin.msct;

import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.DefaultConvert;
import com.syvazo.dssupport.msctlib.convert.KcpConvert;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.kcp.KcpListerner;
import com.syvazo.dssupport.msctlib.kcp.KcpOnUdp;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.Utils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a camera or E2E peer (not the real one): a UDP peer on 127.0.0.1 that speaks MSCT
 * and KCP as com.syvazo.dssupport writes them. It acks every CON ("alive", "wake", "ping",
 * "estab", "term" and any other method), opens the KCP channels an "estab" white-lists (status 1
 * in header 192 when one is already open), and
 * answers any other method with a result: the decrypted request with "status": 1, encrypted
 * again. Each KCP message gets the same kind of answer, through KcpConvert and the chat secret
 * (record downloads, session type 9, go unencrypted); a device with state of its own gives its
 * answers by session type with onKcpMessage (the camera stand-in does). A device that the cloud
 * has bound goes online at the E2E relay (online), which then hands it the app's messages.
 */
public class MsctDeviceStandIn {
    public static final String DEVICE_ID = "standin-device";

    private final String endSecret;
    private final String chatSecret;
    /** Its event loop, made by start: a peer used only for its answers (the relay's) holds none. */
    private NioEventLoopGroup group;
    private final Set<Integer> openConvs = ConcurrentHashMap.newKeySet();
    private final Map<Integer, KcpOnUdp> sessions = new ConcurrentHashMap<>();
    private Channel channel;
    private volatile DatagramPacket lastSent;
    private volatile KcpAnswer kcpAnswer = (type, message) -> Collections.singletonList(
            new JSONObject(new String(message, StandardCharsets.UTF_8)).put("status", 1).toString().getBytes(StandardCharsets.UTF_8));

    /**
     * What the device sends in answer to a KCP message on a session of a type (the low bits of the
     * conv); by default the message, a JSON object, with "status": 1.
     */
    public interface KcpAnswer {
        List<byte[]> answer(int sessionType, byte[] message) throws Exception;
    }

    public MsctDeviceStandIn(String endSecret, String chatSecret) {
        this.endSecret = endSecret;
        this.chatSecret = chatSecret;
    }

    public MsctDeviceStandIn start() {
        group = new NioEventLoopGroup(1);
        channel = new Bootstrap().group(group).channel(NioDatagramChannel.class)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket dp) throws Exception {
                        onDatagram(dp);
                    }
                }).bind("127.0.0.1", 0).syncUninterruptibly().channel();
        channel.eventLoop().scheduleAtFixedRate(() -> sessions.values().forEach(KcpOnUdp::update), 10, 10, TimeUnit.MILLISECONDS);
        return this;
    }

    /** A device with state of its own (a camera) answers its KCP messages with this. */
    public MsctDeviceStandIn onKcpMessage(KcpAnswer answer) {
        this.kcpAnswer = answer;
        return this;
    }

    public int getPort() {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    /**
     * Sends the last MSCT datagram again, as a peer does when it misses the ack.
     */
    public void resendLast() {
        DatagramPacket last = lastSent;
        channel.writeAndFlush(last.replace(last.content().retainedDuplicate()));
    }

    /**
     * Goes online at the E2E relay as the end endId of the group: an "alive" coded with its end
     * secret, from which the relay learns where the device is (its ack is taken as any other).
     */
    public void online(InetSocketAddress relay, String endId, String groupId) throws Exception {
        String iv = RandomStringUtils.getRandomALLChar(16);
        byte[] alive = new MsctDataFactory.Builder(MessageType.CON, MsctContext.ChannelType.NORCHAN1, new MsctConvert(iv, endSecret))
                .addOptionHeader(160, endId)
                .addOptionHeader(161, groupId)
                .addOptionHeader(163, iv)
                .addOptionHeader(245, "alive")
                .addOptionHeader(246, RandomStringUtils.getMessageId())
                .addPayload(new JSONObject().put("__time", System.currentTimeMillis() / 1000).toString()).build().getData();
        channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(alive), relay)).syncUninterruptibly();
    }

    public void close() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }

    private void onDatagram(DatagramPacket dp) throws Exception {
        ByteBuf content = dp.content();
        // KCP segments start with their conv, whose low byte is 0x80 | session type
        if ((content.getByte(content.readerIndex()) & 0xC0) == 0x80 && content.readableBytes() >= 24) {
            int conv = content.getIntLE(content.readerIndex());
            if (openConvs.contains(conv)) {
                KcpOnUdp session = sessions.computeIfAbsent(conv, c -> newSession(c, dp.sender()));
                session.input(content.retain());
            }
            return;
        }
        for (byte[] reply : answer(ByteBufUtil.getBytes(content))) {
            DatagramPacket packet = new DatagramPacket(Unpooled.wrappedBuffer(reply), dp.sender());
            lastSent = packet.retainedDuplicate();
            channel.writeAndFlush(packet);
        }
    }

    /**
     * The datagrams due in answer to one MSCT datagram: none for an ack, else the ack and, for a
     * method other than the session ones, the result.
     */
    public List<byte[]> answer(byte[] datagram) throws Exception {
        List<byte[]> replies = new ArrayList<>();
        MsctContext request = MsctContext.NewCtxWithBytes(Utils.byteArrayToIntArray(datagram));
        if (request.header.MessageType != MessageType.CON) {
            return replies;
        }
        String method = text(request, 245);
        boolean proxy = request.hasOptionHeader(241);
        String secret = proxy ? chatSecret : endSecret;
        JSONObject payload = new JSONObject();
        if (request.payload.length > 0) {
            byte[] plain = new MsctConvert(text(request, 163), secret).decode(Utils.unSignByteToByte(request.payload));
            payload = new JSONObject(new String(plain, StandardCharsets.UTF_8));
        }
        MsctDataFactory.Builder ack = reply(MessageType.ACK, request, new DefaultConvert()).addPayload("");
        if ("estab".equals(method)) {
            JSONArray channels = payload.getJSONArray("channel_white_list");
            boolean inUse = false;
            for (int i = 0; i < channels.length(); i++) {
                inUse |= !openConvs.add(payload.getInt("sess_id") << 16 | channels.getInt(i));
            }
            ack.addOptionHeader(192, inUse ? 1 : 0);
            if (inUse) {
                ack.addOptionHeader(193, "session in use");
            }
        } else if ("term".equals(method)) {
            int sessId = payload.optInt("sess_id");
            openConvs.removeIf(conv -> conv >>> 16 == sessId);
        }
        replies.add(ack.build().getData());
        if (!"alive".equals(method) && !"wake".equals(method) && !"ping".equals(method)
                && !"estab".equals(method) && !"term".equals(method)) {
            String iv = RandomStringUtils.getRandomALLChar(16);
            MsctDataFactory.Builder result = reply(MessageType.CON, request, new MsctConvert(iv, secret))
                    .addOptionHeader(163, iv)
                    .addPayload(payload.put("status", 1).toString());
            replies.add(result.build().getData());
        }
        return replies;
    }

    private MsctDataFactory.Builder reply(int type, MsctContext request, IConvert convert) {
        MsctDataFactory.Builder builder = new MsctDataFactory.Builder(type, MsctContext.ChannelType.NORCHAN1, convert)
                .addOptionHeader(160, DEVICE_ID)
                .addOptionHeader(161, text(request, 161))
                .addOptionHeader(245, text(request, 245))
                .addOptionHeader(246, text(request, 246));
        if (request.hasOptionHeader(241)) {
            builder.addOptionHeader(241, 1);
        }
        return builder;
    }

    /** The option header's text, "" when the message has none. */
    public static String text(MsctContext context, int header) {
        String value = Utils.unSignByteToString(context.ShouldGetOptionHeader(header));
        return value == null ? "" : value;
    }

    private KcpOnUdp newSession(int conv, InetSocketAddress peer) {
        // record downloads (session type 9) go unencrypted, as the app's record manager reads them
        IConvert convert = (conv & 0x7f) == 9 ? new DefaultConvert() : new KcpConvert(chatSecret);
        KcpOnUdp session = new KcpOnUdp((data, kcp, user) -> channel.writeAndFlush(new DatagramPacket(data, peer)),
                (InetSocketAddress) channel.localAddress(), peer, new KcpListerner() {
            @Override
            public void handleReceive(ByteBuf bb, KcpOnUdp kcp) {
                byte[] message = convert.decode(ByteBufUtil.getBytes(bb));
                bb.release();
                try {
                    for (byte[] answer : kcpAnswer.answer(conv & 0x7f, message)) {
                        kcp.send(Unpooled.wrappedBuffer(convert.encode(answer)));
                    }
                } catch (Exception e) {
                    handleException(e, kcp);
                }
            }

            @Override
            public void handleClose(KcpOnUdp kcp) {
                sessions.remove(conv);
            }

            @Override
            public void handleException(Throwable ex, KcpOnUdp kcp) {
                ex.printStackTrace();
            }
        });
        session.setConv(conv);
        session.noDelay(1, 10, 2, 1);
        session.wndSize(1024, 1024);
        session.setMtu(1350);
        return session;
    }
}
