/*
 * Receives events from an OkHttp WebSocket: incoming text, opening, failure and the peer starting
 * to close.
 */
package com.syvazo.panel.operate.net;

import okhttp3.Response;
import okhttp3.WebSocket;

public interface IPanelWebSocketCallBack {

    void onMessage(String body);

    void onOpen(WebSocket webSocket, Response response);

    void onFailure(WebSocket webSocket, Throwable t, Response response);

    void onClosing(WebSocket webSocket, int code, String reason);
}
