package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.List;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaDeviceBizPropBeanListManager {
    void putDeviceBizPropList(List<DeviceBizPropBean> beans);

    List<DeviceBizPropBean> getDeviceBizPropBeanListFromLocal();

    DeviceBizPropBean getDeviceBizPropBean(String devId);

    void update(String devId, DeviceBizPropBean bean);

    void clearByDevId(String devId);

    void clear();

    void remove(String devId);

    void remove(List<String> devIds);
}
