/*
 * Parses each datagram into an MsctResponse tagged with the sender's host and port and forwards
 * that response, not the packet, to the next handler. A non-zero status option is logged with its
 * error text, and the response is still forwarded. A packet that fails to parse is logged and
 * dropped. The original packet is released in every case.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MsctContext;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.MsctUtils;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.socket.DatagramPacket;

class MsctDecoder extends ChannelInboundHandlerAdapter {

    private static final String TAG = MsctDecoder.class.getSimpleName();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Non-datagram messages are dropped without being forwarded.
        if (!(msg instanceof DatagramPacket)) {
            return;
        }
        DatagramPacket dp = (DatagramPacket) msg;
        // The bytes are taken from a copy, which is released at once. The original packet is
        // released in the finally block.
        ByteBuf byteBuf = dp.copy().content();
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        byteBuf.release();
        try {
            MsctContext msctContext = MsctContext.NewCtxWithBytes(Utils.byteArrayToIntArray(bytes));
            MsctResponse msctResponse = MsctUtils.getMsctResponse(msctContext);
            msctResponse.setSrcIP(dp.sender().getHostName());
            msctResponse.setSrcPort(dp.sender().getPort());
            FileLog.d(TAG, "rece msct data from:" + "ip:" + msctResponse.getSrcIP() + "port:" + msctResponse.getSrcPort());

            // option header 192 carries the status, 193 the error text
            if (msctResponse.getMsctContext().hasOptionHeader() && msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                byte[] bStatus = Utils.unSignByteToByte(msctResponse.getMsctContext().optionHeaders.get(Exoption.OPTION_STATUS).Values);
                int status = Utils.byteArrayToUnInt(bStatus);
                // Status zero means success. Any other status is only logged and does not stop
                // forwarding.
                if (status != 0) {
                    String errorMsg = msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_MESSAGE)
                            ? Utils.unSignByteToString(msctResponse.getMsctContext().optionHeaders.get(Exoption.OPTION_MESSAGE).Values)
                            : "";
                    FileLog.e(TAG, "rece fail msct status:" + status + " error:" + errorMsg + "respon:" + msctResponse.toString());
                }
            }

            // Handlers after this one receive the parsed response instead of the datagram.
            super.channelRead(ctx, msctResponse);
        } catch (Exception e) {
            // Any parse or field error ends here, and nothing is forwarded for this packet.
            FileLog.e(TAG, "decoder msct fail 不是msct包，忽略:" + e.getMessage());
        } finally {
            // Released unconditionally, because the packet itself is never passed on.
            dp.release();
        }
    }
}
