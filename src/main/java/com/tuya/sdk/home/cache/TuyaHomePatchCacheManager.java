/*
 * Exposes the home-scoped biz-prop cache API as a process-wide singleton that forwards each call
 * to the device plugin's DeviceBizPropBean list manager. That manager is looked up once, in the
 * private constructor. If the plugin or its device list manager is unavailable, writes do nothing,
 * single lookups return null and list lookups return a new empty list. Methods that act on a whole
 * home first ask TuyaHomeRelationCacheManager for that home's device list, then apply the
 * per-device operation to each device id. The remaining methods ignore homeId and act on the
 * shared device-keyed cache.
 */
package com.tuya.sdk.home.cache;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.IHomePatchCacheManager;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.ITuyaDeviceBizPropBeanListManager;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页数据缓存管理类
 */

public class TuyaHomePatchCacheManager implements IHomePatchCacheManager {
    private final static String TAG = "TuyaHomePatchCacheManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TuyaHomePatchCacheManager sInstance;
    /**
     * Null when the device plugin was not available at construction time. Every method checks it,
     * and it is never resolved again later.
     */
    private ITuyaDeviceBizPropBeanListManager mManager;

    public static IHomePatchCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (TuyaHomePatchCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new TuyaHomePatchCacheManager();
                }
            }
        }

        return sInstance;
    }

    private TuyaHomePatchCacheManager() {
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            ITuyaDeviceListManager manager = devicePlugin.getTuyaSmartDeviceInstance();
            if (manager != null) {
                this.mManager = manager.getTuyaDeviceBizPropBeanListManager();
            }
        }
    }

    @Override
    public void putDeviceBizPropList(@Deprecated Long homeId, List<DeviceBizPropBean> deviceBizPropBeanList) {
        if (mManager != null) {
            mManager.putDeviceBizPropList(deviceBizPropBeanList);
        }
    }

    @Override
    public List<DeviceBizPropBean> getDeviceBizPropBeanListFromLocal(@Deprecated Long homeId) {
        if (mManager != null) {
            return mManager.getDeviceBizPropBeanListFromLocal();
        }
        // Returns a fresh empty list rather than null, so callers can iterate without checking.
        return new ArrayList<>();
    }

    @Override
    public DeviceBizPropBean getDeviceBizPropBean(@Deprecated Long homeId, String devId) {
        return getDeviceBizPropBean(devId);
    }

    @Override
    public DeviceBizPropBean getDeviceBizPropBean(String devId) {
        // A null devId returns null without reaching the underlying manager.
        if (mManager != null && devId != null) {
            return mManager.getDeviceBizPropBean(devId);
        }
        return null;
    }

    @Override
    public List<DeviceBizPropBean> getDeviceBizPropBeanList(Long homeId) {
        // The devices come from the relation cache, so only devices that cache lists under this
        // home are looked up.
        List<DeviceBean> deviceBeans = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "getDeviceBizPropBeanList, dev list：%d in home %d: ",  deviceBeans != null ? deviceBeans.size() : 0, homeId));
        if (deviceBeans != null && mManager != null) {
            List<DeviceBizPropBean> list = new ArrayList<>();
            // Devices with no cached biz-prop bean are skipped, so the result can be shorter than
            // the device list; for example, 3 devices with 2 cached beans give 2 entries.
            for (DeviceBean bean : deviceBeans) {
                DeviceBizPropBean biz = mManager.getDeviceBizPropBean(bean.getDevId());
                if (biz != null) {
                    list.add(biz);
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public void update(String devId, int otaStatus) {
        if (mManager != null && devId != null) {
            DeviceBizPropBean bizPropBean = mManager.getDeviceBizPropBean(devId);
            if (bizPropBean != null) {
                // Changes the cached bean in place, then writes it back under its own devId so the
                // manager's stored entry carries the new OTA status.
                bizPropBean.setOtaUpgradeStatus(otaStatus);
                mManager.update(bizPropBean.getDevId(), bizPropBean);
            }
        }
    }

    @Override
    public void clear(Long homeId) {
        List<DeviceBean> deviceBeans = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "clear, dev list：%d in home %d: ",  deviceBeans != null ? deviceBeans.size() : 0, homeId));

        if (deviceBeans != null && mManager != null) {
            // Clears entries one device at a time, whereas removeDevBizPropBeanInHome hands all
            // ids to the manager in one call.
            for (DeviceBean bean : deviceBeans) {
                mManager.clearByDevId(bean.getDevId());
            }
        }
    }

    @Override
    public void clear() {
        if (mManager != null) {
            // Clears the whole cache across all homes, unlike clear(Long), which touches only one
            // home's devices.
            mManager.clear();
        }
    }

    @Override
    public void remove(@Deprecated Long homeId, String devId) {
        if (mManager != null) {
            mManager.remove(devId);
        }
    }

    @Override
    public void removeDevBizPropBeanInHome(Long homeId) {
        List<DeviceBean> deviceBeans = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "removeDevBizPropBeanInHome, dev list：%d in home %d: ",  deviceBeans != null ? deviceBeans.size() : 0, homeId));

        if (deviceBeans != null && mManager != null) {
            // Ids are gathered in device-list order and removed in a single batch call.
            List<String> ids = new ArrayList<>();
            for (DeviceBean bean : deviceBeans) {
                ids.add(bean.getDevId());
            }
            mManager.remove(ids);
        }
    }
}
