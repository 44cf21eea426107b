package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.DataPointStatBean;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface IGetDataPointStatCallback {
    void onError(String code, String error);

    void onSuccess(DataPointStatBean bean);
}
