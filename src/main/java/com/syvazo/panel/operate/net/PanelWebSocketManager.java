/*
 * Wraps an OkHttp WebSocket to one URL, passes its events on to the registered
 * IPanelWebSocketCallBack listeners, and can run its own heartbeat. When ping-pong is on, onOpen
 * takes the socket's writer, task queue and reader out of RealWebSocket by reflection. It wraps
 * the reader's frame callback so pongs reach onReadPong, and starts a one-thread timer that queues
 * a ping every 10 seconds. If pongs stop coming, the socket is force-closed. mWebSocket marks the
 * live socket, so events from any other instance are dropped. Failures of an opened socket can
 * trigger a limited number of reconnects before listeners get onFailure.
 */
package com.syvazo.panel.operate.net;

import com.syvazo.dincore.http.MyDns;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketReader;
import okhttp3.internal.ws.WebSocketWriter;

import okio.ByteString;

public class PanelWebSocketManager extends WebSocketListener implements WebSocketReaderFrameCallbackWrapper.OnReadPong {
    private static final String TAG = PanelWebSocketManager.class.getSimpleName();
    /**
     * Reconnect is tried only while mReconnectCount is below this, so counts 0, 1 and 2 each allow
     * one attempt; only a "1" message sets the count back to 0.
     */
    private static final int FAILED_MAX_RECONNECT_COUNT = 3;
    private static final int PING_INTERVAL_SECONDS = 10;
    /**
     * Example: tick 1 sends a ping; if no pong comes, ticks 2, 3 and 4 raise the count to 1, 2 and
     * 3 and resend; tick 5 sees 3 and force-closes.
     */
    private static final int PING_MAX_RESEND_COUNT = 3;
    private final OkHttpClient client;
    private final boolean mSendPingPong;
    private final boolean mAutoReconnect;
    String url;
    Request request;
    /**
     * Set when a ping is queued and cleared by onReadPong; if it is still set at the next tick,
     * the earlier ping counts as unanswered.
     */
    private boolean mAwaitingPong = false;
    /**
     * Read from the live RealWebSocket by reflection; while it is null writePingFrame sends
     * nothing, so it also acts as the heartbeat-on flag.
     */
    private WebSocketWriter mWriter;
    private TaskQueue mWriterQueue;
    private ScheduledThreadPoolExecutor mService;
    /**
     * Nonzero means a reconnect is under way: onMessage then drops "-1" and onClosing does not
     * notify listeners.
     */
    private int mReconnectCount;
    private int mPongTimeoutCount;
    /**
     * Set true by close() and false by stop(); nothing in this class reads it, it is only exposed
     * to callers.
     */
    private boolean isUserClose;
    List<IPanelWebSocketCallBack> msgCallBackList = new CopyOnWriteArrayList<>();
    /**
     * Null between a failure and the next onOpen, and after closeWs; callbacks from any socket
     * other than this one are ignored, apart from onFailure while it is null.
     */
    private WebSocket mWebSocket;

