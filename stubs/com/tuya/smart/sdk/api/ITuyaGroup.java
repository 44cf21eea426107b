package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaGroup {

    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void renameGroup(String name, IResultCallback resultCallback);

    void dismissGroup(IResultCallback resultCallback);

    void publishDps(String dps, IResultCallback resultCallback);

    void publishDpCodes(Map<String, Object> dpCodes, IResultCallback resultCallback);

    void publishDps(String dps, TYDevicePublishModeEnum publishMode, IResultCallback resultCallback);

    void updateDeviceList(List<String> devIds, IResultCallback resultCallback);

    void addDevice(String devId, IResultCallback resultCallback);

    void removeDevice(String devId, IResultCallback resultCallback);

    void onDestroy();
}
