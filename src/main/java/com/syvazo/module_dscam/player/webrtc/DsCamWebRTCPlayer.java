/*
 * Plays a camera's live feed on Android as a WebRTC viewer that connects through a Kinesis Video
 * signaling channel, with two-way audio for talk and listen. loadData records the device audio
 * settings, then play looks up the channel through KVSClientManager and, once that lookup
 * succeeds, builds the ICE server list, the peer connection factory, the local microphone track
 * and the renderer, opens a signed WebSocket and sends an SDP offer. Answers and ICE candidates
 * come back through signalingListener: candidates from a sender whose answer has not arrived are
 * queued and replayed once it does. The first remote video track is drawn into the bound
 * SurfaceViewRenderer, and the first remote audio track is kept for startListen. loadData must run
 * before play, the talk and listen calls, and destory, because they all use the AudioManager it
 * fetches.
 */
package com.syvazo.module_dscam.player.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.services.kinesisvideo.model.ChannelRole;
import com.amazonaws.services.kinesisvideo.model.ResourceEndpointListItem;
import com.amazonaws.services.kinesisvideosignaling.model.IceServer;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.webrtc.auth.CustomCriedentialProvider;
import com.syvazo.module_dscam.player.webrtc.signaling.SignalingListener;
import com.syvazo.module_dscam.player.webrtc.signaling.model.Event;
import com.syvazo.module_dscam.player.webrtc.signaling.model.Message;
import com.syvazo.module_dscam.player.webrtc.signaling.tyrus.SignalingServiceWebSocketClient;
import com.syvazo.module_dscam.player.webrtc.utils.AwsV4Signer;
import com.syvazo.module_dscam.player.webrtc.webrtc.KinesisVideoPeerConnection;
import com.syvazo.module_dscam.player.webrtc.webrtc.KinesisVideoSdpObserver;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

/**
 * Drives BasePlayer's status through switchStatusTo with codes 0 to 6; isPlaying treats codes 2
 * and 3 as playing, and the ICE callbacks move the status to 3 or 6 on their own after play has
 * returned.
 */
public class DsCamWebRTCPlayer extends BasePlayer {

    private Context context;
    private Device device;

    private String TAG = "webrtc";
    /**
     * Prefix added to every log message so lines from this class can be told apart under the
     * shared tag.
     */
    private String clazz = "DsCamWebRTCPlayer-->";

    //master is ipc,used to stream(send audio and video) to viewer
    private boolean master = false;

    /**
     * Both flags are passed straight to DefaultVideoEncoderFactory in initPeerConnectionFactory.
     */
    private static final boolean ENABLE_INTEL_VP8_ENCODER = true;
    private static final boolean ENABLE_H264_HIGH_PROFILE = true;
    /**
     * Static, so every player instance shares one signaling socket: each successful
     * initWsConnection replaces it, and destory on any instance disconnects it and sets it to null
     * for all of them.
     */
    private static volatile SignalingServiceWebSocketClient client;
    private static final String LOCAL_MEDIA_STREAM_LABEL = "KvsLocalMediaStream";
    private static final String AudioTrackID = "KvsAudioTrack";

    /**
     * Overwritten by Builder.build with whatever channel name was supplied, including null.
     */
    private String channelName = "test-ipc-signaling-channel222";
    /**
     * Used for the channel lookup in play, for the STUN host name and as the signing region.
     */
    private String mRegion = "ap-southeast-1";
    /**
     * A new random UUID on each play; it goes into the viewer URL, the offer, outgoing ICE
     * messages and the data channel label.
     */
    private String mClientId;
    private String mWssEndpoint;
    private String mChannelArn;
    /**
     * These four lists run in parallel: initParms appends one entry to each per ICE server in the
     * same order, so index j refers to the same server in every list.
     */
    ArrayList<String> mUserNames = null;
    ArrayList<String> mPasswords = null;
    ArrayList<Integer> mTTLs = null;
    ArrayList<List<String>> mUrisList = null;

