/*
 * Opens a WebSocket signaling connection with the Tyrus client and exposes send, isOpen and
 * disconnect over the resulting session. The constructor submits the connect call to the supplied
 * executor, then blocks for up to ten seconds until the session reports that it is open. When the
 * session opens, the listener's message handler is attached so that incoming text goes straight to
 * it. Connection errors go to the listener's onException instead of being thrown, and disconnect
 * shuts the executor down, so the client cannot reconnect afterwards.
 */
package com.syvazo.module_dscam.player.webrtc.signaling.tyrus;

import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.webrtc.signaling.SignalingListener;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.DeploymentException;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

import org.awaitility.Awaitility;
import org.glassfish.tyrus.client.ClientManager;

class WebSocketClient {

    private static final String clazz = "WebSocketClient-->";
    private static final String TAG = "webrtc";
    private final ExecutorService executorService;

    /**
     * This field is volatile because the executor thread writes it while the constructing thread
     * polls it through isOpen.
     */
    private volatile Session session;

    WebSocketClient(String uri, ClientManager clientManager, final SignalingListener signalingListener, ExecutorService executorService) {

        this.executorService = executorService;
        // create the client configuration
        ClientEndpointConfig cec = ClientEndpointConfig.Builder.create().build();

        // enable logging of the handshake request
        clientManager.getProperties().put("org.glassfish.tyrus.client.http.logUpgrade", true);

        // create the endpoint
        Endpoint endpoint = new Endpoint() {
            @Override
            public void onOpen(final Session session, EndpointConfig config) {

                FileLog.d(TAG,
                        clazz + "Endpoint onOpen: Registering message handler");
                // Attaching the handler when the session opens puts it in place before the session
                // delivers messages.
                session.addMessageHandler(signalingListener.getMessageHandler());
            }

            @Override
            public void onClose(Session session, CloseReason c) {
                super.onClose(session, c);

                FileLog.d(TAG,
                        clazz + "Endpoint onClose: Session " + session.getRequestURI()
                        + " closed with reason " + c.getReasonPhrase());
            }

            @Override
            public void onError(Session session, Throwable thr) {
                super.onError(session, thr);
                FileLog.w(TAG, clazz + "Endpoint onError:" + thr);
            }
        };

        // connect the session to the server
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is set only after connectToServer returns; until then, isOpen
                    // reports false.
                    WebSocketClient.this.session = clientManager.connectToServer(endpoint, cec, new URI(uri));
                } catch (DeploymentException | IOException | URISyntaxException e) {
                    // On failure the session stays null, so the wait below runs out after ten
                    // seconds.
                    signalingListener.onException(e);
                }
            }
        });


        // Awaitility polls isOpen until it is true; if the session has not opened within ten
        // seconds, Awaitility throws a ConditionTimeoutException out of the constructor.
        Awaitility.await().atMost(10L, TimeUnit.SECONDS).until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WebSocketClient.this.isOpen();
            }
        });
    }

    boolean isOpen() {
        // Reading the field once means the null check and isOpen act on the same session.
        Session session = this.session;
        if (session != null) {
            return session.isOpen();
        }
        return false;
    }


    void send(String message) {

        try {
            // The basic remote sends synchronously; an IOException is only logged, so send returns
            // normally either way.
            session.getBasicRemote().sendText(message);
        } catch (IOException e) {

            FileLog.e(TAG, clazz + "send: Exception" + e.getMessage());
        }
    }


    void disconnect() {
        // The executor is shut down whether or not the session closes cleanly. For a session that
        // is already closed, a warning is logged.
        if (session.isOpen()) {
            try {
                session.close();
            } catch (IOException e) {
                FileLog.e(TAG, clazz + "disconnect: Exception" + e.getMessage());
            }
        } else {
            FileLog.w(TAG, clazz + "disconnect: Connection already closed for " + session.getRequestURI());
        }
        // shutdownNow also interrupts any task still running on the executor, including a connect
        // that has not finished.
        executorService.shutdownNow();
    }
}
