/*
 * Keeps a UDP link alive by sending a heartbeat datagram to the remote address as soon as the
 * channel becomes active and again every heatBeatInterval seconds, and by watching inbound
 * MsctResponse objects for replies whose method option reads "alive". Each send raises missCount
 * and each alive reply resets it to zero. A self-rescheduling task on the channel executor
 * compares the count with a threshold of five and calls onTimeout once when it is reached. Later
 * alive replies then call onReconnect. The first alive reply ever received calls onConnect. The
 * registered callback may be null, and every call to it is guarded.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

public class HeartBeatTimerHandler extends ChannelInboundHandlerAdapter {

    private static final String TAG = HeartBeatTimerHandler.class.getSimpleName();

    /**
     * Delay between heartbeats in seconds, the unit passed to schedule; the constructor always
     * overwrites this default.
     */
    private int heatBeatInterval = 50;

    /**
     * Upper bound for counting: sendHeartBeat only increments while missCount <= missCountMax, so
     * with 5 the counter stops at 6.
     */
    private int missCountMax = 5;

    /**
     * Heartbeats sent since the last alive reply.
     */
    private int missCount = 0;

    /**
     * Set when onTimeout has been reported, so that it fires once per outage; cleared by the next
     * alive reply, which then reports onReconnect.
     */
    private boolean hasCallBackTimeout = false;

    /**
     * Set by the first alive reply, so onConnect fires at most once per handler instance.
     */
    private boolean hasCallBackConnect = false;

    private IHeartBeatCallBack heartBeatCallBack;

    private InetSocketAddress remoteAddress;

    private IHeartBeatMsg msg;

    public HeartBeatTimerHandler(InetSocketAddress remoteAddress, int heatBeatInterval, IHeartBeatMsg msg) {
        this.remoteAddress = remoteAddress;
        this.heatBeatInterval = heatBeatInterval;
        this.msg = msg;
    }

    /**
     * Later heartbeats go to the new address; one already sent is not affected.
     */
    public void updateRemoteAddress(InetSocketAddress newRemoteAddress) {
        this.remoteAddress = newRemoteAddress;
    }

    public void setHeartBeatCallBack(IHeartBeatCallBack heartBeatCallBack) {
        this.heartBeatCallBack = heartBeatCallBack;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Sends at once so the first probe does not wait a full interval; the scheduled chain then
        // covers all later ones.
        sendHeartBeat(ctx);
        scheduleSendHeartBeat(ctx);
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Anything that is not an alive reply passes through untouched; the alive reply itself is
        // also forwarded at the end.
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        MsctResponse msctResponse = (MsctResponse) msg;
        if (!msctResponse.getMsctContext().hasOptionHeader()) {
            super.channelRead(ctx, msg);
            return;
        }
        if (!msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_METHOD)) {
            super.channelRead(ctx, msg);
            return;
        }
        String node = Utils.unSignByteToString(msctResponse.getMsctContext().optionHeaders.get(Exoption.OPTION_METHOD).Values);
        if (!"alive".equals(node)) {
            super.channelRead(ctx, msg);
            return;
        }
        FileLog.i(TAG, "rec heartbeat");
        // Any alive reply clears the miss count, whichever callback branch follows.
        missCount = 0;
        // The first reply reports onConnect. After that, onReconnect is reported only if a timeout
        // was reported since the last reply.
        if (!hasCallBackConnect) {
            hasCallBackConnect = true;
            if (heartBeatCallBack != null) {
                heartBeatCallBack.onConnect();
            }
        } else if (hasCallBackTimeout) {
            hasCallBackTimeout = false;
            if (heartBeatCallBack != null) {
                heartBeatCallBack.onReconnect();
            }
        }
        super.channelRead(ctx, msg);
    }

    private void scheduleSendHeartBeat(ChannelHandlerContext ctx) {
        // The task schedules its successor only while the channel is active, so the chain ends by
        // itself once the channel closes.
        ctx.executor().schedule(() -> {
            // With an interval of 50: sends at 0, 50, 100, 150 and 200 s bring missCount to 5, so
            // the check at 250 s reports the timeout.
            if (checkMissHeartBeat()) {
                if (!hasCallBackTimeout) {
                    hasCallBackTimeout = true;
                    if (heartBeatCallBack != null) {
                        heartBeatCallBack.onTimeout();
                    }
                }
            }
            if (ctx.channel().isActive()) {
                sendHeartBeat(ctx);
                scheduleSendHeartBeat(ctx);
            } else {
                // An inactive channel also counts as a timeout, reported once, and no further
                // heartbeat is scheduled.
                if (!hasCallBackTimeout) {
                    hasCallBackTimeout = true;
                    if (heartBeatCallBack != null) {
                        heartBeatCallBack.onTimeout();
                    }
                }
            }
        }, heatBeatInterval, TimeUnit.SECONDS);
    }

    private boolean checkMissHeartBeat() {
        if (missCount >= 5) {
            return true;
        }
        return false;
    }

    private void sendHeartBeat(ChannelHandlerContext ctx) {
        if (msg != null) {
            byte[] heart = msg.getHeartBeat();
            if (heart != null) {
                ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
                bb.writeBytes(heart);
                FileLog.i(TAG, "send heartbeat");
                DatagramPacket temp = new DatagramPacket(bb, remoteAddress);
                ctx.writeAndFlush(temp);
                // Stops counting past missCountMax + 1; the threshold check only needs count >= 5.
                if (missCount <= missCountMax) {
                    missCount++;
                }
            }
        }
    }
}
