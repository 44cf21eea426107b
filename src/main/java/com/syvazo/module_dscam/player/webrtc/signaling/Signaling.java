/*
 * Callback contract for signaling traffic, with one method per received event type (SDP offer, SDP
 * answer, ICE candidate, error) plus one for exceptions.
 */
package com.syvazo.module_dscam.player.webrtc.signaling;

import com.syvazo.module_dscam.player.webrtc.signaling.model.Event;

public interface Signaling {
    void onSdpOffer(Event sdpOfferEvent);

    void onSdpAnswer(Event sdpAnswerEvent);

    void onIceCandidate(Event iceCandidateEvent);

    void onError(Event errorEvent);

    void onException(Exception ex);
}
