package com.syvazo.module_dscam.player.webrtc.webrtc;

import com.syvazo.dssupport.utils.FileLog;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

/**
 * Base peer connection observer that only logs; the player overrides the callbacks it acts on.
 */
public class KinesisVideoPeerConnection implements PeerConnection.Observer {
    protected static final String TAG = "webrtc";
    protected static final String clazz = "KinesisVideoPeerConnection-->";

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        FileLog.d(TAG, clazz + "onSignalingChange(): " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        FileLog.d(TAG, clazz + "onIceConnectionChange(): " + iceConnectionState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        FileLog.d(TAG, clazz + "onIceConnectionReceivingChange(): " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        FileLog.d(TAG, clazz + "onIceGatheringChange(): " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        FileLog.d(TAG, clazz + "onIceCandidate(): " + iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        FileLog.d(TAG, clazz + "onIceCandidatesRemoved(): " + iceCandidates.length);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        FileLog.d(TAG, clazz + "onAddStream(): " + mediaStream.getId());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        FileLog.d(TAG, clazz + "onRemoveStream(): " + mediaStream.getId());
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        FileLog.d(TAG, clazz + "onDataChannel(): " + dataChannel.label());
    }

    @Override
    public void onRenegotiationNeeded() {
        FileLog.d(TAG, clazz + "onRenegotiationNeeded()");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        FileLog.d(TAG, clazz + "onAddTrack(): " + mediaStreams.length);
    }
}
