/*
 * Connection state notifications for listeners of a multiple sender.
 */
package com.syvazo.dssupport.msctlib.netty;

public interface IMultipleSenderCallBack {

    void onConnenct();

    void onReconnect();

    void onDisconnect(String msg);
}
