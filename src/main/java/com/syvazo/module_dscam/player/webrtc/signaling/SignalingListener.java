package com.syvazo.module_dscam.player.webrtc.signaling;

import com.syvazo.module_dscam.player.webrtc.signaling.model.Event;

import javax.websocket.MessageHandler;

/**
 * Reads each text the signalling socket receives and calls the callback for its type.
 */
public abstract class SignalingListener implements Signaling {

    private final MessageHandler messageHandler = new MessageHandler.Whole<String>() {
        @Override
        public void onMessage(String message) {
            if (message == null || message.isEmpty()) {
                return;
            }
            Event event = Event.fromJson(message);
            if (event == null) {
                onException(new IllegalArgumentException("not a signalling message: " + message));
                return;
            }
            switch (event.getMessageType()) {
                case "SDP_OFFER":
                    onSdpOffer(event);
                    break;
                case "SDP_ANSWER":
                    onSdpAnswer(event);
                    break;
                case "ICE_CANDIDATE":
                    onIceCandidate(event);
                    break;
                default:
                    onError(event);
                    break;
            }
        }
    };

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }
}
