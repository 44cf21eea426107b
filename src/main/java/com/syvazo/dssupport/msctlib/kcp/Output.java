/*
 * Callback that receives a ByteBuf of outgoing data from a Kcp, with a caller-supplied user
 * object.
 */
package com.syvazo.dssupport.msctlib.kcp;

import io.netty.buffer.ByteBuf;

public interface Output {
    void out(ByteBuf data, Kcp kcp, Object user);
}