    /**
     * Rebuilt by initParms on each play, with the STUN entry first and then one entry per TURN
     * server; createLocalPeerConnection reads it.
     */
    private final List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();
    private EglBase rootEglBase = null;
    private PeerConnectionFactory peerConnectionFactory;
    private VideoCapturer videoCapturer;


    private SurfaceViewRenderer playView;

    private AudioTrack localAudioTrack;    //local talking
    private AudioTrack remoteAudioTrack;   //remote listening
    private AudioManager audioManager;

    private AWSCredentials mCreds = null;
    private PeerConnection localPeer;
    private DataChannel localDataChannel;
    private String recipientClientId;
    /**
     * Maps a remote client id to the peer connection once that sender's SDP answer has been
     * applied; if an id is present here, its ICE candidates can be added directly.
     */
    private HashMap<String, PeerConnection> peerConnectionFoundMap = new HashMap<>();
    /**
     * Holds candidates, in arrival order, that came from a sender before its answer;
     * handlePendingIceCandidates drains each queue and removes its entry.
     */
    private HashMap<String, Queue<IceCandidate>> pendingIceCandidatesMap = new HashMap<>();


    private boolean isTalking = false;
    private boolean isListening = false;

    /**
     * Captured in loadData and put back in destory, because startListen and stopListen change the
     * mode and the speakerphone.
     */
    private int originalAudioMode;
    private boolean originalSpeakerphoneOn;

    /**
     * A zero-length array used only as a monitor for getSnapshot.
     */
    private byte[] snapkcpLock = new byte[0];

    /**
     * Sets only the channel name, context and device; everything else is filled in later by
     * loadData and play.
     */
    public static final class Builder {
        private String channelName;
        private Context context;
        private Device device;

        private Builder() {
        }

        public static Builder newPlayer() {
            return new Builder();
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder withDevice(Device device) {
            this.device = device;
            return this;
        }

        public DsCamWebRTCPlayer build() {
            DsCamWebRTCPlayer dsCamWebRTCPlayer = new DsCamWebRTCPlayer();
            dsCamWebRTCPlayer.channelName = channelName;
            dsCamWebRTCPlayer.context = context;
            dsCamWebRTCPlayer.device = device;
            return dsCamWebRTCPlayer;
        }
    }

    /**
     * Only a SurfaceViewRenderer is kept for rendering; any other view type is still passed to the
     * base class but leaves playView unchanged.
     */
    @Override
    public void bindView(View playView) {
        super.bindView(playView);
        if (playView instanceof SurfaceViewRenderer) {
            this.playView = (SurfaceViewRenderer) playView;
        }
    }

    @Override
    public void changeBindView(View playView) {
        super.changeBindView(playView);
        if (playView instanceof SurfaceViewRenderer) {
            this.playView = (SurfaceViewRenderer) playView;
        }

    }

    @Override
    public void loadData() {
        super.loadData();
        KVSClientManager.init(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        originalAudioMode = audioManager.getMode();
        originalSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        switchStatusTo(0);
        switchStatusTo(1);
    }

    @Override
    public void play(IDefaultCallBack callBack) {
        play(0, callBack);
    }

    @Override
    public void play(int videoType, final IDefaultCallBack callBack) {
        super.play(videoType, callBack);

        KVSClientManager.getInstance().updateSignalingChannelInfo(mRegion, channelName, ChannelRole.VIEWER, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                // The order matters: initParms fills the ICE servers and the endpoint, the factory
                // must exist before the audio track is created, the renderer needs the EglBase
                // made by the factory step, and initWsConnection builds the peer connection from
                // all of these when it sends the offer.
                initParms();
                initPeerConnectionFactory();
                initAudioCapturer();
                initSurfaceView();
                // A signaling socket that could not be opened fails the play, as a failed channel
                // lookup does.
                if (!initWsConnection()) {
                    onError(-1, "signaling connect failed");
                    return;
                }
                switchStatusTo(2);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                switchStatusTo(5);
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void pausePlay() {
        switchStatusTo(4);
    }

    @Override
    public void resumePlay() {
        switchStatusTo(2);
    }

    @Override
    public void startTalk(IDefaultCallBack callBack) {
        super.startTalk(callBack);
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(true);
            isTalking = true;
            callBack.onSuccess();
        } else {
            isTalking = false;
            callBack.onError(0, "localAudioTrack is null");
        }
    }

    @Override
    public void stopTalk() {
        super.stopTalk();
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(false);
        }
        isTalking = false;
    }

    @Override
    public void startListen(IDefaultCallBack callBack) {
        super.startListen(callBack);
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setEnabled(true);
            remoteAudioTrack.setVolume(10);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            isListening = true;
            callBack.onSuccess();
        } else {
            isListening = false;
            callBack.onError(0, "remoteAudioTrack is null");
        }
    }

