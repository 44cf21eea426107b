package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import java.util.List;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaHomePatch {

    void getDeviceBizPropList(ITuyaResultCallback<List<DeviceBizPropBean>> callback);

    List<DeviceBizPropBean> getDeviceBizPropList();

    DeviceBizPropBean getDeviceBizProp(String devId);

    void clear();

    void onDestroy();
}
