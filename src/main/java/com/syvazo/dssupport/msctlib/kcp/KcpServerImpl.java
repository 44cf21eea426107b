/*
 * Starts a KCP server with fixed tuning through startLis and only logs what arrives. Received
 * payloads are copied, released and reported by length, exceptions are printed, and closes are
 * logged.
 */
package com.syvazo.dssupport.msctlib.kcp;

import android.util.Log;

import io.netty.buffer.ByteBuf;

public class KcpServerImpl extends KcpServer {
    private static final String TAG = KcpServerImpl.class.getSimpleName();

    public KcpServerImpl(int port, int workerSize) {
        super(port, workerSize);
    }

    @Override
    public void handleReceive(ByteBuf bb, KcpOnUdp kcp) {
        int length=bb.readableBytes();
        byte[] bytes=new byte[length];
        bb.getBytes(bb.readerIndex(),bytes);
        // After this release only the copied bytes remain, and they are used just for the logged
        // length.
        bb.release();
        Log.i("sendtime","msg length:"+bytes.length+" kcp--> "+kcp);
    }

    @Override
    public void handleException(Throwable ex, KcpOnUdp kcp) {
        ex.printStackTrace();
    }

    @Override
    public void handleClose(KcpOnUdp kcp) {
        Log.i(TAG,"客户端离开:"+kcp);
        Log.i(TAG,"waitSnd:"+kcp.getKcp().waitSnd());
    }

    public void startLis(){
        // Unlike the client, the window is 512 in each direction and a timeout of 1000*10 is set.
        noDelay(1, 10, 2, 512);
        setMinRto(10);
        wndSize(512, 512);
        setTimeout(1000*10);
        setMtu(1350);
        start();
    }
}
