/*
 * Finds devices on the local network by broadcasting a UDP probe and collecting replies for a
 * fixed time. The constructor binds a broadcast-enabled datagram channel on a free port, with a
 * handler that parses each reply into a LanDevice and adds it to a shared list unless an equal one
 * is there. startDiscoveryDevice sends the probe three times to port 10715, clears the list and,
 * after the timeout, passes a copy to the callback on the Handler's thread. destroy stops the
 * event loop and removes the shutdown hook the constructor registered.
 */
package com.syvazo.module_dscam.utils;

import android.os.Handler;

import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.bean.LanDevice;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class LanDiscovery {
    private IDefaultCallBack2<List<LanDevice>> callBack;
    /**
     * Written by the Netty event-loop thread and read by the Handler's thread, so every access
     * synchronizes on the list itself.
     */
    private List<LanDevice> devices = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the object must
     * be built on a thread with a Looper; the timeout callback runs there.
     */
    private Handler timoutHandler = new Handler();
    private NioEventLoopGroup nioEventLoopGroup;
    private NioDatagramChannel channel;
    private Thread shutdownHook;

    public LanDiscovery() {
        nioEventLoopGroup = new NioEventLoopGroup();


        Bootstrap bootstrap = new Bootstrap();
        bootstrap.option(ChannelOption.SO_BROADCAST, true);
        bootstrap.channel(NioDatagramChannel.class);
        bootstrap.group(nioEventLoopGroup);
        bootstrap.handler(new ChannelInitializer<NioDatagramChannel>() {
            @Override
            protected void initChannel(NioDatagramChannel ch) throws Exception {
                ChannelPipeline cp = ch.pipeline();
                cp.addLast(new ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                        DatagramPacket dp = (DatagramPacket) msg;
                        // The packet is copied, read into a byte array, and then both the copy's
                        // content and the original packet are released.
                        ByteBuf byteBuf = dp.copy().content();
                        byte[] bytes = new byte[byteBuf.readableBytes()];
                        byteBuf.readBytes(bytes);
                        byteBuf.release();
                        dp.release();
                        // The port is read from bytes 346 and 347
                        if (bytes.length < 348) {
                            return;
                        }

                        // Scans bytes 90 to 121 for a zero terminator. Example: a zero at 98 gives
                        // an 8-byte device ID, a zero at 90 gives an empty ID, and a reply with no
                        // zero in the range is ignored.
                        int endIndex = -1;
                        for (int i = 90; i < 90 + 32; i++) {
                            if (bytes[i] == 0) {
                                endIndex = i;
                                break;
                            }
                        }

                        if (endIndex == -1) {
                            return;
                        }


                        byte[] deviceIDb = new byte[endIndex - 90];
                        for (int i = 0; i < deviceIDb.length; i++) {
                            deviceIDb[i] = bytes[i + 90];
                        }


                        // Both strings are decoded with the platform default charset.
                        String content = new String(bytes);
                        String deviceID = new String(deviceIDb);
                        FileLog.i("udp", "收到消息,发送者：" + dp.sender().toString() + ",消息为：" + content);
                        FileLog.i("udp", "deviceID:" + deviceID);


                        // The two port bytes are padded with two zero bytes before conversion to
                        // an int.
                        byte[] portB = new byte[]{bytes[346], bytes[347], 0, 0};

                        int port = Utils.byteArrayToLeInt(portB);

                        // getHostName may perform a reverse name lookup on the event-loop thread.
                        LanDevice lanDevice = new LanDevice(dp.sender().getHostName(), port, deviceID);
                        FileLog.i("udp", "deviceID:" + deviceID + " port:" + port);

                        synchronized (devices) {
                            // contains relies on LanDevice.equals, which decides whether replies
                            // to the repeated probes collapse into one entry.
                            if (!devices.contains(lanDevice)) {
                                devices.add(lanDevice);
                            }
                        }
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                        cause.printStackTrace();
                    }
                });
            }
        });
        // Port 0 lets the system pick a free local port. syncUninterruptibly blocks until the bind
        // completes and rethrows a bind failure from the constructor.
        ChannelFuture sync = bootstrap.bind(0).syncUninterruptibly();

        channel = (NioDatagramChannel) sync.channel();

        // Shuts the event loop down at JVM exit if destroy was never called; destroy unregisters
        // this hook.
        Runtime.getRuntime().addShutdownHook(shutdownHook = new Thread(new Runnable() {
            @Override
            public void run() {
                nioEventLoopGroup.shutdownGracefully();
            }
        }));
    }

    public IDefaultCallBack2<List<LanDevice>> getCallBack() {
        return callBack;
    }

    public void setCallBack(IDefaultCallBack2<List<LanDevice>> callBack) {
        this.callBack = callBack;
    }

    public void startDiscoveryDevice(int timeout) {
        // The probe payload is only these four bytes, although the buffer is allocated with room
        // for 1500.
        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
        bb.writeBytes(new byte[]{0x22, 0x11, 0x01, 0x01});

        DatagramPacket temp = new DatagramPacket(bb,
                new InetSocketAddress("255.255.255.255", 10715)
        );


        // Each write releases its packet, so the earlier sends use retained duplicates
        channel.writeAndFlush(temp.retainedDuplicate());
        channel.writeAndFlush(temp.retainedDuplicate());
        channel.writeAndFlush(temp);
        // Cancels a pending timeout from an earlier start, so only the latest discovery reports a
        // result.
        timoutHandler.removeCallbacksAndMessages(null);
        synchronized (devices) {
            devices.clear();
        }
        // The timeout is in milliseconds, as postDelayed takes it.
        timoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // A snapshot of the list is passed, so later replies and the next start do
                    // not change it.
                    List<LanDevice> snapshot;
                    synchronized (devices) {
                        snapshot = new ArrayList<>(devices);
                    }
                    callBack.onSuccess(snapshot);
                }
            }
        }, timeout);

    }

    public void destroy() {
        // A timeout still pending is not removed, but it will find the callback null and report
        // nothing.
        callBack = null;
        channel.disconnect();
        nioEventLoopGroup.shutdownGracefully();
        Runtime.getRuntime().removeShutdownHook(shutdownHook);
    }
}
