/*
 * Implements the device multi-control API by turning each call into a MultiControlBusiness request
 * and passing its result to the caller's callback. Calls keyed by a device id first resolve the
 * owning home through TuyaHomeRelationCacheManager and may stop early with an error, depending on
 * the value returned. Calls given a home id or relation id send the request directly. Each request
 * listener turns onFailure into onError with the response's error code and message, and passes the
 * parsed bean unchanged to onSuccess; both are skipped when the callback is null. onDestroy hands
 * cleanup to the business object.
 */
package com.tuya.sdk.home.model;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.home.business.MultiControlBusiness;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;

public class MultiControlModel implements ITuyaDeviceMultiControl {
    /**
     * Created once per model and shared by every request made through it.
     */
    private MultiControlBusiness multiControlBusiness;

    public MultiControlModel() {
        this.multiControlBusiness = new MultiControlBusiness();
    }

    /**
      * 查询设备dp关联情况，dp和s路开关一对一
      *
      * @param deviceId 设备id
      * @param dp       用户选择的dpId
      * @param callback 返回多控实体bean
      */
    @Override
    public void queryLinkInfoByDp(String deviceId, String dp, final ITuyaDataCallback<MultiControlLinkBean> callback) {
        // The request is scoped by home id, so the home is resolved from the device id first.
        long homeId = findHomeId(deviceId);

        // A value of -1 is reported as the home module being absent. These early errors use an
        // empty error code and are delivered synchronously, before any request is sent.
        if (homeId == -1) {
            callback.onError("", "home module not exist");
            return;
        }

        // A value of 0 means the relation cache knows no home for this device, for example because
        // the device was removed.
        if (homeId == 0) {
            callback.onError("", "The device not belongs this home or it has been removed");
            return;
        }

        this.multiControlBusiness.getSwitchMultiLinkInfo(homeId, deviceId, dp, new Business.ResultListener<MultiControlLinkBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlLinkBean bizResult, String api) {
                // Only the response's error code and message reach the caller; bizResult and the
                // api name are dropped.
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlLinkBean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }

            }
        });
    }

    @Override
    public void saveDeviceMultiControl(long homeId, MultiControlBean builder, ITuyaResultCallback<MultiControlBean> callback) {

        // The bean is serialized with fastjson and sent through the same business call as the
        // String overload below, so both overloads end in the same request for equivalent JSON.
        multiControlBusiness.saveMutilControlSwitch(homeId, JSON.toJSONString(builder), new Business.ResultListener<MultiControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlBean bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlBean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void saveDeviceMultiControl(long homeId, String builder, ITuyaResultCallback<MultiControlBean> callback) {

        // The string is sent as given, with no parsing or validation at this level.
        multiControlBusiness.saveMutilControlSwitch(homeId, builder, new Business.ResultListener<MultiControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlBean bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlBean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void getDeviceDpLinkRelation(String deviceId, ITuyaDataCallback<DeviceMultiControlRelationBean> callback) {

        // Same home resolution and -1/0 checks as queryLinkInfoByDp, with the same empty-code
        // early errors.
        long homeId = findHomeId(deviceId);

        if (homeId == -1) {
            callback.onError("", "home module not exist");
            return;
        }

        if (homeId == 0) {
            callback.onError("", "The device not belongs this home or it has been removed");
            return;
        }

        // The result is passed to the caller as a DeviceMultiControlRelationBean with no further
        // processing.
        this.multiControlBusiness.getSwitchBindevList(homeId, deviceId, new Business.ResultListener<DeviceMultiControlRelationBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceMultiControlRelationBean bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceMultiControlRelationBean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }

            }
        });
    }

    @Override
    public void enableMultiControl (long id,ITuyaResultCallback<Boolean> callback){
        // The id goes straight to the business layer with no home lookup, and the Boolean from the
        // response is passed on as the result.
        multiControlBusiness.enableMutilControlSwitch(id, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void disableMultiControl(long id, ITuyaResultCallback<Boolean> callback) {
        // Mirrors enableMultiControl, but sends the disable request.
        multiControlBusiness.disableMutilControlSwitch(id, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void getMultiControlDeviceList(long homeId, ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> callback) {

        // Takes the home id directly, so no device-to-home lookup or sentinel check happens here.
        multiControlBusiness.getSwitchMultidevList(homeId, new Business.ResultListener<ArrayList<MultiControlDevInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<MultiControlDevInfoBean> bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<MultiControlDevInfoBean> bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });

    }

    @Override
    public void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback) {
        // Only a result of 0 is rejected here; any other value, including -1, is passed on as the
        // home id for the request.
        long homeId = findHomeId(devId);
        if (homeId == 0) {
            callback.onError("", "The device not belongs this home or it has been removed");
            return;
        }

        this.multiControlBusiness.getDeviceDpInfo(homeId, devId, new Business.ResultListener<ArrayList<DeviceDpInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceDpInfoBean> bizResult, String api) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceDpInfoBean> bizResult, String api) {
                if (callback != null) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * The single place where device ids are mapped to home ids. It returns the relation cache's
     * value as is, including the -1 and 0 values the callers test.
     */
    private long findHomeId(String devId) {
        return TuyaHomeRelationCacheManager.getInstance().getHomeIdByDevId(devId);
    }

    /**
     * Delegates teardown to the business object, the only resource this model holds.
     */
    public void onDestroy() {
        multiControlBusiness.onDestroy();
    }


}
