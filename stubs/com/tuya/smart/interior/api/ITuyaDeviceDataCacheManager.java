package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/** Stand-in for the Tuya SDK's device-data cache (not the real one): the members that the project calls. */
public interface ITuyaDeviceDataCacheManager {
    void getGroup(long groupId, ITuyaDataCallback<GroupBean> callback);

    void getSubDevList(String devId, ITuyaDataCallback<List<DeviceBean>> callback);
}
