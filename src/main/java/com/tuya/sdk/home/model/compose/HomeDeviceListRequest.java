/*
 * Primary part request for a home's device list. It calls HomeListBusiness.reFreshHomeDeviceList
 * and stores either the returned bean or the failure info in volatile fields, for the compose
 * request to read after the latch wait. Both callbacks call resultOk() in finally, so the latch is
 * always counted down once a callback arrives.
 */
package com.tuya.sdk.home.model.compose;

import androidx.core.util.Supplier;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;

public class HomeDeviceListRequest extends BasePartRequest implements Runnable, Supplier<TuyaListDataBean> {

    private static final String TAG = "HomeDeviceListRequest";

    private final long mHomeId;

    /**
     * Null until a success callback stores the bean, so null after the wait means failure,
     * timeout, or no answer yet.
     */
    private volatile TuyaListDataBean mResult;

    private final HomeListBusiness mBusiness;

    private volatile FailureInfo mFailureInfo;

    public HomeDeviceListRequest(HomeListBusiness business, long homeId) {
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
        mBusiness.reFreshHomeDeviceList(mHomeId, new TuyaGetHomeListCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean tuyaListDataBean) {
                try {
                    L.d(TAG, "reFreshHomeDeviceList Success.");
                    // Stored as received, with no owner-id fix-up, unlike the home-detail request.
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
                    L.e(TAG, String.format("reFreshHomeDeviceList error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // Kept so the compose request can forward the server's code and message, and
                    // is left null on success.
                    mFailureInfo = new FailureInfo(errorCode, errorMsg);
                } catch (Throwable throwable) {
                    L.e(TAG, throwable.getMessage(), throwable);
                } finally {
                    resultOk();
                }
            }
        });
    }


    /**
     * Holder for the failure's code and message, with package-private fields read by the compose
     * request.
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