    @Override
    public void stopListen() {
        super.stopListen();
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setEnabled(false);
            remoteAudioTrack.setVolume(10);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        isListening = false;
    }

    @Override
    public boolean isConnect() {
        return super.isConnect();
    }

    @Override
    public boolean isPlaying() {
        synchronized (this) {
            return currentStatus == 3 || currentStatus == 2;
        }
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public boolean isListening() {
        return isListening;
    }

    /**
     * Collects the ICE servers, the WSS endpoint and the channel ARN that KVSClientManager fetched
     * during play, then rebuilds peerIceServers. For example, two TURN servers from the lookup
     * give three entries: STUN first, then the two TURN servers.
     */
    private void initParms() {
        // A new id on each play, so each session signs and sends as a different viewer client.
        mClientId = UUID.randomUUID().toString();
        mUserNames =  new ArrayList<>();
        mPasswords = new ArrayList<>();
        mTTLs = new ArrayList<>();
        mUrisList = new ArrayList<>();

        //setICEServers
        List<IceServer> mIceServerList =  KVSClientManager.getInstance().getIceServerList();
        if (mIceServerList != null && mIceServerList.size() > 0) {
            for (IceServer iceServer : mIceServerList) {
                mUserNames.add(iceServer.getUsername());
                mPasswords.add(iceServer.getPassword());
                mTTLs.add(iceServer.getTtl());
                mUrisList.add(iceServer.getUris());
            }
        }

        //set endpoint for WebSocket
        List<ResourceEndpointListItem> mEndpointList = KVSClientManager.getInstance().getEndpointList();
        if (mEndpointList != null) {
            // If several endpoints report the WSS protocol, the last one wins; if there are none,
            // mWssEndpoint keeps its earlier value, which is null on the first play.
            for (ResourceEndpointListItem endpoint : mEndpointList) {
                if (endpoint.getProtocol().equals("WSS")) {
                    mWssEndpoint = endpoint.getResourceEndpoint();
                }
            }
        }

        //set channel arn
        mChannelArn = KVSClientManager.getInstance().getChannelArn();

        //set webrtc IceServer for PeerConnection
        // First, we initiate the stun server

        PeerConnection.IceServer stun = PeerConnection.IceServer.builder(String.format("stun:stun.kinesisvideo.%s.amazonaws.com:443", mRegion)).createIceServer();
        // Cleared first so that calling play again does not pile up servers from earlier sessions.
        peerIceServers.clear();
        peerIceServers.add(stun);

        // Second, if TURN servers become available we initiate the TURN server(s)
        if (mUrisList != null) {
            // Index j reads the same server from the username, password and URI lists, which were
            // filled together above.
            for (int j=0; j<mUrisList.size(); j++) {
                // Each URI of the server is passed as a separate URL. For example,
                // ["turn:a", "turns:b"] gives two URLs for the same TURN server.
                PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(mUrisList.get(j))
                        .setUsername(mUserNames.get(j))
                        .setPassword(mPasswords.get(j))
                        .createIceServer();
                FileLog.d(TAG, clazz + "initParms: add IceServer details (TURN) = " + iceServer.urls);
                peerIceServers.add(iceServer);
            }
        }
    }


    /**
     * Creates a new EglBase each time. The decoder factory gets its context so that decoded frames
     * can be drawn by the renderer that initSurfaceView sets up on the same context. The global
     * initialize call has to come before the factory builder.
     */
    private void initPeerConnectionFactory() {
        // Initialize the PeerConnectionFactory globals.
        rootEglBase = EglBase.create();
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        );

        // Peer connection factory to provide EGL base context with video codec parameters
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(
                        rootEglBase.getEglBaseContext(),
                        ENABLE_INTEL_VP8_ENCODER,
                        ENABLE_H264_HIGH_PROFILE))
                .createPeerConnectionFactory();
    }

