package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);

    void registerHomeStatusListener(ITuyaHomeStatusListener listener);

    void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener);

    void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);

    void unRegisterHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);
}
