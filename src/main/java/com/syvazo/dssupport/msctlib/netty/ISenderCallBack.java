/*
 * Listener for a single sender: received responses plus connection state.
 */
package com.syvazo.dssupport.msctlib.netty;

import com.syvazo.dssupport.msctlib.msct.MsctResponse;

public interface ISenderCallBack {

    void onReceive(MsctResponse msctResponse);

    void onConnenct();

    void onReconnect();

    void onDisconnect(String msg);
}
