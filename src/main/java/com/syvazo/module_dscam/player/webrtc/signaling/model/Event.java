package com.syvazo.module_dscam.player.webrtc.signaling.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

/**
 * A message the signalling channel delivers: who sent it, its type (SDP_OFFER, SDP_ANSWER,
 * ICE_CANDIDATE, ...) and its payload, the base64 of a JSON body.
 */
public class Event {

    private final String senderClientId;
    private final String messageType;
    private final String messagePayload;
    private String statusCode;
    private String body;

    public Event(String senderClientId, String messageType, String messagePayload) {
        this.senderClientId = senderClientId;
        this.messageType = messageType;
        this.messagePayload = messagePayload;
    }

    /** Reads one message as the channel sends it; null when the text is not JSON. */
    public static Event fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Event event = new Event(json.optString("senderClientId"), json.optString("messageType"),
                    json.optString("messagePayload"));
            JSONObject status = json.optJSONObject("statusResponse");
            if (status != null) {
                event.statusCode = status.optString("statusCode");
                event.body = status.optString("description");
            }
            return event;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSenderClientId() {
        return senderClientId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessagePayload() {
        return messagePayload;
    }

    private static JSONObject payload(Event event) throws JSONException {
        String json = new String(Base64.decode(event.getMessagePayload(), Base64.DEFAULT));
        return new JSONObject(json);
    }

    public static String parseOfferEvent(Event offerEvent) {
        return parseSdpEvent(offerEvent);
    }

    /** The "sdp" of the payload, or "" when there is none. */
    public static String parseSdpEvent(Event sdpEvent) {
        try {
            return payload(sdpEvent).optString("sdp");
        } catch (JSONException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The candidate in the payload, or null when it cannot be read. */
    public static IceCandidate parseIceCandidate(Event iceCandidateEvent) {
        try {
            JSONObject json = payload(iceCandidateEvent);
            if (!json.has("candidate")) {
                return null;
            }
            return new IceCandidate(json.optString("sdpMid"), json.optInt("sdpMLineIndex"), json.getString("candidate"));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Event{senderClientId='" + senderClientId + "', messageType='" + messageType + "', status='"
                + statusCode + "', body='" + body + "'}";
    }
}
