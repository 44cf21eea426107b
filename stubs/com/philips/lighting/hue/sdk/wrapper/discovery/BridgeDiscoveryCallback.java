package com.philips.lighting.hue.sdk.wrapper.discovery;

import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

import java.util.List;

/** Stand-in for the Hue SDK's discovery listener (not the real one). */
public abstract class BridgeDiscoveryCallback {
    public abstract void onFinished(List<BridgeDiscoveryResult> results, ReturnCode returnCode);
}
