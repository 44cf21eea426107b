/*
 * Wraps the Hue SDK to find, connect to and control one bridge and its lights for an Android UI.
 * Discovery results, connection events and the outcome of each light or bridge update arrive on
 * SDK callbacks. Each is re-posted to the UI thread through the context given to init, then handed
 * to whatever listener the caller registered. One Bridge and one BridgeDiscovery are held at a
 * time. Connecting stops discovery and tears down the previous bridge, and starting discovery
 * disconnects first. init has to run before any connect so the SDK storage location is set.
 */
package com.syvazo.module.hue;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.model.HueEntry;
import com.syvazo.util.DDLog;
import com.philips.lighting.hue.sdk.wrapper.Persistence;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeStateUpdatedEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent;
import com.philips.lighting.hue.sdk.wrapper.connection.FoundDevicesCallback;
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery;
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscoveryCallback;
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscoveryResult;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeBuilder;
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ClipResponse;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightState;
import com.philips.lighting.hue.sdk.wrapper.knownbridges.KnownBridge;
import com.philips.lighting.hue.sdk.wrapper.knownbridges.KnownBridges;
import com.philips.lighting.hue.sdk.wrapper.utilities.HueColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BridgeModule implements IBridge {

    private String TAG = "hue";

    static {
        // Static initializers run in textual order, so the native library is loaded before
        // INSTANCE below is constructed.
        System.loadLibrary("huesdk");
    }

    /**
     * Eagerly created singleton; every caller of getInstance shares the bridge, discovery,
     * listener and name fields below.
     */
    private static BridgeModule INSTANCE = new BridgeModule();

    public static BridgeModule getInstance() {
        if (INSTANCE == null) INSTANCE = new BridgeModule();
        return INSTANCE;
    }

    /**
     * Must be an Activity: every callback casts it to Activity to run listeners on the UI thread.
     * It stays null until init is called.
     */
    private Context mContext;
    /**
     * The only bridge being managed. It is replaced on each connectToBridge, stays null until the
     * first connect, and is kept after disconnect.
     */
    private Bridge bridge;
    private BridgeDiscovery bridgeDiscovery;

    private String bridgeIpAddress = "";
    private String bridgeName = "";

    /**
     * Bridge details from a server response. getCurrentBridgeId falls back to its pid when the
     * current bridge has no identifier.
     */
    private HueEntry.ResultBean bridgeRomoteInfo;

    /**
     * Forwards each connection event to the current OnBridgeConnectCallback on the UI thread. When
     * no listener is set, events are only logged.
     */
    private BridgeConnectionCallback bridgeConnectionCallback = new BridgeConnectionCallback() {
        @Override
        public void onConnectionEvent(final BridgeConnection bridgeConnection, final ConnectionEvent connectionEvent) {
            DDLog.i(TAG, "Connection event: " + connectionEvent);

            // The listener field is read when the event arrives, so a later connect with a new
            // listener redirects events from then on.
            if (BridgeModule.this.onBridgeConnectCallback != null) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeModule.this.onBridgeConnectCallback.onConnectionEvent(bridgeConnection, connectionEvent);
                    }
                });

            }
        }

        @Override
        public void onConnectionError(BridgeConnection bridgeConnection, List<HueError> list) {

            // Here you receive notifications that there was a connection problem
            // A description of the problem is included in the List of HueErrors
        }
    };

    /**
     * Forwards every state update, whatever its type, to the listener on the UI thread. The switch
     * only marks the INITIALIZED and LIGHTS_AND_GROUPS cases and takes no action.
     */
    private BridgeStateUpdatedCallback bridgeStateUpdatedCallback = new BridgeStateUpdatedCallback() {
        @Override
        public void onBridgeStateUpdated(final Bridge bridge, final BridgeStateUpdatedEvent bridgeStateUpdatedEvent) {
            DDLog.i(TAG, "Bridge state updated event: " + bridgeStateUpdatedEvent);
            switch (bridgeStateUpdatedEvent) {
                case INITIALIZED:
                    // The bridge state was fully initialized for the first time.
                    // It is now safe to perform operations on the bridge state.
                    break;
                case LIGHTS_AND_GROUPS:
                    // At least one light has been updated.
                    break;
            }
            if (BridgeModule.this.onBridgeConnectCallback != null) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeModule.this.onBridgeConnectCallback.onBridgeStateUpdated(bridge, bridgeStateUpdatedEvent);
                    }
                });

            }
        }
    };


    /**
     * Replaced by each connect call and shared by both bridge callbacks, so only the most recent
     * listener receives events.
     */
    private OnBridgeConnectCallback onBridgeConnectCallback;


    /**
     * Keeps the context used for UI-thread dispatch, and points SDK persistence at the app's files
     * directory, keyed by package name.
     */
    public void init(Context context) {
        this.mContext = context;
        //初始化存放路径,必须在连接桥接器之前调用
        Persistence.setStorageLocation(context.getFilesDir().getAbsolutePath(), context.getPackageName());
    }

    /**
     * False before the first connect. After that it reflects the SDK's connection state for the
     * last bridge built.
     */
    public boolean isConnected() {
        return bridge != null && bridge.isConnected();
    }

    /**
     * Targets whichever known bridge was connected most recently. With no known bridges the IP is
     * null and connect only logs.
     */
    public void connect(OnBridgeConnectCallback onBridgeConnectCallback) {
        connect(getLastUsedBridgeIp(), onBridgeConnectCallback);
    }

    @Override
    public void connect(String ip, OnBridgeConnectCallback onBridgeConnectCallback) {
        DDLog.d(TAG, "connect: bridgeIp:" + ip);
        this.onBridgeConnectCallback = onBridgeConnectCallback;
        String lastUsedIp = getLastUsedBridgeIp();
        lastUsedIp = ip;

        bridgeIpAddress = lastUsedIp;

        if (!TextUtils.isEmpty(bridgeIpAddress)) {
            connectToBridge(bridgeIpAddress);
        } else {
            DDLog.d(TAG, "connect: bridgeIpAddress null");
        }
    }

    /**
     * Order matters: discovery is stopped and the old bridge disconnected, with its callbacks
     * detached, before the new one is built. This keeps events from a previous bridge or search
     * away from the listeners. The new bridge connects over the local network and reports through
     * the two callbacks above.
     */
    private void connectToBridge(String ipAddr) {

        stopBridgeDiscovery();
        disconnect();

        BridgeBuilder bridgeBuilder = new BridgeBuilder("app name", "device name");
        bridgeBuilder.setIpAddress(ipAddr);
        bridgeBuilder.setConnectionType(BridgeConnectionType.LOCAL);
        bridgeBuilder.setBridgeConnectionCallback(bridgeConnectionCallback);
        bridgeBuilder.addBridgeStateUpdatedCallback(bridgeStateUpdatedCallback);
        bridge = bridgeBuilder.build();
        bridge.connect();
    }

    /**
     * 获取上次连接的桥接器IP
     */
    public String getLastUsedBridgeIp() {

        List<KnownBridge> bridges = KnownBridges.getAll();
        // Returns null on an empty list before Collections.max is reached, since max throws on an
        // empty collection.
        if (bridges.isEmpty()) return null;

        for (KnownBridge knownBridge : bridges) {
            DDLog.d(TAG, "getLastUsedBridgeIp: " + knownBridge.getName() + "/" + knownBridge.getUniqueId() + "/" + knownBridge.getIpAddress());
        }
        // Picks the entry whose getLastConnected compares greatest. For example, with two bridges
        // last connected at times A and B, B being later, B's IP is returned.
        KnownBridge latestBridge = Collections.max(bridges, new Comparator<KnownBridge>() {
            @Override
            public int compare(KnownBridge o1, KnownBridge o2) {
                return o1.getLastConnected().compareTo(o2.getLastConnected());
            }
        });

        return latestBridge.getIpAddress();
    }

    /**
     * Matches on unique id with equals, so case matters. An empty id or no persisted bridges
     * yields false without scanning.
     */
    public boolean checkBridgeWhetherKnow(String bridgeId) {

        if (TextUtils.isEmpty(bridgeId)) return false;
        List<KnownBridge> bridges = KnownBridges.getAll();
        if (bridges.isEmpty()) return false;

        boolean know = false;

        for (KnownBridge knownBridge : bridges) {
            if (bridgeId.equals(knownBridge.getUniqueId())) {
                know = true;
                break;
            }
        }

        return know;
    }

    /**
     * Same lookup as checkBridgeWhetherKnow, but returns the first matching entry, or null.
     */
    public KnownBridge getKnowBridge(String bridgeId) {

        if (TextUtils.isEmpty(bridgeId)) return null;
        List<KnownBridge> bridges = KnownBridges.getAll();
        if (bridges.isEmpty()) return null;

        for (KnownBridge knownBridge : bridges) {
            if (bridgeId.equals(knownBridge.getUniqueId())) {
                return knownBridge;
            }
        }

        return null;
    }

    @Override
    public void disconnect() {

        if (bridge != null) {
            bridge.removeBridgeStatedUpdatedCallback(bridgeStateUpdatedCallback);
            bridge.setBridgeConnectionCallback(null);
            bridge.disconnect();
        }
    }


    @Override
    public void startBridgeDiscovery(OnBridgeDiscoveryCallback onBridgeDiscoveryCallback) {
        this.onBridgeDiscoveryCallback = onBridgeDiscoveryCallback;

        disconnect();
        stopBridgeDiscovery();
        bridgeDiscovery = new BridgeDiscovery();
        bridgeDiscovery.search(BridgeDiscovery.BridgeDiscoveryOption.ALL, this.bridgeDiscoveryCallback);
    }

    @Override
    public void stopBridgeDiscovery() {

        if (bridgeDiscovery != null) {
            bridgeDiscovery.stop();
            bridgeDiscovery = null;
        }

    }

    private OnBridgeDiscoveryCallback onBridgeDiscoveryCallback;


    /**
     * Passes results and return code to the listener on the UI thread for success, stopped and
     * failed searches alike; the branches above take no action.
     */
    private BridgeDiscoveryCallback bridgeDiscoveryCallback = new BridgeDiscoveryCallback() {
        @Override
        public void onFinished(final List<BridgeDiscoveryResult> results, final ReturnCode returnCode) {
            DDLog.d(TAG, "BridgeDiscoveryCallback--> onFinished: returnCode:" + returnCode);

            if (returnCode == ReturnCode.SUCCESS) {

            } else if (returnCode == ReturnCode.STOPPED) {

            } else {
                // Bridge discovery failed.
            }

            if (BridgeModule.this.onBridgeDiscoveryCallback != null) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeModule.this.onBridgeDiscoveryCallback.onFinished(results, returnCode);
                    }
                });
            }
        }
    };


    @Override
    public List<LightPoint> getLightPoints() {

        if (bridge != null && bridge.getBridgeState() != null) {
            return bridge.getBridgeState().getLightPoints();
        }
        return null;
    }

    @Override
    public LightPoint getLightByIdentifier(String id) {

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        List<LightPoint> data = getLightPoints();
        if (data == null) {
            return null;
        }

        for (LightPoint lightPoint : data) {
            if (id.equals(lightPoint.getIdentifier())) {
                return lightPoint;
            }
        }
        return null;
    }


    @Override
    public void setLightColor(int color, final float brightNess, final LightPoint light, final OnBridgeActionCallback bridgeActionCallback) {
        DDLog.d(TAG, "setLightColor: color:" + color + "/brightNess:" + brightNess);

        if (light == null) return;

        int[] rgb = color2rgb(color);

        LightConfiguration lightConfiguration = light.getLightConfiguration();

        final HueColor hueColor = new HueColor(new HueColor.RGB(rgb[0], rgb[1], rgb[2]), lightConfiguration.getModelIdentifier(), lightConfiguration.getSwVersion());
        hueColor.setBrightness(brightNess);

        final LightState lightState = new LightState();
        lightState.setXY(hueColor.getXY().x, hueColor.getXY().y);
        lightState.setBrightness((int) brightNess);

        Log.d(TAG, "setLightColor:hue: " + lightState.getHue());

        // The response is re-posted to the UI thread for both success and failure. On failure
        // every HueError is logged before onFail runs.
        light.updateState(lightState, BridgeConnectionType.LOCAL, new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge bridge, ReturnCode returnCode, List<ClipResponse> clipResponses, List<HueError> errorList) {

                if (returnCode == ReturnCode.SUCCESS) {
                    DDLog.i(TAG, "Changed hue of light " + light.getIdentifier() + " to " + light.getLightState().getHue());
                    if (bridgeActionCallback != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bridgeActionCallback.onSuccess();
                            }
                        });
                    }

                } else {
                    DDLog.e(TAG, "Error changing hue of light " + light.getIdentifier());
                    for (HueError error : errorList) {
                        DDLog.e(TAG, error.toString());
                    }

                    if (bridgeActionCallback != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bridgeActionCallback.onFail(returnCode, errorList);
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Bit offsets of the alpha, red, green and blue bytes in a packed 32-bit ARGB int.
     */
    private static final int alphaMov = 24;
    private static final int redMov = 16;
    private static final int greenMov = 8;
    private static final int blueMov = 0;

    /**
     * Returns {R, G, B}, each in 0..255; for example 0xFF336699 gives {51, 102, 153}. Masking each
     * shifted value with 0xFF keeps only its own byte. Alpha is unpacked but not returned.
     */
    public static int[] color2rgb(int color) {
        int A = (color >>> alphaMov);
        int R = ((color >> redMov) & 0xFF);
        int G = ((color >> greenMov) & 0xFF);
        int B = ((color >> blueMov) & 0xFF);
        return new int[]{R, G, B};
    }

    /**
     * Unpacks the RGB bytes the same way as color2rgb, then converts them with rgb2hsb.
     */
    public static float[] color2hsb(int color) {

        int A = (color >>> alphaMov);
        int R = ((color >> redMov) & 0xFF);
        int G = ((color >> greenMov) & 0xFF);
        int B = ((color >> blueMov) & 0xFF);
        return rgb2hsb(R, G, B);

    }

    /**
     * Returns {hue in degrees 0..360, saturation 0..1, brightness 0..1}, and any component outside
     * 0..255 throws AssertionError. Example: (255, 128, 0) gives max 255 and min 0, so brightness
     * and saturation are both 1.0. Red is max with green >= blue, so hue = 60*128/255, about 30.1.
     */
    public static float[] rgb2hsb(int r, int g, int b) {
        if (r < 0 || r > 255) throw new AssertionError();
        if (g < 0 || g > 255) throw new AssertionError();
        if (b < 0 || b > 255) throw new AssertionError();
        int[] rgb = new int[]{r, g, b};
        // Sorting a separate array yields min and max while r, g and b stay unchanged for the hue
        // branches to compare against max.
        Arrays.sort(rgb);
        int max = rgb[2];
        int min = rgb[0];
        float h, s, br;

        br = max / 255.0f;
        // Black (max 0) gets saturation 0, which also avoids dividing by zero.
        if (max == 0) s = 0;
        else s = (float) (max - min) / max;
        // Greys (max == min) get hue 0, avoiding division by zero in the branches. When red is max
        // but blue exceeds green, 360 is added to keep hue positive: (255, 0, 128) gives 360 -
        // 60*128/255, about 329.9.
        if (max == min) h = 0;
        else if (max == r && g >= b) h = 0 + 60f * (float) (g - b) / (max - min);
        else if (max == r && g < b) h = 360 + 60f * (float) (g - b) / (max - min);
        else if (max == g) h = 120 + 60f * (float) (b - r) / (max - min);
        else if (max == b) h = 240 + 60f * (float) (r - g) / (max - min);
        else h = 0;
        return new float[]{h, s, br};
    }

    @Override
    public void setLightOnOrOff(boolean isOn, final LightPoint light, final OnBridgeActionCallback bridgeActionCallback) {

        DDLog.d(TAG, "setLightOnOrOff: on?" + isOn + "/light:" + (light == null ? null : light.getIdentifier()));

        if (light == null) return;

        final LightState lightState = new LightState();
        lightState.setOn(isOn);

        light.updateState(lightState, BridgeConnectionType.LOCAL, new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge bridge, ReturnCode returnCode, List<ClipResponse> clipResponses, List<HueError> errorList) {
                if (returnCode == ReturnCode.SUCCESS) {
                    DDLog.i(TAG, "Changed on of light " + light.getIdentifier() + " to " + light.getLightState().isOn());
                    if (bridgeActionCallback != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bridgeActionCallback.onSuccess();
                            }
                        });
                    }
                } else {
                    DDLog.e(TAG, "Error changing on of light " + light.getIdentifier());
                    for (HueError error : errorList) {
                        DDLog.e(TAG, error.toString());
                    }

                    if (bridgeActionCallback != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bridgeActionCallback.onFail(returnCode, errorList);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * May be non-null while disconnected, since disconnect keeps the reference.
     */
    public Bridge getCurrentBridge() {
        return bridge;
    }


    /**
     * Prefers the current bridge's identifier when it is non-empty. Otherwise it uses the pid from
     * the server info, or null if none was set.
     */
    public String getCurrentBridgeId() {

        if (null != bridge && !TextUtils.isEmpty(bridge.getIdentifier())) return bridge.getIdentifier();

        if (bridgeRomoteInfo == null) return null;

        return bridgeRomoteInfo.getPid();
    }

    /**
     * 设置当前服务器返回的桥接器信息,并更新桥接器名称
     *
     * @param bridgeRomoteInfo
     */
    public void setBridgeRemoteInfo(HueEntry.ResultBean bridgeRomoteInfo) {
        // A null info clears the name to an empty string; otherwise the name is the info's pname.
        this.bridgeRomoteInfo = bridgeRomoteInfo;
        bridgeName = bridgeRomoteInfo == null ? "" : bridgeRomoteInfo.getPname();
    }

    /**
     * Changes only the locally held name; nothing is sent to the bridge, unlike changeBridgeName.
     */
    public void updateCurrentBridgeName(String name) {
        this.bridgeName = name;
    }

    public String getCurrentBridgeName() {
        return bridgeName;
    }

    /**
     * Returns silently, never calling the listener, when not connected or when the name is empty
     * or under 4 characters. Every response is reported on the UI thread: SUCCESS maps to
     * onSuccess and any other code to onFail. The local bridgeName is not changed here.
     */
    public void changeBridgeName(final String newName, final OnBridgeActionCallback onBridgeActionCallback) {

        if (!isConnected() || TextUtils.isEmpty(newName) || newName.length() < 4) {
            return;
        }

        final BridgeConfiguration bridgeConfiguration = new BridgeConfiguration();
        bridgeConfiguration.setName(newName);

        bridge.updateConfiguration(bridgeConfiguration, BridgeConnectionType.LOCAL, new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge bridge, ReturnCode returnCode, List<ClipResponse> clipResponses, List<HueError> errors) {
                DDLog.d(TAG, "changeBridgeName--> handleCallback: " + returnCode);
                for (HueError hueError : errors) {
                    DDLog.d(TAG, "handleCallback:hueError: " + hueError);
                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onBridgeActionCallback != null) {
                            switch (returnCode) {
                                case SUCCESS:
                                    onBridgeActionCallback.onSuccess();
                                    break;
                                default:
                                    onBridgeActionCallback.onFail(returnCode, errors);
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    public void changeLightName(LightPoint lightPoint, final String newName, final OnBridgeActionCallback onBridgeActionCallback) {

        // Not connected or an empty name returns without calling the listener. Otherwise only the
        // name is sent, and SUCCESS or any other code is reported on the UI thread.
        if (!isConnected()) return;
        if (TextUtils.isEmpty(newName)) return;

        LightConfiguration lightConfiguration = new LightConfiguration();
        lightConfiguration.setName(newName);

        lightPoint.updateConfiguration(lightConfiguration, new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge bridge, ReturnCode returnCode, List<ClipResponse> responses, List<HueError> errors) {
                DDLog.d(TAG, "changeLightName--> handleCallback: " + returnCode);

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onBridgeActionCallback != null) {
                            switch (returnCode) {
                                case SUCCESS:
                                    onBridgeActionCallback.onSuccess();
                                    break;
                                default:
                                    onBridgeActionCallback.onFail(returnCode, errors);
                                    break;
                            }
                        }
                    }
                });
            }
        });

    }


    /**
     * Precondition: connect has built a bridge, since bridge is used directly. The result maps
     * SUCCESS to onSuccess and anything else to onFail, on the UI thread.
     */
    public void deleteLight(LightPoint lightPoint, final OnBridgeActionCallback onBridgeActionCallback) {

        bridge.deleteDevice(lightPoint, new BridgeResponseCallback() {
            @Override
            public void handleCallback(Bridge bridge, ReturnCode returnCode, List<ClipResponse> responses, List<HueError> errors) {
                DDLog.d(TAG, "deleteLight--> handleCallback: " + returnCode);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onBridgeActionCallback != null) {
                            switch (returnCode) {
                                case SUCCESS:
                                    onBridgeActionCallback.onSuccess();
                                    break;
                                default:
                                    onBridgeActionCallback.onFail(returnCode, errors);
                                    break;
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 开始搜索设备
     *
     * @param onFoundDevicesCallback
     */
    public void findLights(final OnFoundDevicesCallback onFoundDevicesCallback) {

        // Without a bridge nothing is searched and the listener is never called.
        if (bridge == null) return;

        // Snapshot of the lights known before the search, used at the end to decide whether
        // anything new appeared.
        final List<Device> oldDevices = new ArrayList<>();

        oldDevices.addAll(bridge.getBridgeState().getLightPoints());

        final List<Device> newDevices = new ArrayList<>();

        bridge.findNewDevices(new FoundDevicesCallback() {
            @Override
            public void onDevicesFound(Bridge bridge, List<Device> devices, List<HueError> errorList) {

                // Each report replaces the list, so at the end it holds only the devices from the
                // latest report.
                newDevices.clear();

                DDLog.d(TAG, "onDevicesFound: ");

                for (Device device : devices) {
                    DDLog.d(TAG, "onDevicesFound: " + device.getName() + "/" + device.getType() + "/" + device.getIdentifier());
                }

                newDevices.addAll(devices);
                if (onFoundDevicesCallback != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFoundDevicesCallback.onDevicesFound(bridge, devices, errorList);
                        }
                    });

                }
            }

            @Override
            public void onDeviceSearchFinished(Bridge bridge, List<HueError> errorList) {

                DDLog.d(TAG, "onDeviceSearchFinished: ");

                boolean hasNewDevice = false;
                // 检查是否有新设备
                if (newDevices != null && newDevices.size() != 0) {

                    for (int i = 0; i < newDevices.size(); i++) {
                        // Compares with the snapshot using the devices' equals. For example, 3 old
                        // lights plus a report of those 3 and one more gives true.
                        if (!oldDevices.contains(newDevices.get(i))) {
                            hasNewDevice = true;
                            break;
                        }
                    }
                }

                if (onFoundDevicesCallback != null) {
                    // Copied into a local that is never reassigned, so the Runnable may capture
                    // it.
                    boolean finalHasNewDevice = hasNewDevice;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFoundDevicesCallback.onDeviceSearchFinished(bridge, errorList, finalHasNewDevice);
                        }
                    });


                }
            }
        });

    }

    /**
     * Listener for findLights. onDevicesFound may run for each report, then onDeviceSearchFinished
     * says whether a device outside the snapshot appeared; both run on the UI thread.
     */
    public interface OnFoundDevicesCallback {
        void onDevicesFound(Bridge bridge, List<Device> devices, List<HueError> errorList);

        void onDeviceSearchFinished(Bridge bridge, List<HueError> errorList, boolean hasNewDevice);
    }


    /**
     * Listener set by connect; both methods are invoked on the UI thread.
     */
    public interface OnBridgeConnectCallback {

        void onConnectionEvent(BridgeConnection bridgeConnection, ConnectionEvent connectionEvent);

        void onBridgeStateUpdated(Bridge bridge, BridgeStateUpdatedEvent bridgeStateUpdatedEvent);
    }

    /**
     * Outcome of one light or bridge update: one of the two methods is called per response, on the
     * UI thread.
     */
    public interface OnBridgeActionCallback {

        void onSuccess();

        void onFail(ReturnCode returnCode, List<HueError> errors);
    }

    /**
     * Receives the full discovery result list and return code when a search ends, on the UI
     * thread.
     */
    public interface OnBridgeDiscoveryCallback {

        void onFinished(List<BridgeDiscoveryResult> results, ReturnCode returnCode);

    }

}
