package com.syvazo.ws;

import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * What a WebSocketManager tells the parts of the app that listen to the cloud's WebSocket.
 */
public interface IWebSocketCallBack {

    void onOpen(WebSocket webSocket, Response response);

    void onMessage(String message);

    void onClosing(WebSocket webSocket, int code, String reason);

    void onFailure(WebSocket webSocket, Throwable t, Response response);
}
