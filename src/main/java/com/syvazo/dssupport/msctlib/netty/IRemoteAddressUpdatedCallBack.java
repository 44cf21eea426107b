/*
 * Reports the remote socket address after a change has taken effect.
 */
package com.syvazo.dssupport.msctlib.netty;

import java.net.InetSocketAddress;

public interface IRemoteAddressUpdatedCallBack {

    void onRemoteAddressUpdated(InetSocketAddress remoteAddress);
}
