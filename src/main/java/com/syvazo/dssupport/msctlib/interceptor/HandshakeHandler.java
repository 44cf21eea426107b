/*
 * Netty inbound handler that answers CON packages carrying an end id header by sending an ACK
 * through each registered sender whose group matches. The ACK names the original sender as
 * receiver and echoes several values: the message id, the iv from the AES header (or a fresh
 * random 16-character one), the sequence number and the proxy flag. The sender list is walked
 * under MsctDispatherHandler.MSCTSENDER_LOCK, the lock that handler holds while it changes its own
 * sender list. Every message is passed on to the next handler afterwards, whether or not an ACK
 * was sent.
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

public class HandshakeHandler extends ChannelInboundHandlerAdapter {
    private static final String TAG = HandshakeHandler.class.getSimpleName();

    private List<IMsctSender> msctSenders;

    public HandshakeHandler(List<IMsctSender> msctSenders) {
        this.msctSenders = msctSenders;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        MsctResponse reponse = (MsctResponse) msg;
        if (reponse.isAck()) {
            super.channelRead(ctx, msg);
            return;
        }
        if (MsctUtils.isConPackage(reponse.getMsctContext())) {
            // A CON package without an end id has no receiver to answer, so it is only passed on.
            if (!reponse.getMsctContext().hasOptionHeader(Exoption.OPTION_END_ID)) {
                super.channelRead(ctx, msg);
                return;
            }
            String senderID = Utils.unSignByteToString(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_END_ID).Values);
            String groupID = Utils.unSignByteToString(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_GROUP_ID).Values);
            // The iv starts as 16 random characters and is replaced by the peer's AES header when
            // one is present, so in that case the ACK echoes the peer's iv.
            String iv = RandomStringUtils.getRandomALLChar(16);
            if (reponse.getMsctContext().optionHeaders.containsKey(Exoption.OPTION_AES)) {
                iv = Utils.unSignByteToString(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_AES).Values);
            }
            // -1 marks a missing sequence header. Otherwise the header bytes are read as a
            // little-endian int, and only a value of 0 or more is copied into the ACK.
            int seq = -1;
            if (reponse.getMsctContext().optionHeaders.containsKey(Exoption.OPTION_SEQ)) {
                seq = Utils.byteArrayToLeInt(Utils.unSignByteToByte(reponse.getMsctContext().optionHeaders.get(Exoption.OPTION_SEQ).Values));
            }
            boolean isProxy = reponse.getMsctContext().hasOptionHeader(Exoption.OPTION_PROXY);
            synchronized (MsctDispatherHandler.MSCTSENDER_LOCK) {
                // acknowledge the CON package to every sender of the matching group
                for (IMsctSender msctSender : msctSenders) {
                    // This is a substring match: a received group id of "g1,g2" matches a sender
                    // whose group is "g1", and it also matches one whose group is "g".
                    if (groupID.contains(msctSender.getGroup_id())) {
                        // Each matching sender puts its own end id on the ACK, so one CON can
                        // produce several ACKs.
                        MsctDataFactory.Builder builder = new MsctDataFactory.
                                Builder(MessageType.ACK, MsctContext.ChannelType.NORCHAN1, new DefaultConvert())
                                .addOptionHeader(Exoption.OPTION_END_ID, msctSender.getEnd_id())
                                .addOptionHeader(Exoption.OPTION_GROUP_ID, groupID)
                                .addOptionHeader(Exoption.OPTION_RECEIVER_ID, senderID)
                                .addOptionHeader(Exoption.OPTION_AES, iv)
                                .addOptionHeader(Exoption.OPTION_MSGID, reponse.getMessageId());
                        if (seq >= 0) {
                            builder.addOptionHeader(Exoption.OPTION_SEQ, seq);
                        }
                        if (isProxy) {
                            builder.addOptionHeader(Exoption.OPTION_PROXY, 1);
                        }
                        builder.addPayload("");
                        ByteBuf bb = PooledByteBufAllocator.DEFAULT.buffer(1500);
                        bb.writeBytes(builder.build().getData());
                        bb.release();
                        FileLog.i(TAG, "send con ack");
                        msctSender.send(builder.build().getData());
                    }
                }
            }
            super.channelRead(ctx, msg);
        } else {
            super.channelRead(ctx, msg);
        }
    }

}
