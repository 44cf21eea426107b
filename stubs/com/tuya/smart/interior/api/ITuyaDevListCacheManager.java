package com.tuya.smart.interior.api;

import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Stand-in for the Tuya SDK's device-list cache (not the real one): the members that the project calls. */
public interface ITuyaDevListCacheManager {
    List<DeviceBean> getSubDevList(String devId);

    DeviceRespBean getDevRespBean(String devId);

    DeviceRespBean getSubDev(String meshId, String nodeId);

    List<DeviceRespBean> getDevRespBeanList();
}
