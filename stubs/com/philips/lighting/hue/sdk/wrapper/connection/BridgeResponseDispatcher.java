package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

import java.util.ArrayList;

/** Stand-in for the Hue SDK's answer dispatcher (not the real one): hands a code to a listener, if any. */
public class BridgeResponseDispatcher {
    public static void dispatch(BridgeResponseCallback callback, Bridge bridge, ReturnCode returnCode) {
        if (callback != null) {
            callback.handleCallback(bridge, returnCode, new ArrayList<>(), new ArrayList<>());
        }
    }
}