    private void initAudioCapturer() {
        // Empty constraints leave the default audio processing; the track is later added to the
        // peer and disabled there until startTalk.
        AudioSource audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localAudioTrack = peerConnectionFactory.createAudioTrack(AudioTrackID, audioSource);

    }

    @Override
    public void getSnapshot() {
        EglRenderer.FrameListener finalListener;
        synchronized (snapkcpLock) {
            finalListener = null;
            EglRenderer.FrameListener listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(final Bitmap bitmap) {
                    playView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            playView.removeFrameListener(finalListener);
                        }
                    });
                    if (bitmap != null) {
                        FileLog.i(TAG, "get snap by network success");
                        for (IDefaultCallBack2<Bitmap> bitmapIDefaultCallBack2 : snapshotCallBack) {
                            bitmapIDefaultCallBack2.onSuccess(bitmap);
                        }
                    } else {
                        FileLog.i(TAG, "get snap by network fail");
                        for (IDefaultCallBack2<Bitmap> bitmapIDefaultCallBack2 : snapshotCallBack) {
                            bitmapIDefaultCallBack2.onError(0, "network snap is null");
                        }
                    }
                }
            };
            playView.addFrameListener(listener, 1.0f);
        }
    }

    private void initSurfaceView() {
        // Releasing first lets a view that was set up by an earlier play be bound to the new
        // EglBase context; if no view is bound, this step is skipped.
        if (playView != null) {
            playView.release();
            playView.init(rootEglBase.getEglBaseContext(), null);
        }
    }

    private boolean initWsConnection() {

        String mIpcEndpoint = mWssEndpoint + "?X-Amz-ChannelARN=" + mChannelArn;
        String viewEndpoint = mWssEndpoint + "?X-Amz-ChannelARN=" + mChannelArn + "&X-Amz-ClientId=" + mClientId;

        // Credentials are fetched again on each connect, so refreshed session credentials are used
        // for the signature.
        mCreds = CustomCriedentialProvider.getCredentialProvider(context).getCredentials();
        URI signedUri =  this.getSignedUri(mIpcEndpoint, viewEndpoint);
        String strUri = signedUri.toString();

        if (strUri != null) {
            try {
                // The constructor opens the socket. If it throws, client keeps its previous value,
                // so no offer is sent and the connection is reported as failed.
                client = new SignalingServiceWebSocketClient(strUri, signalingListener, Executors.newFixedThreadPool(10));
                FileLog.d(TAG, clazz + "initWsConnection: Client connection " + ((client.isOpen()) ? "Successful" : "Failed"));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The offer is sent only if the socket reports open; otherwise the failure is logged
            // here and the false return makes play report an error.
            if (isValidClient()) {
                FileLog.d(TAG, clazz + "initWsConnection: Client connected to Signaling service " + client.isOpen());
                if (!master) {
                    FileLog.d(TAG, clazz + "initWsConnection: Signaling service is connected: Sending offer as viewer to remote peer");
                    createSdpOffer();
                }
            } else {
                FileLog.e(TAG, clazz + "initWsConnection: Error in connecting to signaling service");
            }
        }
        return isValidClient();
    }

    private boolean isValidClient() {
        return (client != null && client.isOpen());
    }

    private URI getSignedUri(String mIpcEndpoint, String viewEndpoint) {
        // Both branches sign with the same key, secret, base endpoint and region and differ only
        // in the URL. An empty session token is passed when the credentials carry none.
        return master ? AwsV4Signer.sign(URI.create(mIpcEndpoint),
                mCreds.getAWSAccessKeyId(),
                mCreds.getAWSSecretKey(),
                (mCreds instanceof AWSSessionCredentials) ? ((AWSSessionCredentials) mCreds).getSessionToken() : "",
                URI.create(mWssEndpoint),
                mRegion)
                :AwsV4Signer.sign(URI.create(viewEndpoint),
                mCreds.getAWSAccessKeyId(),
                mCreds.getAWSSecretKey(),
                (mCreds instanceof AWSSessionCredentials) ? ((AWSSessionCredentials) mCreds).getSessionToken() : "",
                URI.create(mWssEndpoint),
                mRegion);
    }

    /**
     * Asks to receive both video and audio, and sends the offer over signaling tagged with this
     * client's id as soon as it has been created and the local description has been set.
     */
    private void createSdpOffer() {
        MediaConstraints sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        // The peer connection is created here on first use; a peer kept from an earlier call is
        // reused, because only destory sets it back to null.
        if(localPeer==null){
            Log.w(TAG, clazz + "createSdpOffer: localPeer is null,start create.");
            createLocalPeerConnection();
        }
        localPeer.createOffer(new KinesisVideoSdpObserver() {
            @Override
            public void onCreateSuccess(final org.webrtc.SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                // Setting the local description is what starts ICE gathering, and the gathered
                // candidates are sent from the onIceCandidate observer in
                // createLocalPeerConnection.
                localPeer.setLocalDescription(new KinesisVideoSdpObserver(), sessionDescription);
                Message sdpOfferMessage = Message.createOfferMessage(sessionDescription, mClientId);
                if(isValidClient()) {
                    client.sendSdpOffer(sdpOfferMessage);
                }
            }
        }, sdpMediaConstraints);
    }

    /**
     * Receives the decoded signaling messages from the shared client; candidates and answers meet
     * through peerConnectionFoundMap and pendingIceCandidatesMap.
     */
    final SignalingListener signalingListener = new SignalingListener() {
        private String TAG = this.getClass().getSimpleName();

        @Override
        public void onSdpOffer(Event offerEvent) {
            FileLog.d(TAG, clazz + "SignalingListener onSdpOffer: Received SDP Offer: Setting Remote Description ");
            String sdp = Event.parseOfferEvent(offerEvent);
            localPeer.setRemoteDescription(new KinesisVideoSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, sdp));
            recipientClientId = offerEvent.getSenderClientId();
            FileLog.d(TAG, clazz + "SignalingListener: Received SDP offer for client ID: " + recipientClientId + ".Creating answer");
        }

        @Override
        public void onSdpAnswer(Event answerEvent) {
            FileLog.d(TAG, clazz + "SignalingListener onSdpAnswer: SDP answer received from signaling");
            String sdp = Event.parseSdpEvent(answerEvent);
            SessionDescription sdpAnswer = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
            localPeer.setRemoteDescription(new KinesisVideoSdpObserver(), sdpAnswer);
            FileLog.d(TAG, clazz + "SignalingListener: Answer Client ID: " + answerEvent.getSenderClientId());
            peerConnectionFoundMap.put(answerEvent.getSenderClientId(), localPeer);
            handlePendingIceCandidates(answerEvent.getSenderClientId());
        }

        @Override
        public void onIceCandidate(Event message) {
            FileLog.d(TAG, clazz + "SignalingListener onIceCandidate: Received IceCandidate from remote ");
            final IceCandidate iceCandidate = Event.parseIceCandidate(message);
            if (iceCandidate == null) {
                FileLog.e(TAG, clazz + "SignalingListener: Invalid Ice candidate");
                return;
            }
            checkAndAddIceCandidate(message, iceCandidate);
        }

        @Override
        public void onError(Event errorMessage) {
            FileLog.e(TAG, clazz + "SignalingListener onError: Received error message" + errorMessage);
        }

        @Override
        public void onException(Exception e) {
            FileLog.e(TAG, clazz + "SignalingListener onException: Signaling client returned exception " + e.getMessage());
        }
    };

    /**
     * Create Ice Candidate Message
     *
     * @param iceCandidate
     * @return The IceCandidate message in Message format
     */
    private Message createIceCandidateMessage(IceCandidate iceCandidate) {
        String sdpMid = iceCandidate.sdpMid;
        int sdpMLineIndex = iceCandidate.sdpMLineIndex;
        String sdp = iceCandidate.sdp;

        String candidateJson = "{\"candidate\":\"" + sdp + "\",\"sdpMid\":\""
                + sdpMid + "\",\"sdpMLineIndex\":" + sdpMLineIndex + "}";

        // As a viewer this always sends mClientId as the sender.
        final String senderClientId = master ? "" : mClientId;
        return new Message("ICE_CANDIDATE", recipientClientId, senderClientId,
                new String(Base64.encode(candidateJson.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
    }

    /**
     * Configures bundling of all media onto one transport, Unified Plan semantics, continuous
     * candidate gathering, an ECDSA certificate, required RTCP muxing and TCP candidates, then
     * adds the data channel and the audio track so that the offer includes both.
     */
    private void createLocalPeerConnection() {
        Log.d(TAG, clazz + "createLocalPeerConnection: ");
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;

        KinesisVideoPeerConnection localPeerConnectionObserver = new KinesisVideoPeerConnection() {

            @Override
            public void onIceCandidate(final IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                /* After local peer is created, as and when Ice candidates are received
                   they need to be sent to the peer through signaling. So the onIceCandidate()
                   callback is received here, create a message (local peer) and invoke signaling send */
                Message message = createIceCandidateMessage(iceCandidate);
                FileLog.d(TAG, clazz + "createLocalPeerConnection onIceCandidate: Sending IceCandidate to remote peer " + iceCandidate.toString());
                client.sendIceCandidate(message);
            }

            @Override
            public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);
                if(statuslistener==null){
                    return;
                }
                if (PeerConnection.IceConnectionState.CONNECTED == iceConnectionState) {
                    switchStatusTo(3);
                } else if (PeerConnection.IceConnectionState.FAILED == iceConnectionState || PeerConnection.IceConnectionState.DISCONNECTED == iceConnectionState
                        || PeerConnection.IceConnectionState.CLOSED == iceConnectionState) {
                    switchStatusTo(6);
                    statuslistener.onError(0, "IceConnection error:"+iceConnectionState);
                }
            }

            @Override
            public void onAddStream(final MediaStream mediaStream) {
                super.onAddStream(mediaStream);
                FileLog.d(TAG, clazz + "createLocalPeerConnection onAddStream: Adding remote video stream (and audio) to the view");
                addRemoteStreamToVideoView(mediaStream);
            }

            @Override
            public void onDataChannel(final DataChannel dataChannel) {
                super.onDataChannel(dataChannel);
                dataChannel.registerObserver(new DataChannel.Observer() {
                    @Override
                    public void onBufferedAmountChange(long l) {

                    }

                    @Override
                    public void onStateChange() {
                        FileLog.d(TAG, clazz + "createLocalPeerConnection DataChannel.Observer onStateChange: Remote Data Channel onStateChange: state: " + dataChannel.state().toString());
                    }

                    @Override
                    public void onMessage(final DataChannel.Buffer buffer) {
                        byte[] bytes = null;
                        if (buffer.data.hasArray()) {
                            bytes = buffer.data.array();
                        } else {
                            bytes = new byte[buffer.data.remaining()];
                            buffer.data.get(bytes);
                        }
                        FileLog.d(TAG, clazz + "createLocalPeerConnection DataChannel.Observer onMessage: New message from peer, check notification." + new String(bytes, Charset.defaultCharset()));
                    }
                });
            }
        };
        // One stats snapshot is requested right after creation and each entry is logged.
        localPeer = peerConnectionFactory.createPeerConnection(rtcConfig, localPeerConnectionObserver);
        if(localPeer!=null){
            localPeer.getStats(new RTCStatsCollectorCallback() {
                @Override
                public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                    Map<String, RTCStats> statsMap = rtcStatsReport.getStatsMap();
                    Set<Map.Entry<String, RTCStats>> entries = statsMap.entrySet();
                    for(Map.Entry<String, RTCStats> entry:entries){
                        FileLog.d(TAG, clazz + "createLocalPeerConnection RTCStatsCollectorCallback onStatsDelivered: Stats: " + entry.getKey()+" ," + entry.getValue());
                    }
                }
            });
        }

        // Both are added before createOffer runs, so the offer describes a data channel and an
        // outgoing audio section.
        addDataChannelToLocalPeer();
        addStreamToLocalPeer();
    }

    private void addDataChannelToLocalPeer() {
        FileLog.d(TAG, clazz + "addDataChannelToLocalPeer");
        // The label carries this session's client id; the default Init settings are used.
        localDataChannel = localPeer.createDataChannel("data-channel-of-" + mClientId, new DataChannel.Init());
        localDataChannel.registerObserver(new DataChannel.Observer() {
            @Override
            public void onBufferedAmountChange(long l) {
                FileLog.d(TAG, clazz + "addDataChannelToLocalPeer DataChannel.Observer onBufferedAmountChange: Local Data Channel onBufferedAmountChange called with amount " + l);
            }

            @Override
            public void onStateChange() {
                FileLog.d(TAG, clazz + "addDataChannelToLocalPeer DataChannel.Observer onStateChange: Local Data Channel onStateChange: state: " + localDataChannel.state().toString());
            }

            @Override
            public void onMessage(final DataChannel.Buffer buffer) {
                //This channel is send only
            }
        });
    }

    /**
     * Add the stream to the localPeer
     */
    private void addStreamToLocalPeer() {
        //creating local mediaStream
        MediaStream stream = peerConnectionFactory.createLocalMediaStream(LOCAL_MEDIA_STREAM_LABEL);
        // If the track cannot be added, the stream stays empty and the check below skips adding it
        // to the peer.
        if (!stream.addTrack(localAudioTrack)) {
            FileLog.e(TAG, clazz + "addStreamToLocalPeer: Add audio track failed");
        }

        if (stream.audioTracks.size() > 0) {
            // Unified Plan takes tracks rather than whole streams; passing the stream id lets the
            // remote side group the track under that stream.
            localPeer.addTrack(stream.audioTracks.get(0), Collections.singletonList(stream.getId()));
            FileLog.d(TAG, clazz + "addStreamToLocalPeer: Sending audio track ");
        }

        // disable the talking as default
        localAudioTrack.setEnabled(false);
    }

    /**
     * Adds each queued candidate in arrival order, removing it only after the add, then drops the
     * map entry so later candidates go straight to the peer. If nothing is queued, only the entry
     * is removed.
     */
    private void handlePendingIceCandidates(String clientId) {
        FileLog.d(TAG, clazz + "handlePendingIceCandidates: Pending ice candidates found? " + pendingIceCandidatesMap.get(clientId));
        Queue<IceCandidate> pendingIceCandidatesQueueByClientId = pendingIceCandidatesMap.get(clientId);
        while (pendingIceCandidatesQueueByClientId != null && !pendingIceCandidatesQueueByClientId.isEmpty()) {
            final IceCandidate iceCandidate = pendingIceCandidatesQueueByClientId.peek();
            final PeerConnection peerConnection = peerConnectionFoundMap.get(clientId);
            final boolean addIce = peerConnection.addIceCandidate(iceCandidate);
            FileLog.d(TAG, clazz + "handlePendingIceCandidates: Added ice candidate after SDP exchange " + iceCandidate + " " + ((addIce) ? "Successfully" : "Failed"));
            pendingIceCandidatesQueueByClientId.remove();
        }
        pendingIceCandidatesMap.remove(clientId);
    }

    /**
     * Add IceCandidate to the peer connection
     *
     * @param message
     * @param iceCandidate
     */
    private void checkAndAddIceCandidate(final Event message, final IceCandidate iceCandidate) {
        if (!peerConnectionFoundMap.containsKey(message.getSenderClientId())) {
            FileLog.d(TAG, clazz + "checkAndAddIceCandidate: SDP exchange is not complete. Ice candidate " + iceCandidate + " + added to pending queue");
            //If the offer or answer has not been received and remote description is not set
            //Early ice candidates need to be queue so they can be added once the SDP exchange is done
            if (pendingIceCandidatesMap.containsKey(message.getSenderClientId())) {
                Queue<IceCandidate> pendingIceCandidatesQueueByClientId = pendingIceCandidatesMap.get(message.getSenderClientId());
                pendingIceCandidatesQueueByClientId.add(iceCandidate);
                pendingIceCandidatesMap.put(message.getSenderClientId(), pendingIceCandidatesQueueByClientId);
            } else {
                Queue<IceCandidate> pendingIceCandidatesQueueByClientId = new LinkedList<>();
                pendingIceCandidatesQueueByClientId.add(iceCandidate);
                pendingIceCandidatesMap.put(message.getSenderClientId(), pendingIceCandidatesQueueByClientId);
            }
        } else {
            FileLog.d(TAG, clazz + "checkAndAddIceCandidate: Peer connection found already");
            PeerConnection peerConnection = peerConnectionFoundMap.get(message.getSenderClientId());
            boolean addIce = peerConnection.addIceCandidate(iceCandidate);
            FileLog.d(TAG, clazz + "checkAndAddIceCandidate: Added ice candidate " + iceCandidate + " " + ((addIce) ? "Successfully" : "Failed"));
        }
    }

    /**
     * Add the remote video and audio stream to the video view
     *
     * @param stream
     */
    private void addRemoteStreamToVideoView(MediaStream stream) {
        FileLog.d(TAG, clazz + "addRemoteStreamToVideoView: " + stream.toString());

        //get first video and audio track in the stream
        VideoTrack remoteVideoTrack = (stream.videoTracks != null && stream.videoTracks.size() > 0) ? stream.videoTracks.get(0) : null;
        remoteAudioTrack = (stream.audioTracks != null && stream.audioTracks.size() > 0) ? stream.audioTracks.get(0) : null;
        if (remoteAudioTrack != null) {
            FileLog.d(TAG, clazz + "remoteAudioTrack received: State=" + remoteAudioTrack.state().name());
        }


        if (remoteVideoTrack != null) {
            //Pass the remote video track as an input to surface view for rendering
            remoteVideoTrack.addSink(playView);
        } else {
            FileLog.e(TAG, clazz + "Error in setting remote track");
        }
    }


    @Override
    public void destory() {
        switchStatusTo(5);
        stopTalk();
        stopListen();
        audioManager.setMode(originalAudioMode);
        audioManager.setSpeakerphoneOn(originalSpeakerphoneOn);
        if (playView != null) {
            playView.release();
        }
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
        if (localPeer != null) {
            localPeer.dispose();
            localPeer = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }

        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                FileLog.e(TAG, "Failed to stop webrtc video capture:" + e.getLocalizedMessage());
            }
            videoCapturer = null;
        }

        if (client != null) {
            client.disconnect();
            client = null;
        }

        // Cleared so that a later play on this instance does not match old sender ids or replay
        // stale candidates.
        peerConnectionFoundMap.clear();
        pendingIceCandidatesMap.clear();
        super.destory();
    }
}
