/*
 * Netty inbound handler that routes each MsctResponse to the registered IMsctSender objects and
 * then passes it to the next handler. Senders whose group id equals the group id header are
 * preferred. Only when none matches does routing fall back to senders whose IP and port equal the
 * response's source. The sender list and every change to it are guarded by the static
 * MSCTSENDER_LOCK, which both handshake handlers also take.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.msctlib.netty.MsctSender;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MsctDispatherHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = MsctDispatherHandler.class.getSimpleName();

    /**
     * An empty array used only as a monitor; because it is static, all instances share it.
     */
    public static final byte[] MSCTSENDER_LOCK = new byte[0];

    private List<IMsctSender> msctSender = new ArrayList();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        // The response is handed to the channel's event loop with execute, so routing and the next
        // handler run in a later task instead of inside this call.
        ctx.channel().eventLoop().execute(() -> dispatchMsg(ctx, (MsctResponse) msg));
    }

    private void dispatchMsg(ChannelHandlerContext ctx, MsctResponse response) {
        // Without a group id header this stays empty, so it matches only senders whose group id is
        // the empty string.
        String group_id = "";
        String target_id = "";
        // option header 161 carries the group id
        if (response.getMsctContext().optionHeaders.get(Exoption.OPTION_GROUP_ID) != null) {
            group_id = Utils.unSignByteToString(response.getMsctContext().optionHeaders.get(Exoption.OPTION_GROUP_ID).Values);
        }
        synchronized (MSCTSENDER_LOCK) {
            boolean isFindTarget = false;
            for (IMsctSender iMsctSender : msctSender) {
                // Every sender with an equal group id gets the response, not just the first one.
                if (iMsctSender.getGroup_id().equals(group_id)) {
                    FileLog.d(TAG, "dispatch msg to group:" + group_id + " and sender_id:" + target_id);
                    iMsctSender.dispatchMsg(response);
                    isFindTarget = true;
                }
            }
            if (!isFindTarget) {
                for (IMsctSender notServerSender : msctSender) {
                    if (response.getSrcIP().equals(notServerSender.getIP()) && notServerSender.getPort() == response.getSrcPort()) {
                        FileLog.d(TAG, "dispatch msg to ip:" + notServerSender.getIP() + " and port:" + notServerSender.getPort());
                        notServerSender.dispatchMsg(response);
                    }
                }
            }
            try {
                // The next handler runs while the lock is still held, and its exceptions are only
                // printed.
                super.channelRead(ctx, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void createMsct(IMsctSender msct) {
        synchronized (MSCTSENDER_LOCK) {
            // A sender already present, judged by equals, is not added a second time.
            if (msctSender.contains(msct)) return;
            msctSender.add(msct);
        }
    }

    public void removeMsct(IMsctSender sender) {
        synchronized (MSCTSENDER_LOCK) {
            msctSender.remove(sender);
        }
    }

    /**
     * Returns the live list rather than a copy, so readers should hold MSCTSENDER_LOCK.
     */
    public List<IMsctSender> getMsctSender() {
        return msctSender;
    }

    /**
     * Every registered sender is cast to MsctSender, so each one must be of that type.
     */
    public void dispatchReConnenct() {
        synchronized (MSCTSENDER_LOCK) {
            for (IMsctSender iMsctSender : msctSender) {
                ((MsctSender) iMsctSender).dispatchReConnenct();
            }
        }
    }

    public void dispatchDisConnect(String error) {
        synchronized (MSCTSENDER_LOCK) {
            for (IMsctSender iMsctSender : msctSender) {
                ((MsctSender) iMsctSender).dispatchDisConnect(error);
            }
        }
    }

    public void release() {
        synchronized (MSCTSENDER_LOCK) {
            for (IMsctSender iMsctSender : msctSender) {
                iMsctSender.release();
            }
        }
    }

    public void createHeartBitMsct(IMsctSender msct) {
        synchronized (MSCTSENDER_LOCK) {
            if (msctSender.contains(msct)) return;
            // Heartbeat senders go to the front, so every loop visits them first.
            msctSender.add(0, msct);
        }
    }

}
