package com.philips.lighting.hue.sdk.wrapper.domain.device;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

import java.util.List;

/** Stand-in for the Hue SDK's compound device type (not the real one): a device made of devices. */
public interface CompoundDevice extends Device {
    List<Device> getDevices();

    List<Device> getDevices(DomainType type);

    Device getDevice(DomainType type, String identifier);

    boolean isComplete();
}
