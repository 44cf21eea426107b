/*
 * Declares the bridge operations the Hue screens call: discovery, connecting by IP, switching and
 * coloring a LightPoint, disconnecting and looking lights up, with results reported through
 * BridgeModule's callback types.
 */
package com.syvazo.module.hue;

import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;

import java.util.List;

public interface IBridge {
    public void startBridgeDiscovery(BridgeModule.OnBridgeDiscoveryCallback callback);

    public void stopBridgeDiscovery();

    public void connect(String ip, BridgeModule.OnBridgeConnectCallback callback);

    public void setLightOnOrOff(boolean open, LightPoint lightPoint, BridgeModule.OnBridgeActionCallback callback);

    /**
     * HueWhiteModeFragment passes the raw slider brightness as value.
     */
    public void setLightColor(final int lightColor, float value, LightPoint lightPoint, final BridgeModule.OnBridgeActionCallback callback);

    public void disconnect();

    public List<LightPoint> getLightPoints();

    public LightPoint getLightByIdentifier(String iden);
}
