package com.tuya.sdk.home.business;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tuya SDK class of this name (not the real one): a home's detail and its products' panels. */
public class HomeListBusiness extends Business {

    public void getHomeDetail(long homeId, TuyaGetHomeListCallback<TuyaListDataBean> callback) {
        home("tuya.m.home.detail", homeId, TuyaListDataBean.class, callback);
    }

    public void reFreshHomeDeviceList(long homeId, TuyaGetHomeListCallback<TuyaListDataBean> callback) {
        home("tuya.m.home.device.list", homeId, TuyaListDataBean.class, callback);
    }

    public void getSecondaryHomeDetail(long homeId, TuyaGetHomeListCallback<TuyaSecondaryListDataBean> callback) {
        home("tuya.m.home.secondary.detail", homeId, TuyaSecondaryListDataBean.class, callback);
    }

    public void getPanelInfoBeanBatch(List<String> productIds, ResultListener<ArrayList<ProductPanelInfoBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.product.panel.batch", "1.0");
        params.putPostData("productIds", productIds);
        asyncArrayList(params, ProductPanelInfoBean.class, listener);
    }

    private <T> void home(String api, long homeId, Class<T> type, TuyaGetHomeListCallback<T> callback) {
        ApiParams params = new ApiParams(api, "1.0");
        params.setGid(homeId);
        asyncRequest(params, type, new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        });
    }
}
