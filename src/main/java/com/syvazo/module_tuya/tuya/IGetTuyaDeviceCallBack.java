/*
 * Callback that receives a list of Tuya DeviceBean entries, or an error code and message.
 */
package com.syvazo.module_tuya.tuya;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface IGetTuyaDeviceCallBack {

    void onSuccess(List<DeviceBean> deviceBeanList);

    void onError(String code, String msg);
}
