package com.syvazo.module_dscam.player.webrtc.signaling.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * A message sent on the signalling channel: the action (SDP_OFFER, SDP_ANSWER, ICE_CANDIDATE),
 * the peer it is for, the sender and the base64 payload.
 */
public class Message {

    private final String action;
    private final String recipientClientId;
    private final String senderClientId;
    private final String messagePayload;

    public Message(String action, String recipientClientId, String senderClientId, String messagePayload) {
        this.action = action;
        this.recipientClientId = recipientClientId;
        this.senderClientId = senderClientId;
        this.messagePayload = messagePayload;
    }

    /** The viewer's offer: {"type":"offer","sdp":...} in base64, to the master (no recipient). */
    public static Message createOfferMessage(SessionDescription sessionDescription, String clientId) {
        String payload = "";
        try {
            payload = new JSONObject().put("type", "offer").put("sdp", sessionDescription.description).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Message("SDP_OFFER", "", clientId,
                new String(Base64.encode(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
    }

    public String getAction() {
        return action;
    }

    public String getRecipientClientId() {
        return recipientClientId;
    }

    public String getSenderClientId() {
        return senderClientId;
    }

    public String getMessagePayload() {
        return messagePayload;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject().put("action", action).put("messagePayload", messagePayload);
            if (recipientClientId != null && !recipientClientId.isEmpty()) {
                json.put("recipientClientId", recipientClientId);
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
