/*
 * Connection state notifications for an ISender's status listeners.
 */
package com.syvazo.dssupport.msctlib.netty;

public interface INioSenderCallBack {

    void onConnenct();

    void onReconnect();

    void onDisconnect(String msg);
}
