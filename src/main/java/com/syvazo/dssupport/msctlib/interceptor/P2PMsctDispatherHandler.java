/*
 * Netty inbound handler that hands each MsctResponse to every registered IMsctSender, with no
 * group or address filter, and then passes it to the next handler. Unlike MsctDispatherHandler, it
 * does this directly in channelRead. It guards its list with its own static lock, separate from
 * the one the handshake handlers take.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.msctlib.netty.MsctSender;
import com.syvazo.dssupport.utils.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.ArrayList;
import java.util.List;

public class P2PMsctDispatherHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = P2PMsctDispatherHandler.class.getSimpleName();

    public static final byte[] MSCTSENDER_LOCK = new byte[0];

    private List<IMsctSender> msctSender = new ArrayList();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof MsctResponse)) {
            super.channelRead(ctx, msg);
            return;
        }
        dispatchMsg(ctx, (MsctResponse) msg);
    }

    private void dispatchMsg(ChannelHandlerContext ctx, MsctResponse response) {
        // The next handler is called while the lock is held; its exceptions are printed, not
        // rethrown.
        synchronized (MSCTSENDER_LOCK) {
            for (IMsctSender iMsctSender : msctSender) {
                FileLog.i(TAG, "dispatch msg to group:" + iMsctSender.getGroup_id());
                iMsctSender.dispatchMsg(response);
            }
            try {
                super.channelRead(ctx, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void createMsct(IMsctSender msct) {
        synchronized (MSCTSENDER_LOCK) {
            // A sender already present, judged by equals, is not added again.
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
     * Returns the live list, so readers should hold MSCTSENDER_LOCK.
     */
    public List<IMsctSender> getMsctSender() {
        return msctSender;
    }

    /**
     * Every registered sender is cast to MsctSender, so any other IMsctSender type here throws
     * ClassCastException.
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
            // Heartbeat senders are inserted first, so they receive each response before the
            // others.
            msctSender.add(0, msct);
        }
    }

}
