/*
 * Gives per-home access to device business properties. The asynchronous fetch goes through a
 * HomeCacheModel, while the synchronous getters and clear read or reset a shared singleton cache
 * keyed by this home's id. Destroying the instance releases the model and then drops this home's
 * cached entries.
 */
package com.tuya.sdk.home.presenter;

import com.tuya.sdk.home.cache.TuyaHomePatchCacheManager;
import com.tuya.sdk.home.model.HomeCacheModel;
import com.tuya.smart.home.sdk.api.ITuyaHomePatch;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaBaseSdk;

import java.util.List;

public class TuyaHomePatch implements ITuyaHomePatch {

    private static final String TAG = TuyaHomePatch.class.getSimpleName();

    private final long mHomeId;

    private HomeCacheModel mModel;

    public TuyaHomePatch(long homeId) {
        this.mHomeId = homeId;
        // Zero is rejected, so every cache lookup below uses a non-zero home id.
        if (homeId == 0) {
            throw new RuntimeException("homeId can't be 0");
        }
        mModel = new HomeCacheModel(TuyaBaseSdk.getApplication());
    }

    @Override
    public void getDeviceBizPropList(ITuyaResultCallback<List<DeviceBizPropBean>> callback) {
        // Asynchronous path; results reach the caller only through the callback.
        mModel.getDeviceBizPropList(mHomeId, callback);
    }

    @Override
    public List<DeviceBizPropBean> getDeviceBizPropList() {
        // Synchronous read that returns only what the singleton cache holds for this home, with no
        // request made.
        return TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBeanList(mHomeId);
    }

    @Override
    public DeviceBizPropBean getDeviceBizProp(String devId) {
        // Looks up a single device's entry within this home's cached data.
        return TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBean(mHomeId, devId);
    }

    @Override
    public void clear() {
        TuyaHomePatchCacheManager.getInstance().clear(mHomeId);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        // The model is released before this home's cache entries are cleared.
        clear();
    }
}
