/*
 * Hooks a KCP endpoint overrides to handle received data, session close and exceptions.
 */
package com.syvazo.dssupport.msctlib.kcp;

import io.netty.buffer.ByteBuf;

public interface KcpListerner {
    void handleReceive(ByteBuf bb, KcpOnUdp kcp);
    void handleClose(KcpOnUdp kcp);
    void handleException(Throwable ex, KcpOnUdp kcpOnUdp);
}
