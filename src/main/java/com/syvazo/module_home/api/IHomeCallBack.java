/*
 * Listener for home connection: connect, incoming message, disconnect with message.
 */
package com.syvazo.module_home.api;

public interface IHomeCallBack {

    void onConnect();

    void onMessage(String message);

    void onDisconnect(String message);

}
