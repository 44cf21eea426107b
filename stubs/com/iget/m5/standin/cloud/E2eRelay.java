package com.iget.m5.standin.cloud;

import com.iget.m5.standin.msct.MsctDeviceStandIn;
import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.Utils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's E2E relay (not the real one): a UDP server on 127.0.0.1 that joins the
 * ends of a group, as the app's MSCT senders reach it at the E2E domain and port. A camera or
 * doorbell that the cloud has bound to a home goes online at it (an "alive" from the device's own
 * end, checked with its end secret, as MsctDeviceStandIn acks it); from then on each MSCT message
 * of that device's group from an app, and each KCP segment of a session that an "estab" of the
 * group opened, goes on to the device from a link of that app's own, and what the device sends on
 * that link goes back to the app. A home's own ends (the home's E2E group, HomeRoutes) are
 * answered by the relay itself in the same way. Anything else is dropped: a device not online is
 * not reached.
 */
public class E2eRelay {

    private static final String KEY = "e2e.relay";

    private final CloudStandIn cloud;
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private Channel channel;
    /** group id to the address the group's device went online from. */
    private final Map<String, InetSocketAddress> devices = new ConcurrentHashMap<>();
    /** app address and group id to the app's link to the device. */
    private final Map<String, ChannelFuture> links = new ConcurrentHashMap<>();
    /** app address and KCP conv to the group id of the session's device. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** home group id and member end id to the address the member's app went online from. */
    private final Map<String, InetSocketAddress> homeEnds = new ConcurrentHashMap<>();

