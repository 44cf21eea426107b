package com.philips.lighting.hue.sdk.wrapper.domain.device;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

/** Stand-in for the Hue SDK's device state type (not the real one). */
public interface DeviceState {
    DomainType getType();
}
