/*
 * Netty inbound handler that answers every non-ACK CON package with an ACK written straight back
 * on the same channel, with no sender lookup. The ACK carries status 0 and echoes the method
 * header and the message id. It also echoes the iv (the peer's AES header or a fresh random
 * 16-character string), the sequence number when present, and a proxy flag. The incoming message
 * is always passed on to the next handler afterwards.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import com.syvazo.dssupport.msctlib.RandomStringUtils;
import com.syvazo.dssupport.msctlib.convert.DefaultConvert;
import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MessageType;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.MsctUtils;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.List;

public class P2PHandshakeHandler extends ChannelInboundHandlerAdapter {
    private static final String TAG = P2PHandshakeHandler.class.getSimpleName();

    private List<IMsctSender> msctSenders;

    public P2PHandshakeHandler(List<IMsctSender> msctSenders) {
        this.msctSenders = msctSenders;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        MsctResponse reponse = (MsctResponse) msg;
        // ACKs are passed on without a reply, so an ACK never triggers another ACK here.
        if (reponse.isAck()) {
            super.channelRead(ctx, msg);
            return;
        }
        if (MsctUtils.isConPackage(reponse.getMsctContext())) {

            String iv = RandomStringUtils.getRandomALLChar(16);

            // A missing method header is echoed as an empty string.
            String method = "";
            if (reponse.getMsctContext().hasOptionHeader(Exoption.OPTION_METHOD)) {
                method = Utils.unSignByteToString(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_METHOD).Values);
            }
            if (reponse.getMsctContext().optionHeaders.containsKey(Exoption.OPTION_AES)) {
                iv = Utils.unSignByteToString(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_AES).Values);
            }
            int seq = -1;
            // -1 marks an absent sequence header, and only a value of 0 or more is added to the
            // ACK.
            if (reponse.getMsctContext().optionHeaders.containsKey(Exoption.OPTION_SEQ)) {
                seq = Utils.byteArrayToLeInt(Utils.unSignByteToByte(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_SEQ).Values));
            }
            boolean isProxy = reponse.getMsctContext().hasOptionHeader(Exoption.OPTION_PROXY);
            // Building and writing happen under MsctDispatherHandler.MSCTSENDER_LOCK, so they do
            // not overlap with routing or registration in that handler.
            synchronized (MsctDispatherHandler.MSCTSENDER_LOCK) {
                // acknowledge the CON package directly on the channel
                MsctDataFactory.Builder builder = new MsctDataFactory.
                        Builder(MessageType.ACK, MsctContext.ChannelType.NORCHAN1, new DefaultConvert())
                        .addOptionHeader(Exoption.OPTION_AES, iv)
                        .addOptionHeader(Exoption.OPTION_STATUS, 0)
                        .addOptionHeader(Exoption.OPTION_METHOD, method)
                        .addOptionHeader(Exoption.OPTION_MSGID, reponse.getMessageId());
                if (seq >= 0) {
                    builder.addOptionHeader(Exoption.OPTION_SEQ, seq);
                }
                if (isProxy) {
                    builder.addOptionHeader(Exoption.OPTION_PROXY, 1);
                }
                builder.addPayload("");
                // 1500 is only the starting capacity of the pooled buffer. writeAndFlush hands the
                // buffer to Netty, which releases it once it is written.
                ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
                bb.writeBytes(builder.build().getData());
                FileLog.i(TAG, "send con ack");
                ctx.writeAndFlush(bb);
            }

        }
        super.channelRead(ctx, msg);
    }

}
