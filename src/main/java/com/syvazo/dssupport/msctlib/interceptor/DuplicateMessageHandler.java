/*
 * Netty inbound handler that drops result responses whose message id this handler has already
 * seen. Every other message, ACKs included, goes straight to the next handler.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.WeakHashMap;

public class DuplicateMessageHandler extends ChannelInboundHandlerAdapter {
    private static final String TAG = DuplicateMessageHandler.class.getSimpleName();
    /**
     * Holds the seen message ids as keys, and the values are unused. Because it is a WeakHashMap,
     * an entry can vanish once its key string is no longer strongly referenced elsewhere.
     */
    private WeakHashMap<String, String> mMessageIdMap = new WeakHashMap<>();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        MsctResponse request = (MsctResponse) msg;
        if (!request.isAck() && !request.isResult()) {
            super.channelRead(ctx, msg);
            return;
        }

        if (request.isResult()) {
            String mesasgeId = request.getMessageId();
            // A repeated id returns without calling super, so the duplicate never reaches later
            // handlers.
            if (mMessageIdMap.containsKey(mesasgeId)) {
                FileLog.d(TAG, "messageId: " + mesasgeId + " has handler abort!");
                return;
            }
            FileLog.i(TAG, "put messageid in handler cache" + mesasgeId);
            mMessageIdMap.put(mesasgeId, "");
            super.channelRead(ctx, msg);
        } else {
            super.channelRead(ctx, msg);
        }

    }


}
