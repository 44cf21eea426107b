package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;

import java.util.List;

/** Stand-in for the Hue SDK's device search listener (not the real one). */
public abstract class FoundDevicesCallback {
    public abstract void onDevicesFound(Bridge bridge, List<Device> devices, List<HueError> errors);

    public abstract void onDeviceSearchFinished(Bridge bridge, List<HueError> errors);
}
