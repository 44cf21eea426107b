/*
 * Listener contract for connect, disconnect-with-code-and-reason, and text-message events.
 */
package com.syvazo.dincore.websocket;

public interface IWebSocketCallBack {

    void onConnect();

    void onDisConnect(int code,String reason);


    void onMessage(String msg);
}
