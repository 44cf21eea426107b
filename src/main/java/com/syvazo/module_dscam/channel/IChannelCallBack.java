/*
 * Connection-state events reported by a channel or by ChannelManager.
 */
package com.syvazo.module_dscam.channel;

public interface IChannelCallBack {
    void onConnect();

    void onConnecting();
    void onDisconnect(int code,String msg);
}
