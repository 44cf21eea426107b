package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.ArrayList;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaDeviceMultiControl {

    void queryLinkInfoByDp(String deviceId, String dp, ITuyaDataCallback<MultiControlLinkBean> callback);

    void saveDeviceMultiControl(long homeId, MultiControlBean builder, ITuyaResultCallback<MultiControlBean> callback);

    void saveDeviceMultiControl(long homeId, String builder, ITuyaResultCallback<MultiControlBean> callback);

    void getDeviceDpLinkRelation(String deviceId, ITuyaDataCallback<DeviceMultiControlRelationBean> callback);

    void enableMultiControl (long id,ITuyaResultCallback<Boolean> callback);

    void disableMultiControl(long id, ITuyaResultCallback<Boolean> callback);

    void getMultiControlDeviceList(long homeId, ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> callback);

    void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback);
}