    private E2eRelay(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    /** The cloud's relay, started on the port (0: any free port) unless it runs already. */
    public static synchronized E2eRelay start(CloudStandIn cloud, int port) {
        E2eRelay relay = of(cloud);
        if (relay == null) {
            relay = new E2eRelay(cloud);
            relay.channel = new Bootstrap().group(relay.group).channel(NioDatagramChannel.class)
                    .handler(relay.handler(null)).bind("127.0.0.1", port).syncUninterruptibly().channel();
            cloud.store.put(KEY, relay);
        }
        return relay;
    }

    /** The cloud's relay, null when it has none. */
    public static E2eRelay of(CloudStandIn cloud) {
        return (E2eRelay) cloud.store.get(KEY);
    }

    public int getPort() {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    /** What comes to the relay (app null), or to an app's link from the device (sent on to the app). */
    private SimpleChannelInboundHandler<DatagramPacket> handler(InetSocketAddress app) {
        return new SimpleChannelInboundHandler<DatagramPacket>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket dp) throws Exception {
                byte[] data = ByteBufUtil.getBytes(dp.content());
                if (app != null) {
                    channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(data), app));
                } else {
                    onDatagram(dp.content(), data, dp.sender());
                }
            }
        };
    }

    private void onDatagram(ByteBuf content, byte[] data, InetSocketAddress from) throws Exception {
        // KCP segments start with their conv, whose low byte is 0x80 | session type
        if ((content.getByte(content.readerIndex()) & 0xC0) == 0x80 && content.readableBytes() >= 24) {
            String groupId = sessions.get(from + "/" + content.getIntLE(content.readerIndex()));
            if (groupId != null) {
                forward(from, groupId, data);
            }
            return;
        }
        MsctContext message = MsctContext.NewCtxWithBytes(Utils.byteArrayToIntArray(data));
        String end = MsctDeviceStandIn.text(message, 160);
        String groupId = MsctDeviceStandIn.text(message, 161);
        JSONObject device = device(groupId);
        if (device != null && end.equals(device.optString("end_id"))) {
            answer(from, data, device.getString("end_secret"), device.getString("chat_secret"));
            devices.put(groupId, from);
        } else if (device != null && devices.containsKey(groupId)) {
            if (message.header.MessageType == MessageType.CON && "estab".equals(MsctDeviceStandIn.text(message, 245))) {
                JSONObject estab = new JSONObject(new String(new MsctConvert(MsctDeviceStandIn.text(message, 163), device.getString("end_secret"))
                        .decode(Utils.unSignByteToByte(message.payload)), StandardCharsets.UTF_8));
                JSONArray channels = estab.getJSONArray("channel_white_list");
                for (int i = 0; i < channels.length(); i++) {
                    sessions.put(from + "/" + (estab.getInt("sess_id") << 16 | channels.getInt(i)), groupId);
                }
            }
            forward(from, groupId, data);
        } else {
            JSONObject e2e = homeGroup(groupId);
            for (java.util.Iterator<String> members = e2e == null ? null : e2e.keys(); members != null && members.hasNext(); ) {
                JSONObject memberEnd = e2e.optJSONObject(members.next());
                if (memberEnd != null && end.equals(memberEnd.optString("end_id"))) {
                    answer(from, data, memberEnd.getString("end_secret"), e2e.getString("chat_secret"));
                    homeEnds.put(groupId + "/" + end, from);
                }
            }
        }
    }

    /**
     * Tells a home's apps a message from the cloud (a camera renamed or deleted: its "cmd" names
     * it), as the server sends on the home's E2E group: to each member end online at the relay,
     * from "SERVER", under the group's chat secret.
     */
    public void tellHome(String homeId, JSONObject message) throws Exception {
        JSONObject home = HomeRoutes.store(cloud).homes.get(homeId);
        JSONObject e2e = home == null ? null : home.optJSONObject("e2e");
        if (e2e == null) {
            return;
        }
        String groupId = e2e.getString("group_id");
        for (Map.Entry<String, InetSocketAddress> end : homeEnds.entrySet()) {
            if (end.getKey().startsWith(groupId + "/")) {
                String iv = RandomStringUtils.getRandomALLChar(16);
                byte[] data = new MsctDataFactory.Builder(MessageType.CON, MsctContext.ChannelType.NORCHAN1,
                        new MsctConvert(iv, e2e.getString("chat_secret")))
                        .addOptionHeader(160, "SERVER").addOptionHeader(161, groupId).addOptionHeader(163, iv)
                        .addOptionHeader(245, message.getString("cmd")).addOptionHeader(246, RandomStringUtils.getMessageId())
                        .addPayload(message.toString()).build().getData();
                channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(data), end.getValue()));
            }
        }
    }

    /** Acks (and answers) a message to the relay itself, as the MSCT peer does, with the end's secrets. */
    private void answer(InetSocketAddress to, byte[] data, String endSecret, String chatSecret) throws Exception {
        for (byte[] reply : new MsctDeviceStandIn(endSecret, chatSecret).answer(data)) {
            channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(reply), to));
        }
    }

    /** Sends the app's data on to the group's device, from the app's link to it (bound at its first use). */
    private void forward(InetSocketAddress app, String groupId, byte[] data) {
        InetSocketAddress device = devices.get(groupId);
        links.computeIfAbsent(app + "/" + groupId, k -> new Bootstrap().group(group).channel(NioDatagramChannel.class)
                        .handler(handler(app)).bind("127.0.0.1", 0))
                .addListener((ChannelFutureListener) f -> f.channel().writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(data), device)));
    }

    /** The camera or doorbell of the group, as DscamRoutes keeps it. */
    private JSONObject device(String groupId) {
        for (Map<String, JSONObject> home : DscamRoutes.cameras(cloud).values()) {
            for (JSONObject camera : home.values()) {
                if (groupId.equals(camera.optString("group_id"))) {
                    return camera;
                }
            }
        }
        return null;
    }

    /** The home E2E group (its chat secret and each member's end) of the group id. */
    private JSONObject homeGroup(String groupId) {
        for (JSONObject home : HomeRoutes.store(cloud).homes.values()) {
            JSONObject e2e = home.optJSONObject("e2e");
            if (e2e != null && groupId.equals(e2e.optString("group_id"))) {
                return e2e;
            }
        }
        return null;
    }
}
