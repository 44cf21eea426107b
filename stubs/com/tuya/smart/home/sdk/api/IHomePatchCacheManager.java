package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import java.util.List;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface IHomePatchCacheManager {

    void putDeviceBizPropList(Long homeId, List<DeviceBizPropBean> deviceBizPropBeanList);

    List<DeviceBizPropBean> getDeviceBizPropBeanListFromLocal(Long homeId);

    DeviceBizPropBean getDeviceBizPropBean(Long homeId, String devId);

    DeviceBizPropBean getDeviceBizPropBean(String devId);

    List<DeviceBizPropBean> getDeviceBizPropBeanList(Long homeId);

    void update(String devId, int otaStatus);

    void clear(Long homeId);

    void clear();

    void remove(Long homeId, String devId);

    void removeDevBizPropBeanInHome(Long homeId);
}