    public PanelWebSocketManager(boolean setDns, boolean setPingPong, boolean autoReconnect, String url) {
        mSendPingPong = setPingPong;
        mAutoReconnect = autoReconnect;
        // A read timeout of 0 turns it off, so OkHttp does not drop a socket that stays quiet
        // between frames.
        OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder()
                        .readTimeout(0, TimeUnit.MILLISECONDS);
        if (setDns) {
            clientBuilder.dns(new MyDns());
        }

        this.url = url;


        client = clientBuilder.build();
        Request.Builder reqBuilder = new Request.Builder().url(url);
        if (setDns) {
            // When the custom resolver is used, the Host header is set to the WS domain that
            // PanelManager's operator reports.
            reqBuilder.addHeader("Host", PanelManager.getInstance().getPanelOperator().getWsDomain());
        }
        request = reqBuilder.build();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        DDLog.i(TAG, "onOpen: " + webSocket.toString());
        // Must be stored first, because reflectInitReaderAndWriter reads the internals of
        // mWebSocket.
        mWebSocket = webSocket;
        if (mSendPingPong) {
            reflectInitReaderAndWriter();
            scheduleWritPing();
        }
        for (IPanelWebSocketCallBack msgCallBack : msgCallBackList) {
            msgCallBack.onOpen(webSocket, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String messageStr) {
        DDLog.i(TAG, "onMessage, messageStr: " + messageStr + ", websocket: " + webSocket.toString());
        // 保证WS实例校验(可能存在多个实例)
        if (mWebSocket != webSocket) {
            return;
        }
        if ("-1".equals(messageStr) && mReconnectCount > 0) {
            // 重试过程中的-1不进行通知
            DDLog.e(TAG, "重试过程收到-1不通知");
            return;
        } else if ("1".equals(messageStr)) {
            // ws联通，重置次数
            mReconnectCount = 0;
        }
        callBackOnMessage(messageStr);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // nothing at this moment
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        DDLog.i(TAG, "onClosing, code: " + code + ", reason: " + reason);
        stopScheduleWritePing();
        // mReconnectCount > 0 非用户操作 可能是onError后调用close
        if (mReconnectCount <= 0 && mWebSocket == webSocket) {
            // Only the current socket, outside a reconnect, tells listeners it is closing.
            for (IPanelWebSocketCallBack msgCallBack : msgCallBackList) {
                msgCallBack.onClosing(webSocket, code, reason);
            }
            // Code 1000 answers the peer's close frame so the closing handshake can finish.
            webSocket.close(1000, null);
        }

    }


    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        DDLog.e(TAG, "onFailure: " + webSocket.toString());
        // A null mWebSocket also counts, so a socket that fails before any onOpen still reaches
        // listeners.
        boolean shouldNotify = mWebSocket == null || mWebSocket == webSocket;
        if (shouldNotify) {
            t.printStackTrace();
            // A reconnect needs mWebSocket set, i.e. the failing socket had opened; a reconnect
            // attempt that fails before onOpen leaves it null and goes to notifyFailure.
            if (mWebSocket != null && mAutoReconnect && mReconnectCount < FAILED_MAX_RECONNECT_COUNT) {
                // 重试前将之前ws设置为空
                synchronized (this) {
                    mWebSocket = null;
                }
                tryReconnectWs();
            } else {
                notifyFailure(webSocket, t, response);
            }
        }
    }


    /**
     * Messages are dropped when no socket is open, including during a reconnect, since mWebSocket
     * is null then.
     */
    public synchronized void send(String msg) {
        if (mWebSocket == null) {
            return;
        }
        mWebSocket.send(msg);
    }

    public void start() {
        DDLog.i(TAG, "start");
        // 初始化状态
        // 此时未开启始终认可已响应pong
        mAwaitingPong = false;
        // 重试次数初始化为0
        mReconnectCount = 0;
        // 确保定时器已经停止
        stopScheduleWritePing();
        // The connect is asynchronous; mWebSocket is set only later, in onOpen.
        client.newWebSocket(request, this);
    }

    /**
     * stop and close both close the socket normally; they differ only in the isUserClose value
     * they leave.
     */
    public synchronized void stop() {
        DDLog.i(TAG, "stop");
        isUserClose = false;
        closeWs(false);
    }

    public synchronized void close() {
        DDLog.i(TAG, "close");
        isUserClose = true;
        closeWs(false);
    }

    /**
     * With forceShutdown, cancel() drops the connection at once before the close call; nulling
     * mWebSocket makes later events from that socket be ignored.
     */
    private synchronized void closeWs(boolean forceShutdown) {
        stopScheduleWritePing();
        if (mWebSocket != null) {
            if (forceShutdown) {
                mWebSocket.cancel();
            }
            mWebSocket.close(1000, "Normal close");
            mWebSocket = null;
        }
        mWriter = null;
        mAwaitingPong = false;
        mPongTimeoutCount = 0;
    }

    public void setUserClose(boolean userClose) {
        isUserClose = userClose;
    }

    public boolean isUserClose() {
        return isUserClose;
    }

    /**
     * After the dispatcher's executor is shut down, this client can no longer dispatch new socket
     * calls from start or a reconnect.
     */
    public void release() {
        stopScheduleWritePing();
        msgCallBackList.clear();
        client.dispatcher().executorService().shutdown();
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    //region 通知提供者 回调

    private void callBackOnMessage(String messageStr) {
        for (IPanelWebSocketCallBack msgCallBack : msgCallBackList) {
            msgCallBack.onMessage(messageStr);
        }
    }

    /**
     * Duplicates are ignored; the copy-on-write list lets listeners be added or removed while an
     * event loop iterates it.
     */
    public void addCallBack(IPanelWebSocketCallBack callBack) {
        if (msgCallBackList.contains(callBack)) {
            return;
        }
        msgCallBackList.add(callBack);
    }

    public void removeCallBack(IPanelWebSocketCallBack callBack) {
        if (!msgCallBackList.contains(callBack)) {
            return;
        }
        msgCallBackList.remove(callBack);
    }

    //endregion

    //region 反射处理

    // 反射赋值writer以控制ping写入
    private synchronized void reflectInitReaderAndWriter() {
        try {
            Class<?> wsClazz = RealWebSocket.class;
            // The socket writes its messages and close frame on this queue, so pings go there too.
            Field mQueue = wsClazz.getDeclaredField("taskQueue");
            mQueue.setAccessible(true);
            mWriterQueue = (TaskQueue) mQueue.get(mWebSocket);
            Field mWrite = wsClazz.getDeclaredField("writer");
            mWrite.setAccessible(true);
            mWriter = (WebSocketWriter) mWrite.get(mWebSocket);

            // Every frame goes on to the reader's original callback through the wrapper, which
            // also reports pongs to onReadPong.
            Field mRead = wsClazz.getDeclaredField("reader");
            mRead.setAccessible(true);
            Object mReader = mRead.get(mWebSocket);

            Field frameCallbackField = WebSocketReader.class.getDeclaredField("frameCallback");
            frameCallbackField.setAccessible(true);
            WebSocketReaderFrameCallbackWrapper wsReaderFrameCallbackWrapper = new WebSocketReaderFrameCallbackWrapper(this);
            wsReaderFrameCallbackWrapper.setSrcCallback((WebSocketReader.FrameCallback) frameCallbackField.get(mReader));
            frameCallbackField.set(mReader, wsReaderFrameCallbackWrapper);

        } catch (Exception e) {
            // If the writer was not read, mWriter stays null and writePingFrame sends nothing.
            DDLog.e(TAG, "Error on reflectInitReaderAndWriter");
            e.printStackTrace();
        }
    }

    //endregion

    //region 往SERVER发送ping 维持心跳

    private synchronized void scheduleWritPing() {
        if (mService == null) {
            mService = new ScheduledThreadPoolExecutor(1);
        }
        // The first ping goes out 10 seconds after open, then one every 10 seconds.
        mService.scheduleAtFixedRate(() -> {
            DDLog.i(TAG, "SendPing..............schedule");
            writePingFrame();
        }, PING_INTERVAL_SECONDS, PING_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    private synchronized void stopScheduleWritePing() {
        // The writer is closed and nulled so a tick already waiting on the lock finds no writer
        // and sends nothing.
        if (mWriter != null) {
            mWriter.close();
            mWriter = null;
        }
        // shutdownNow drops the scheduled ticks; scheduleWritPing builds a new executor the next
        // time it runs.
        if (mService != null) {
            mService.shutdownNow();
            mService = null;
        }
    }

    private void writePingFrame() {
        synchronized (PanelWebSocketManager.this) {
            // 仅当writer存在时才处理
            if (mWriter == null) {
                return;
            }
            // The check runs before mAwaitingPong is set again, so an earlier ping that got no
            // pong counts toward the resend limit.
            if (mAwaitingPong) {
                if (mPongTimeoutCount >= PING_MAX_RESEND_COUNT) {
                    DDLog.e(TAG, "Max ping count...");
                    closeWs(true);
                    return;
                } else {
                    mPongTimeoutCount++;
                    DDLog.i(TAG, "Ping失败重发次数: " + mPongTimeoutCount);
                }
            }
            mAwaitingPong = true;
            // Captured because mWriter can be nulled before the queued task runs.
            final WebSocketWriter writer = mWriter;
            // Run on the socket's own queue so the ping is written in order with its other frames.
            mWriterQueue.schedule(new Task("ping", true) {
                @Override
                public long runOnce() {
                    try {
                        DDLog.i(TAG, "SendPing..............send");
                        writer.writePing(ByteString.EMPTY);
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on writePingFrame");
                        e.printStackTrace();
                    }
                    // Returning -1 tells the queue not to run the task again.
                    return -1L;
                }
            }, 0L);
        }

    }
    //endregion

    //region 重试 及 失败通知

    private void notifyFailure(WebSocket webSocket, Throwable t, Response response) {
        // Stops the heartbeat before listeners hear the failure.
        DDLog.i(TAG, "通知Ws失败");
        stopScheduleWritePing();
        for (IPanelWebSocketCallBack msgCallBack : msgCallBackList) {
            msgCallBack.onFailure(webSocket, t, response);
        }
    }

    /**
     * Clears the heartbeat state before the new socket opens; onOpen starts the timer again.
     */
    private synchronized void tryReconnectWs() {
        // 重置相关状态
        mAwaitingPong = false;
        mPongTimeoutCount = 0;
        mReconnectCount++;
        stopScheduleWritePing();
        DDLog.i(TAG, "tryReconnectWs次数: " + mReconnectCount);
        // Same request and listener, so the new socket's events are accepted once onOpen stores
        // it.
        client.newWebSocket(request, this);
    }

    //endregion

    @Override
    public void onReadPong(ByteString byteString) {
        // Any pong, even one not asked for, clears both the waiting flag and the resend count.
        DDLog.i(TAG, "onReadPong..............");
        mPongTimeoutCount = 0;
        mAwaitingPong = false;
    }
}
