package com.philips.lighting.hue.sdk.wrapper.domain.device;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.knowledgebase.DeviceInfo;

/** Stand-in for the Hue SDK's device type (not the real one): the members the light classes implement. */
public interface Device {
    String getIdentifier();

    void setIdentifier(String identifier);

    String getName();

    DeviceState getState();

    DeviceInfo getInfo();

    DeviceSoftwareUpdate getDeviceSoftwareUpdate();

    DeviceConfiguration getConfiguration();

    void updateState(DeviceState state, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback);

    void updateState(DeviceState state, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback, boolean sendDeltasOnly);

    void updateState(DeviceState state, BridgeResponseCallback callback);

    void updateState(DeviceState state, BridgeResponseCallback callback, boolean sendDeltasOnly);

    void updateState(DeviceState state);

    void updateState(DeviceState state, boolean sendDeltasOnly);

    void updateConfiguration(DeviceConfiguration configuration, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback);

    void updateConfiguration(DeviceConfiguration configuration, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback, boolean sendDeltasOnly);

    void updateConfiguration(DeviceConfiguration configuration, BridgeResponseCallback callback);

    void updateConfiguration(DeviceConfiguration configuration, BridgeResponseCallback callback, boolean sendDeltasOnly);

    void updateConfiguration(DeviceConfiguration configuration);

    void updateConfiguration(DeviceConfiguration configuration, boolean sendDeltasOnly);

    DomainType getType();

    boolean isOfType(DomainType type);

    boolean isOfType(int typeAsInt);

    int getDomainType();

    void setBridge(Bridge bridge);

    void fetch(BridgeResponseCallback callback);

    void fetch(BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback);

    void syncNative();
}
