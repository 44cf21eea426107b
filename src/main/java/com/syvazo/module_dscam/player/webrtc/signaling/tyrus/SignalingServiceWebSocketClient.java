package com.syvazo.module_dscam.player.webrtc.signaling.tyrus;

import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.webrtc.signaling.SignalingListener;
import com.syvazo.module_dscam.player.webrtc.signaling.model.Message;

import java.util.concurrent.ExecutorService;

import org.glassfish.tyrus.client.ClientManager;

/**
 * The signalling channel's WebSocket: opened by the constructor (which waits for it), then offers,
 * answers and ICE candidates are sent as JSON texts.
 */
public class SignalingServiceWebSocketClient {

    private static final String TAG = "webrtc";
    private final WebSocketClient websocketClient;

    public SignalingServiceWebSocketClient(String uri, SignalingListener signalingListener, ExecutorService executorService) {
        FileLog.d(TAG, "SignalingServiceWebSocketClient: connecting to " + uri);
        websocketClient = new WebSocketClient(uri, ClientManager.createClient(), signalingListener, executorService);
    }

    public boolean isOpen() {
        return websocketClient.isOpen();
    }

    public void sendSdpOffer(Message offer) {
        send(offer);
    }

    public void sendSdpAnswer(Message answer) {
        send(answer);
    }

    public void sendIceCandidate(Message candidate) {
        send(candidate);
    }

    public void disconnect() {
        websocketClient.disconnect();
    }

    private void send(Message message) {
        websocketClient.send(message.toJson());
    }
}
