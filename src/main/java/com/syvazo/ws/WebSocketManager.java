package com.syvazo.ws;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket connection to the cloud at a fixed address, handed to the registered callbacks.
 * start() connects, stop() drops the connection (as for a reconnect), close() is the user's own
 * close, which the callbacks can tell from a failure through isUserClose().
 */
public class WebSocketManager extends WebSocketListener {

    private static final long PING_INTERVAL_SECONDS = 30;

    private final String url;
    private final OkHttpClient client;
    private final List<IWebSocketCallBack> callBacks = new CopyOnWriteArrayList<>();
    private volatile WebSocket webSocket;
    private volatile boolean userClose;

    /**
     * @param retryOnConnectionFailure whether the client retries a failed connection attempt
     * @param keepAlive                whether the connection is kept alive with pings
     * @param url                      the WebSocket's address
     */
    public WebSocketManager(boolean retryOnConnectionFailure, boolean keepAlive, String url) {
        this.url = url;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnConnectionFailure);
        if (keepAlive) {
            builder.pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS);
        }
        client = builder.build();
    }

    public void addCallBack(IWebSocketCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void removeCallBack(IWebSocketCallBack callBack) {
        callBacks.remove(callBack);
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public boolean isUserClose() {
        return userClose;
    }

    public void setUserClose(boolean userClose) {
        this.userClose = userClose;
    }

    /** Connects, unless a connection is already there. */
    public synchronized void start() {
        if (webSocket != null) {
            return;
        }
        userClose = false;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    /** Drops the connection without counting it as the user's close. */
    public synchronized void stop() {
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.cancel();
        }
    }

    /** The user's close: the connection ends and isUserClose() is true. */
    public synchronized void close() {
        userClose = true;
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.close(1000, "close");
        }
    }

    public boolean send(String text) {
        WebSocket socket = webSocket;
        return socket != null && socket.send(text);
    }

    /** Forgets the callbacks and frees the client's threads. */
    public void release() {
        callBacks.clear();
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        for (IWebSocketCallBack callBack : callBacks) {
            callBack.onOpen(socket, response);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        for (IWebSocketCallBack callBack : callBacks) {
            callBack.onMessage(text);
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code == 1005 ? 1000 : code, reason);
        if (webSocket == socket) {
            webSocket = null;
        }
        for (IWebSocketCallBack callBack : callBacks) {
            callBack.onClosing(socket, code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        if (webSocket == socket) {
            webSocket = null;
        }
        for (IWebSocketCallBack callBack : callBacks) {
            callBack.onFailure(socket, t, response);
        }
    }
}
