package com.syvazo.dssupport.msctlib.kcp;

/**
 * The KCP control block of one session: org.beykery.jkcp's ARQ engine, handing each segment it
 * writes to this package's Output.
 */
public class Kcp extends org.beykery.jkcp.Kcp {

    public Kcp(Output output, Object user) {
        super((data, kcp, u) -> output.out(data, (Kcp) kcp, u), user);
    }
}
