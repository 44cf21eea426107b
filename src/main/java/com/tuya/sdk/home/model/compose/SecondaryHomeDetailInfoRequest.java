/*
 * Secondary part request for a home, used by both compose requests. It calls
 * HomeListBusiness.getSecondaryHomeDetail and keeps a successful result in a volatile field. On
 * failure it leaves the result null and loads fallback data from local storage instead: product
 * refs, device business properties for this home, and standard product configs. Either way
 * resultOk() runs in finally and releases the shared latch.
 */
package com.tuya.sdk.home.model.compose;

import androidx.core.util.Supplier;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.cache.TuyaHomePatchCacheManager;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

/**
 * 副请求，获取家庭的次要详情数据
 */
public class SecondaryHomeDetailInfoRequest extends BasePartRequest implements Runnable, Supplier<TuyaSecondaryListDataBean> {
    private static final String TAG = "SecondaryHomeDetailInfoRequest";

    private final long mHomeId;

    /**
     * Null after a failure. The compose requests accept that and continue with primary data only.
     */
    private volatile TuyaSecondaryListDataBean mResult;

    private HomeListBusiness mBusiness;

    public SecondaryHomeDetailInfoRequest(HomeListBusiness business, long homeId) {
        this.mBusiness = business;
        this.mHomeId = homeId;
    }

    @Override
    public TuyaSecondaryListDataBean get() {
        return mResult;
    }

    @Override
    public void run() {
        mBusiness.getSecondaryHomeDetail(mHomeId, new TuyaGetHomeListCallback<TuyaSecondaryListDataBean>() {
            @Override
            public void onSuccess(TuyaSecondaryListDataBean tuyaSecondaryListDataBean) {
                try {
                    L.d(TAG, "getSecondaryHomeDetail Success.");
                    mResult = tuyaSecondaryListDataBean;
                } catch (Throwable throwable) {
                    L.e(TAG, throwable.getMessage(), throwable);
                } finally {
                    resultOk();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    L.e(TAG, String.format("getSecondaryHomeDetail error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // 请求失败，从本地加载兜底数据
                    loadProductRefListFromLocal();
                    loadDeviceBizPropListFromLocal();
                    loadStandardProductConfigsFromLocal();
                } catch (Throwable throwable) {
                    L.e(TAG, throwable.getMessage(), throwable);
                } finally {
                    resultOk();
                }
            }
        });
    }

    /**
     * Skipped when no device plugin is registered. The call's return value is not kept here.
     */
    private void loadProductRefListFromLocal() {
        L.d(TAG, "loadProductRefListFromLocal");
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            plugin.getTuyaSmartDeviceInstance().getAllProductRefListFromLocal();
        }
    }

    private void loadDeviceBizPropListFromLocal() {
        L.d(TAG, "loadDeviceBizPropListFromLocal");
        // Loads by this request's home id, and the return value is discarded.
        TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBeanListFromLocal(mHomeId);
    }

    /**
     * Like the product-ref load, this does nothing without a device plugin and keeps no return
     * value.
     */
    private void loadStandardProductConfigsFromLocal() {
        L.d(TAG, "loadStandardProductConfigsFromLocal");
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            plugin.getTuyaSmartDeviceInstance().getAllStandardProductConfigsFromLocal();
        }
    }

}
