/*
 * Primary part request for home detail. It calls HomeListBusiness.getHomeDetail and keeps either
 * the result bean or the failure info in volatile fields, which the compose request reads after
 * its latch wait. Both callbacks call resultOk() in finally, so the latch is counted down even
 * when handling throws.
 */
package com.tuya.sdk.home.model.compose;

import android.text.TextUtils;

import androidx.core.util.Supplier;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.event.HomeEventSender;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;

public class HomeDetailInfoRequest extends BasePartRequest implements Runnable, Supplier<TuyaListDataBean> {

    private static final String TAG = "HomeDetailInfoRequest";

    private final long mHomeId;

    /**
     * Stays null until a success callback completes the owner fix-up, so null means failure,
     * timeout, an exception, or not yet answered.
     */
    private volatile TuyaListDataBean mResult;

    private HomeListBusiness mBusiness;

    private volatile FailureInfo mFailureInfo;

    public HomeDetailInfoRequest(HomeListBusiness business, long homeId) {
        this.mBusiness = business;
        this.mHomeId = homeId;
    }

    @Override
    public TuyaListDataBean get() {
        return mResult;
    }

    final FailureInfo getFailureInfo() {
        return mFailureInfo;
    }

    @Override
    public void run() {
        mBusiness.getHomeDetail(mHomeId, new TuyaGetHomeListCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean tuyaListDataBean) {
                try {
                    L.d(TAG, "getHomeDetailInfo Success.");
                    // Devices with an empty owner id get the home id as a decimal string; home 42
                    // gives "42". If this loop throws, mResult is never set and the compose
                    // request treats it as a failure.
                    for (DeviceRespBean deviceRespBean : tuyaListDataBean.getDeviceRespBeen()) {
                        if (TextUtils.isEmpty(deviceRespBean.getOwnerId())) {
                            deviceRespBean.setOwnerId(mHomeId + "");
                        }
                    }
                    mResult = tuyaListDataBean;
                } catch (Throwable throwable) {
                    L.e(TAG, throwable.getMessage(), throwable);
                } finally {
                    resultOk();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    L.e(TAG, String.format("getHomeDetailInfo error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // Recorded so the compose request can forward the server's code and message
                    // instead of its fallback strings.
                    mFailureInfo = new FailureInfo(errorCode, errorMsg);
                    // A PERMISSION_DENIED error also sends a home-delete event for this home id
                    // before the latch is released.
                    if (TextUtils.equals(errorCode, "PERMISSION_DENIED")) {
                        HomeEventSender.sendHomeDelete(mHomeId);
                    }
                } catch (Throwable throwable) {
                    L.e(TAG, throwable.getMessage(), throwable);
                } finally {
                    resultOk();
                }
            }
        });
    }

    /**
     * Holder for a failure's code and message. Its fields are package-private and read directly by
     * the compose request.
     */
    public static class FailureInfo {
        String errCode;
        String errMsg;

        public FailureInfo(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }
}
