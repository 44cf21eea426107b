/*
 * Receives the link state changes detected by the heartbeat handler.
 */
package com.syvazo.dssupport.msctlib.netty;

interface IHeartBeatCallBack {

    void onConnect();

    void onTimeout();

    void onReconnect();
}
