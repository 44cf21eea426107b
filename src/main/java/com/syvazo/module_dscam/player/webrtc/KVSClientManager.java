package com.syvazo.module_dscam.player.webrtc;

import android.content.Context;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.kinesisvideo.AWSKinesisVideoClient;
import com.amazonaws.services.kinesisvideo.model.ChannelRole;
import com.amazonaws.services.kinesisvideo.model.DescribeSignalingChannelRequest;
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointRequest;
import com.amazonaws.services.kinesisvideo.model.ResourceEndpointListItem;
import com.amazonaws.services.kinesisvideo.model.SingleMasterChannelEndpointConfiguration;
import com.amazonaws.services.kinesisvideosignaling.model.IceServer;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.webrtc.auth.CustomCriedentialProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looks up a camera's Kinesis Video signalling channel: its ARN and its WSS/HTTPS endpoints for a
 * role, kept for the player to read. The lookup runs off the calling thread; the callback reports
 * the outcome. The signalling API's ICE servers are kept here too (only the STUN server is used
 * while the list is empty).
 */
public class KVSClientManager {

    private static final String TAG = "webrtc";
    private static volatile KVSClientManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile String channelArn;
    private volatile List<ResourceEndpointListItem> endpointList = new ArrayList<>();
    private volatile List<IceServer> iceServerList = new ArrayList<>();

    private KVSClientManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (KVSClientManager.class) {
                if (instance == null) {
                    instance = new KVSClientManager(context);
                }
            }
        }
    }

    public static KVSClientManager getInstance() {
        return instance;
    }

    public void updateSignalingChannelInfo(String region, String channelName, ChannelRole role, IDefaultCallBack callBack) {
        executor.submit(() -> {
            try {
                AWSKinesisVideoClient client = new AWSKinesisVideoClient(CustomCriedentialProvider.getCredentialProvider(context));
                client.setRegion(Region.getRegion(Regions.fromName(region)));
                String arn = client.describeSignalingChannel(new DescribeSignalingChannelRequest().withChannelName(channelName))
                        .getChannelInfo().getChannelARN();
                List<ResourceEndpointListItem> endpoints = client.getSignalingChannelEndpoint(new GetSignalingChannelEndpointRequest()
                        .withChannelARN(arn)
                        .withSingleMasterChannelEndpointConfiguration(new SingleMasterChannelEndpointConfiguration()
                                .withProtocols("WSS", "HTTPS").withRole(role))).getResourceEndpointList();
                channelArn = arn;
                endpointList = endpoints;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            } catch (Exception e) {
                FileLog.e(TAG, "updateSignalingChannelInfo: " + e.getMessage());
                if (callBack != null) {
                    callBack.onError(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public String getChannelArn() {
        return channelArn;
    }

    public List<ResourceEndpointListItem> getEndpointList() {
        return endpointList;
    }

    public List<IceServer> getIceServerList() {
        return iceServerList;
    }
}
