package com.philips.lighting.hue.sdk.wrapper.domain.device;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;

/** Stand-in for the Hue SDK's device configuration type (not the real one). */
public interface DeviceConfiguration {
    String getName();

    void setName(String name);

    String getModelIdentifier();

    String getSwVersion();

    String getManufacturerName();

    String getUniqueIdentifier();

    DomainType getType();
}
