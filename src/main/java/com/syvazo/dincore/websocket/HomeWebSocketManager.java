/*
 * Keeps one process-wide WebSocket connection to the DinCore domain and passes its events to
 * registered IWebSocketCallBack listeners. init() must run first, because getInstance() returns
 * null until then. start() opens the socket with this object as the OkHttp listener, and onOpen
 * stores the socket so stop() can close it. Incoming text frames become connect, disconnect or
 * plain-message events, delivered to each listener in registration order. The listener list is
 * shared between registration calls and whatever thread OkHttp calls the listener from.
 */
package com.syvazo.dincore.websocket;

import android.util.Log;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.crypt.DinWBCrypt;
import com.syvazo.dincore.crypt.ICrypt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class HomeWebSocketManager extends WebSocketListener {

    private final static String TAG = HomeWebSocketManager.class.getSimpleName();

    /**
     * Declared volatile so the double-checked locking in init() publishes a fully built instance
     * to other threads.
     */
    private static volatile HomeWebSocketManager instance;

    private WebSocket mWebSocket;

    private ICrypt mCrypt = new DinWBCrypt();

    private int mRetryCount;

    /**
     * Copy-on-write list: each dispatch loop walks a snapshot, so a listener that adds or removes
     * itself inside a callback neither throws nor changes the current round.
     */
    List<IWebSocketCallBack> msgCallBackList = new CopyOnWriteArrayList<>();

    private OkHttpClient client;


    public static void init() {
        if (instance == null) {
            synchronized (HomeWebSocketManager.class) {
                if (instance == null) {
                    instance = new HomeWebSocketManager();
                }
            }
        }
    }

    public ICrypt getCrypt() {
        return mCrypt;
    }

    public void setCrypt(ICrypt crypt) {
        this.mCrypt = crypt;
    }

    private HomeWebSocketManager() {
        // A read timeout of 0 turns off OkHttp's read timeout, so a quiet socket is not dropped
        // for lack of traffic.
        client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
    }

    public static HomeWebSocketManager getInstance() {
        return instance;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        mWebSocket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, String messageStr) {
        // Status frames: "1" resets the retry count and reports a connect, "-1" and "-2" report a
        // disconnect with that code, and any other text, empty included, is forwarded unchanged.
        if ("1".equals(messageStr)) {//success
            mRetryCount = 0;
            callBackConnectSuccess();
        } else if ("-1".equals(messageStr)) {//fail
            Log.i(TAG, " -1 disconect by server，to logout");
            callBackOnDisconnect(-1, " disconect by server，to logout");
        } else if ("-2".equals(messageStr)) {
            callBackOnDisconnect(-2, "device offlint");
        } else {
            callBackOnMessage(messageStr);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close with normal closure code 1000 before telling listeners.
        webSocket.close(1000, null);
        callBackOnDisconnect(code, "Closing : " + code + " / " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Uses code -1, the same code as the server's "-1" frame, so listeners must read the
        // message text to tell a transport failure apart.
        callBackOnDisconnect(-1, "Error : " + t.getMessage());
    }

    public void start() {
        // Both the Host header and the URL take DinCore's current domain, and the path is
        // /device/ws/v2/ followed by the app id.
        Request request = new Request.Builder()
                .addHeader("Host", DinCore.getInstance().getDomain())
                .url("wss://" + DinCore.getInstance().getDomain() + "/device/ws/v2/" + DinCore.getInstance().getAppID())
                .build();

        client.newWebSocket(request, this);
    }


    public void stop() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }

    }

    private void callBackConnectSuccess() {
        for (IWebSocketCallBack callBack : msgCallBackList) {
            callBack.onConnect();
        }
    }

    private void callBackOnDisconnect(int code, String msg) {
        for (IWebSocketCallBack callBack : msgCallBackList) {
            callBack.onDisConnect(code, msg);
        }
    }

    private void callBackOnMessage(String msg) {
        for (IWebSocketCallBack callBack : msgCallBackList) {
            callBack.onMessage(msg);
        }
    }

    public void addCallBack(IWebSocketCallBack callBack) {
        // A duplicate registration, judged by equals(), is ignored, so a listener hears each event
        // once.
        if (msgCallBackList.contains(callBack)) return;
        msgCallBackList.add(callBack);
    }

    public void removeCallBack(IWebSocketCallBack callBack) {
        if (!msgCallBackList.contains(callBack)) return;
        msgCallBackList.remove(callBack);
    }
}
