package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.api.ITuyaGroup;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaDevicePlugin {
    ITuyaDeviceListManager getTuyaSmartDeviceInstance();

    ITuyaDevListCacheManager getDevListCacheManager();

    ITuyaDeviceDataCacheManager newTuyaDeviceDataCacheManager();

    ITuyaGroup newGroupInstance(long groupId);
}
