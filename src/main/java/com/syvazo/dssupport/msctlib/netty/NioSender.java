/*
 * Runs a Netty UDP channel that carries KCP and MSCT traffic to one remote peer, and adds
 * heartbeats and status notifications. init builds the bootstrap and its pipeline and must run
 * before connect. connect binds a local port and stores the channel future that both send methods
 * write through. The remote address is shared by send, the heartbeat handler and
 * updateRemoteIpPort, which replaces it on a single-thread executor. Heartbeat callbacks fan out
 * to the registered status listeners and to the dispatcher, and the dispatcher's MSCT sender
 * collection supplies the identity that heartbeat packets carry.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.MsctConvert;
import com.syvazo.dssupport.msctlib.interceptor.DuplicateMessageHandler;
import com.syvazo.dssupport.msctlib.interceptor.HandshakeHandler;
import com.syvazo.dssupport.msctlib.interceptor.MsctDispatherHandler;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NioSender implements ISender, IHeartBeatMsg, IHeartBeatCallBack {

    private final static String TAG = NioSender.class.getSimpleName();

    private Bootstrap bootstrap;
    private List<ChannelHandler> channelHandlerList;
    private ChannelFuture future;
    private NioEventLoopGroup nioEventLoopGroup;

    /**
     * Volatile because updateRemoteIpPort writes it on the executor thread while send reads it on
     * the caller's thread, so the new address becomes visible without locking.
     */
    private volatile InetSocketAddress remoteAddress;

    private String localIP;
    /**
     * Stays -1, and localIP stays null, until connect has bound the channel.
     */
    private int localPort;

    /**
     * Assigned inside initChannel, so it stays null until connect triggers pipeline
     * initialisation.
     */
    private HeartBeatTimerHandler heartBeatTimerHandler;
    private ExecutorService mPool;
    private Future<?> mUpdateRemoteFuture;


    /**
     * One instance serves the pipeline and every KCP client method below, and it receives the
     * bound channel in connect.
     */
    private KCPDecoder kcpDecoder;


    /**
     * A concurrent queue, so listeners can be added or removed while an event loop over it is
     * running.
     */
    private ConcurrentLinkedQueue<INioSenderCallBack> msgCallBack = new ConcurrentLinkedQueue<>();

    private boolean isConnect = false;

    /**
     * Shared between the pipeline and the createMsct/removeMsct methods, and holds the sender
     * collection that heartbeats draw from.
     */
    private MsctDispatherHandler msctDispatherHandler;

    public NioSender() {
        this.msctDispatherHandler = new MsctDispatherHandler();
        this.kcpDecoder = new KCPDecoder("NIO");
        this.localPort = -1;
    }


    @Override
    public void init(final InetSocketAddress remoteAddress) {
        try {

            // A single worker thread runs remote-address updates one at a time, in the order they
            // were submitted.
            mPool = Executors.newSingleThreadExecutor();
            this.remoteAddress = remoteAddress;
            nioEventLoopGroup = new NioEventLoopGroup();
            // The socket buffers are 2048 * 1024 = 2,097,152 bytes, and the fixed receive
            // allocator gives every read a buffer of that size rather than one sized by guesswork.
            bootstrap = new Bootstrap()
                    .channel(NioDatagramChannel.class)
                    .group(nioEventLoopGroup)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .option(ChannelOption.SO_RCVBUF, 2048 * 1024)
                    .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(2048 * 1024))
                    .option(ChannelOption.SO_SNDBUF, 2048 * 1024)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .handler(new ChannelInitializer<NioDatagramChannel>() {
                        @Override
                        protected void initChannel(final NioDatagramChannel ch) throws Exception {
                            ChannelPipeline cp = ch.pipeline();
                            // Order matters: each raw datagram passes through KCP handling, then
                            // MSCT decoding, idle and duplicate filtering, heartbeat and handshake
                            // handling, and finally dispatch.
                            cp.addLast(kcpDecoder);
                            cp.addLast(new MsctDecoder());
                            cp.addLast(new IMIdleStateHandler());
                            cp.addLast(new DuplicateMessageHandler());
                            // Stored in the field so that updateRemoteIpPort reaches the handler
                            // of the channel that was initialised last; this sender is passed to
                            // it both in the constructor and as its heartbeat callback.
                            heartBeatTimerHandler = new HeartBeatTimerHandler(remoteAddress, 50, NioSender.this);
                            heartBeatTimerHandler.setHeartBeatCallBack(NioSender.this);
                            cp.addLast(heartBeatTimerHandler);
                            // The handshake handler receives the same sender collection that the
                            // dispatcher holds.
                            cp.addLast(new HandshakeHandler(msctDispatherHandler.getMsctSender()));
                            cp.addLast(msctDispatherHandler);
                            // A tail handler: messages that get past the dispatcher stop here, and
                            // exceptions from earlier handlers are printed instead of reaching
                            // Netty's default tail.
                            cp.addLast(new ChannelInboundHandlerAdapter() {
                                @Override
                                public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                    cause.printStackTrace();
                                }
                            });
                        }
                    });
            // The hook cancels a pending address update and stops the executor and the event loop
            // at JVM exit, even if release was never called; each call to init registers one more
            // hook.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mUpdateRemoteFuture != null && !mUpdateRemoteFuture.isCancelled()
                                && !mUpdateRemoteFuture.isDone()) {
                            mUpdateRemoteFuture.cancel(true);
                        }
                        mPool.shutdownNow();
                        nioEventLoopGroup.shutdownGracefully();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void connect() {
        try {
            // Port 0 lets the OS choose a free port; syncUninterruptibly blocks until the bind is
            // done and rethrows a bind failure, which the catch block below reports.
            future = bootstrap.bind(0).syncUninterruptibly();
            NioDatagramChannel channel = (NioDatagramChannel) future.channel();
            // The KCP decoder needs the bound channel and its local address before any KCP client
            // created through this sender can use them.
            kcpDecoder.setChannel(channel);
            kcpDecoder.setLocalAddr(channel.localAddress());
            localIP = channel.localAddress().getHostName();
            localPort = channel.localAddress().getPort();
            // Listeners hear of the connection as soon as the bind succeeds; this method waits for
            // no handshake or reply from the peer.
            for (INioSenderCallBack callBack : msgCallBack) {
                callBack.onConnenct();
            }

        } catch (Exception ex) {
            FileLog.i(TAG, "connect Error:" + ex.getMessage());
            // A failed bind clears the flag and reports the same prefixed reason to the listeners
            // and then to the dispatcher.
            isConnect = false;
            for (INioSenderCallBack callBack : msgCallBack) {
                callBack.onDisconnect("connect Error:" + ex.getMessage());
            }
            msctDispatherHandler.dispatchDisConnect("connect Error:" + ex.getMessage());
        }
    }

    @Override
    public void disconnect() {
        // Before connect there is no channel, so the call does nothing.
        if (future == null) {
            return;
        }
        try {
            // Waits for the close to finish so that listeners are notified only after the channel
            // is closed.
            future.channel().close().syncUninterruptibly();
            for (INioSenderCallBack callBack : msgCallBack) {
                callBack.onDisconnect("disconnect");
            }
            msctDispatherHandler.dispatchDisConnect("disconnect");
        } catch (Exception ex) {
            FileLog.i(TAG, "disconnect Error:" + ex.getMessage());
        }

    }

    @Override
    public void send(byte[] msg) {
        // The buffer starts at 1500 bytes and grows if msg is longer; once it is wrapped in the
        // packet, Netty releases it after the write.
        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
        bb.writeBytes(msg);
        FileLog.i(TAG, " ip: " + remoteAddress.getHostName() + ", port:" + remoteAddress.getPort());
        DatagramPacket temp = new DatagramPacket(bb, remoteAddress);
        // Requires a prior connect because it writes through future; the outcome is only logged,
        // so the caller never learns whether the write failed.
        future.channel().writeAndFlush(temp).addListener(new GenericFutureListener<io.netty.util.concurrent.Future<? super Void>>() {
            @Override
            public void operationComplete(io.netty.util.concurrent.Future<? super Void> future) throws Exception {
                FileLog.v(TAG, "future.isSuccess()" + future.isSuccess());
            }
        });
    }

    @Override
    public void send(String ip, int port, byte[] msg) {
        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
        bb.writeBytes(msg);
        FileLog.i(TAG, "send to ip: " + remoteAddress.getHostName());
        // The destination is given explicitly, and the stored remoteAddress is left unchanged.
        DatagramPacket temp = new DatagramPacket(bb, new InetSocketAddress(ip, port));
        future.channel().writeAndFlush(temp).addListener(new GenericFutureListener<io.netty.util.concurrent.Future<? super Void>>() {
            @Override
            public void operationComplete(io.netty.util.concurrent.Future<? super Void> future) throws Exception {
                FileLog.i(TAG, "future.isSuccess()" + future.isSuccess());
            }
        });
    }

    @Override
    public void addStatusListener(INioSenderCallBack callBack) {
        // A listener that is already registered is ignored, so each listener gets one call per
        // event.
        if (msgCallBack.contains(callBack)) {
            return;
        }
        msgCallBack.add(callBack);
    }

    @Override
    public void removeStatusListener(INioSenderCallBack callBack) {
        msgCallBack.remove(callBack);
    }


    @Override
    public boolean isConnect() {
        return false;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Listeners are cleared before the threads stop, so nothing is reported to them during
        // shutdown; the null checks make this safe to call before init.
        msctDispatherHandler.release();
        msgCallBack.clear();
        if (mPool != null) {
            mPool.shutdownNow();
        }
        if (nioEventLoopGroup != null) {
            nioEventLoopGroup.shutdownGracefully();
        }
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
    public void updateRemoteIpPort(String newIp, int newPort, IRemoteAddressUpdatedCallBack callBack) {

        // Cancels an update that has not finished, so the newest call wins; because the executor
        // has one thread, a queued task that is cancelled never runs.
        if (mUpdateRemoteFuture != null && !mUpdateRemoteFuture.isCancelled()
                && !mUpdateRemoteFuture.isDone()) {
            mUpdateRemoteFuture.cancel(true);
        }

        mUpdateRemoteFuture = mPool.submit(() -> {

            // The shared address changes first and the heartbeat handler is updated next; the
            // callback then runs on the executor thread, not on the caller's.
            remoteAddress = new InetSocketAddress(newIp, newPort);
            heartBeatTimerHandler.updateRemoteAddress(remoteAddress);
            if (null != callBack) {
                callBack.onRemoteAddressUpdated(remoteAddress);
            }

        });
    }

    @Override
    public byte[] getHeartBeat() {
        // Holds the dispatcher's lock so the sender collection cannot change while the first
        // sender is read.
        synchronized (MsctDispatherHandler.MSCTSENDER_LOCK) {
            // nio需要选择第一个设备
            if (msctDispatherHandler.getMsctSender().size() <= 0) {
                return null;
            }
            Iterator<IMsctSender> iterator = msctDispatherHandler.getMsctSender().iterator();
            if (iterator.hasNext()) {
                IMsctSender iMsctSender = iterator.next();
                // Only the first sender in iteration order supplies the end id, group id and end
                // secret for the heartbeat.
                IMsctSender firstSender = iMsctSender;
                Map<String, Object> objectMap = new HashMap<>();
                // The time is in whole seconds, for example 1,700,000,000,500 ms becomes
                // 1,700,000,000.
                objectMap.put("__time", System.currentTimeMillis() / 1000);
                // 生成心跳包
                String dataIV = RandomStringUtils.getRandomALLChar(16);
                // Builds a CON message on NORCHAN1 with method "alive" and a new message id for
                // each call.
                MsctDataFactory msctDataFactory = new MsctDataFactory.Builder(MessageType.CON,
                        MsctContext.ChannelType.NORCHAN1,
                        new MsctConvert(dataIV, firstSender.getEnd_secret()))
                        .addOptionHeader(Exoption.OPTION_END_ID, firstSender.getEnd_id())
                        .addOptionHeader(Exoption.OPTION_GROUP_ID, firstSender.getGroup_id())
                        .addOptionHeader(Exoption.OPTION_METHOD, "alive")
                        .addOptionHeader(Exoption.OPTION_AES, dataIV)
                        .addOptionHeader(Exoption.OPTION_MSGID, RandomStringUtils.getMessageId())
                        .addPayload(objectMap)
                        .build();
                return msctDataFactory.getData();
            } else {
                return null;
            }
        }
    }

    @Override
    public void onTimeout() {
        FileLog.i(TAG, "onTimeout");
        isConnect = false;
        for (INioSenderCallBack callBack : msgCallBack) {
            callBack.onDisconnect("timeout");
        }
        msctDispatherHandler.dispatchDisConnect("timeout");
    }

    @Override
    public void onReconnect() {
        FileLog.i(TAG, "onReconnect");
        // Marks the link up again, then notifies listeners and after them the dispatcher.
        isConnect = true;
        for (INioSenderCallBack callBack : msgCallBack) {
            callBack.onReconnect();
        }
        msctDispatherHandler.dispatchReConnenct();
    }

    @Override
    public void onConnect() {
        FileLog.i(TAG, "onConnect");
        // Unlike onTimeout and onReconnect, this notifies only the listeners and not the
        // dispatcher.
        isConnect = true;
        for (INioSenderCallBack callBack : msgCallBack) {
            callBack.onConnenct();
        }
    }


    /**
     * The KCP client methods below pass their arguments unchanged to the shared decoder.
     */
    public KcpClientImpl createKcpClient(String ip, int port, int type, int sess_id) {
        return kcpDecoder.createKcpClient(ip, port, type, sess_id);
    }


    public KcpClientImpl getKcpClient(int conv) {
        return kcpDecoder.getKcpClient(conv);
    }

    public void updataConnects(String ip, int port) {
        kcpDecoder.updataConnects(ip, port);
    }

    public void closeKcpClient(int conv) {
        kcpDecoder.closeKcpClient(conv);
    }

    public void removeKcpClient(int conv) {
        kcpDecoder.removeKcpClient(conv);
    }


    /**
     * Each new sender is built with this NioSender, given the target, group, chat and end
     * credentials, and registered with the dispatcher as a regular entry.
     */
    public IMsctSender createMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = new MsctSender(this);
        sender.setTarget_id(target_id);
        sender.setGroup_id(group_id);
        sender.setChat_secret(chat_secret);
        sender.setEnd_id(end_id);
        sender.setEnd_secret(end_secret);
        msctDispatherHandler.createMsct(sender);
        return sender;
    }

    /**
     * The same as createMsct, but the sender is registered through the dispatcher's heartbeat
     * path.
     */
    public IMsctSender createHeartBitMsct(String target_id, String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = new MsctSender(this);
        sender.setTarget_id(target_id);
        sender.setGroup_id(group_id);
        sender.setChat_secret(chat_secret);
        sender.setEnd_id(end_id);
        sender.setEnd_secret(end_secret);
        msctDispatherHandler.createHeartBitMsct(sender);
        return sender;
    }


    /**
     * A variant with no target id, so target_id is never set on the sender.
     */
    public IMsctSender createMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = new MsctSender(this);
        sender.setGroup_id(group_id);
        sender.setChat_secret(chat_secret);
        sender.setEnd_id(end_id);
        sender.setEnd_secret(end_secret);
        msctDispatherHandler.createMsct(sender);
        return sender;
    }

    public IMsctSender createHeartBitMsct(String group_id, String chat_secret, String end_id, String end_secret) {
        IMsctSender sender = new MsctSender(this);
        sender.setGroup_id(group_id);
        sender.setChat_secret(chat_secret);
        sender.setEnd_id(end_id);
        sender.setEnd_secret(end_secret);
        msctDispatherHandler.createHeartBitMsct(sender);
        return sender;
    }


    /**
     * Only the first sender with a matching end id is released and removed; the loop stops right
     * after removal so it does not go on iterating the modified collection, and if no sender
     * matches, nothing happens.
     */
    public void removeMsct(String end_id) {
        for (IMsctSender iMsctSender : msctDispatherHandler.getMsctSender()) {
            if (iMsctSender.getEnd_id().equals(end_id)) {
                iMsctSender.release();
                msctDispatherHandler.removeMsct(iMsctSender);
                break;
            }
        }
    }

}
