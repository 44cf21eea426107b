package com.tuya.sdk.home.model;

import android.content.Context;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.cache.TuyaHomePatchCacheManager;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.sdk.home.presenter.TuyaGetHomeListComposeCallback;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tuya SDK class of this name (not the real one): turns a home's detail from the cloud into the
 * home kept by the relation cache, with the device plugin's devices.
 */
public class HomeCacheModel {
    private volatile long savedHomeId;
    private volatile boolean destroyed;

    public HomeCacheModel(Context context) {
    }

    public void saveHomeDataToLocalCompat(long homeId, TuyaListDataBean data, TuyaSecondaryListDataBean secondary) {
        savedHomeId = homeId;
    }

    public void saveSecondaryHomeData(long homeId, TuyaSecondaryListDataBean secondary) {
        savedHomeId = homeId;
    }

    public void parseHomeDataCompat(TuyaListDataBean data, TuyaSecondaryListDataBean secondary,
                                    TuyaGetHomeListComposeCallback<HomeBean> callback) {
        HomeBean home = TuyaHomeRelationCacheManager.getInstance().getHomeBean(savedHomeId);
        if (home == null) {
            home = new HomeBean();
            home.setHomeId(savedHomeId);
            TuyaHomeRelationCacheManager.getInstance().putHome(home, 2);
        }
        home.setDeviceList(devices(data));
        if (!destroyed && callback != null) {
            callback.onComposeSuccess(home, secondary != null);
        }
    }

    public void parseDeviceListData(TuyaListDataBean data, TuyaSecondaryListDataBean secondary,
                                    TuyaGetHomeListComposeCallback<Boolean> callback) {
        HomeBean home = TuyaHomeRelationCacheManager.getInstance().getHomeBean(savedHomeId);
        if (home != null) {
            home.setDeviceList(devices(data));
        }
        if (!destroyed && callback != null) {
            callback.onComposeSuccess(home != null, secondary != null);
        }
    }

    public void getDeviceBizPropList(long homeId, ITuyaResultCallback<List<DeviceBizPropBean>> callback) {
        callback.onSuccess(TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBeanList(homeId));
    }

    public void onDestroy() {
        destroyed = true;
    }

    private static List<DeviceBean> devices(TuyaListDataBean data) {
        List<DeviceBean> list = new ArrayList<>();
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return list;
        }
        for (DeviceRespBean resp : data.getDeviceRespBeen()) {
            DeviceBean device = plugin.getTuyaSmartDeviceInstance().getDev(resp.getDevId());
            if (device != null) {
                list.add(device);
            }
        }
        return list;
    }
}
