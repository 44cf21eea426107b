/*
 * Keeps an in-process cache of device business property beans for each home, held in two forms: a
 * list, and a map keyed by device id. One shared instance comes from getInstance.
 * putDeviceBizPropList replaces both forms for a home together, and the lookups, update, remove
 * and clear calls read or change both. The list and the map start out holding the same bean
 * objects, so an OTA status written to a bean is seen through either form. Lookups by device id
 * alone walk each home's list and stop at the first match.
 */
package com.tuya.sdk.home.cache;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 现在此类已经弃用。
 *
 * Memory cache.
 *
 */
@Deprecated
public class TuyaDeviceBizPropMemoryCache {

    private static final String TAG = "TuyaDeviceBizPropMemoryCache";

    /**
     * volatile makes the instance built inside the synchronized block fully visible to threads
     * that read it in the unsynchronized first check.
     */
    private static volatile TuyaDeviceBizPropMemoryCache sInstance;

    public static TuyaDeviceBizPropMemoryCache getInstance() {
        if (sInstance == null) {
            synchronized (TuyaDeviceBizPropMemoryCache.class) {
                if (sInstance == null) {
                    sInstance = new TuyaDeviceBizPropMemoryCache();
                }
            }
        }
        return sInstance;
    }

    // homeId -> deviceDevIdMap
    private final ConcurrentHashMap<Long, Map<String, DeviceBizPropBean>> mDeviceBizPropListMapCache = new ConcurrentHashMap<>();

    // homeId -> deviceBizPropListCache
    private final ConcurrentHashMap<Long, List<DeviceBizPropBean>> mDeviceBizPropListCache = new ConcurrentHashMap<>();

    private TuyaDeviceBizPropMemoryCache() {
    }

    public void putDeviceBizPropList(Long homeId, List<DeviceBizPropBean> beans) {
        // Null or empty input leaves any existing cache for that home untouched, so an empty list
        // cannot clear a home; clear(homeId) does that.
        if (homeId == null || beans == null || beans.isEmpty()) {
            L.d(TAG, String.format(
                    Locale.ENGLISH,
                    "illegalParams, homeId: %d, beans == null || beans.isEmpty(): %b",
                    homeId, beans == null || beans.isEmpty())
            );
            return;
        }
        final Map<String, DeviceBizPropBean> deviceDevIdMap = new ConcurrentHashMap<>();
        // Both branches run the same loop; forEach is only used on API level N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            beans.forEach(deviceBizPropBean -> {
                if (deviceBizPropBean == null || TextUtils.isEmpty(deviceBizPropBean.getDevId())) {
                    L.e(TAG, "illegal deviceBizPropBean.");
                } else {
                    // A later bean with the same devId replaces an earlier one in the map, while
                    // the list stored below keeps both.
                    deviceDevIdMap.put(deviceBizPropBean.getDevId(), deviceBizPropBean);
                }
            });
        } else {
            for (DeviceBizPropBean deviceBizPropBean : beans) {
                if (deviceBizPropBean == null || TextUtils.isEmpty(deviceBizPropBean.getDevId())) {
                    L.e(TAG, "illegal deviceBizPropBean.");
                } else {
                    deviceDevIdMap.put(deviceBizPropBean.getDevId(), deviceBizPropBean);
                }
            }
        }

        // homeId -> deviceBizPropListCache
        mDeviceBizPropListCache.put(homeId, new CopyOnWriteArrayList<>(beans));
        // homeId -> deviceDevIdMap
        Map<String, DeviceBizPropBean> result = mDeviceBizPropListMapCache.put(homeId, deviceDevIdMap);
        // put returns the previous map, so a non-null result means this home was already cached
        // and has now been replaced.
        if (result != null) {
            L.i(TAG, "put -> UPDATE.");
        } else {
            L.i(TAG, "put -> NEW.");
        }
    }

    /**
     * Returns the cached list itself, not a copy, so a caller's changes reach the cache. Returns
     * null for a null or uncached home.
     */
    public List<DeviceBizPropBean> getDeviceBizPropList(Long homeId) {
        if (homeId == null) {
            return null;
        }

        return mDeviceBizPropListCache.get(homeId);
    }

    public Map<String, DeviceBizPropBean> getDeviceBizPropBeanMap(Long homeId) {
        if (homeId == null) {
            return null;
        }

        return mDeviceBizPropListMapCache.get(homeId);
    }

    /**
     * Looks the devId up in the map for the home. Returns null for a missing home, an empty devId
     * or an unknown devId.
     */
    public DeviceBizPropBean getDeviceBizPropBean(Long homeId, String devId) {
        Map<String, DeviceBizPropBean> deviceBizPropBeanMap = getDeviceBizPropBeanMap(homeId);

        if (deviceBizPropBeanMap == null || TextUtils.isEmpty(devId)) {
            return null;
        }

        return deviceBizPropBeanMap.get(devId);
    }

    /**
     * Searches the lists rather than the maps. A null devId returns null, but an empty one is
     * searched like any other value.
     */
    public DeviceBizPropBean getDeviceBizPropBean(String devId) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return null;
        }

        // 所有的homeId
        Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = mDeviceBizPropListCache.entrySet();

        // 找到第一个该 devId 对应的 bean 即可
        DeviceBizPropBean result = null;
        // ConcurrentHashMap iteration order is unspecified, so if one devId is cached under
        // several homes, which home's bean comes back is not fixed.
        for (Map.Entry<Long, List<DeviceBizPropBean>> entry : entries) {
            List<DeviceBizPropBean> deviceBizPropBeans = entry.getValue();
            result = findBean(devId, deviceBizPropBeans);
            if (result != null) {
                L.d(TAG, String.format(Locale.ENGLISH, "found deviceBizPropBean{devId=%s} in homeId: %d)", result.getDevId(), entry.getKey()));
                break;
            }
        }

        return result;
    }

    public void update(String devId, int otaStatus) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return;
        }

        // 所有的homeId
        Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = mDeviceBizPropListCache.entrySet();

        // 找到该 devId 对应的 bean 并更新
        for (Map.Entry<Long, List<DeviceBizPropBean>> entry : entries) {
            Long homeId = entry.getKey();
            List<DeviceBizPropBean> deviceBizPropBeans = entry.getValue();
            boolean updated = findBeanAndUpdate(devId, otaStatus, homeId, deviceBizPropBeans);
            // Stops after the first home that held a match. The same devId cached under another
            // home keeps its old status.
            if (updated) {
                break;
            }
        }
    }

    /**
     * Returns the first non-null bean whose devId equals the given one, or null when none matches.
     */
    private DeviceBizPropBean findBean(String devId, List<DeviceBizPropBean> deviceBizPropBeans) {
        if (devId == null || deviceBizPropBeans == null) {
            L.w(TAG, "illegal params devId or deviceBizPropBeans.");
            return null;
        }

        DeviceBizPropBean result = null;
        // 找到该 devId 对应的 bean
        for (DeviceBizPropBean bean: deviceBizPropBeans) {
            // 比较 devId
            if (bean != null && devId.equals(bean.getDevId())) {
                L.i(TAG, "find devId: " + devId + ", with bean: " + bean);
                result = bean;
                break;
            }
        }

        return result;
    }

    private boolean findBeanAndUpdate(String devId, int otaStatus,
                                      Long homeId, List<DeviceBizPropBean> deviceBizPropBeans) {
        if (devId == null || homeId == null || deviceBizPropBeans == null) {
            L.w(TAG, "illegal params devId or homeId or deviceBizPropBeans.");
            return false;
        }
        L.d(TAG, "findBeanAndUpdate, traverse homeId: " + homeId);

        boolean updated = false;
        // There is no break here, so every bean in this home's list with the devId gets the new
        // status, duplicates included. For example, update(devId, 3) sets 3 on each of them.
        for (DeviceBizPropBean bean: deviceBizPropBeans) {
            // 比较 devId
            if (bean == null || !devId.equals(bean.getDevId())) {
                continue;
            }
            L.i(TAG, "find devId: " + devId + ", with bean: " + bean);
            bean.setOtaUpgradeStatus(otaStatus);
            // 更新 mDeviceBizPropListMapCache
            DeviceBizPropBean deviceBizPropBean;
            Map<String, DeviceBizPropBean> deviceBizPropBeanMap = mDeviceBizPropListMapCache.get(homeId);
            // The map value is normally the same object as a list entry, so this usually repeats
            // the set. It keeps the map's bean in step if the two forms hold different objects for
            // the devId.
            if (deviceBizPropBeanMap != null && (deviceBizPropBean = deviceBizPropBeanMap.get(devId)) != null) {
                deviceBizPropBean.setOtaUpgradeStatus(otaStatus);
            }
            // True once any bean in this home matched; that result stops update from searching
            // further homes.
            updated = true;
            L.d(TAG, "updated devId: " + devId + " with new ota status: " + otaStatus + " successfully");
        }

        return updated;
    }

    /**
     * A null homeId is ignored. Otherwise both forms are dropped for that home only.
     */
    public void clear(Long homeId) {
        if (homeId != null) {
            mDeviceBizPropListCache.remove(homeId);
            mDeviceBizPropListMapCache.remove(homeId);
        }
    }

    public void clear() {
        mDeviceBizPropListCache.clear();
        mDeviceBizPropListMapCache.clear();
    }

    public void remove(Long homeId, String devId) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return;
        }

        // A null homeId means search every home and remove from the first one that holds the
        // devId. Otherwise only the named home is searched.
        if (homeId == null) {
            // 所有的homeId
            Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = mDeviceBizPropListCache.entrySet();
            for (Map.Entry<Long, List<DeviceBizPropBean>> entry: entries) {
                List<DeviceBizPropBean> deviceBizPropBeans = entry.getValue();
                DeviceBizPropBean result = findBean(devId, deviceBizPropBeans);
                if (result != null) {
                    L.d(TAG, String.format(Locale.ENGLISH, "found deviceBizPropBean{devId=%s} in homeId: %d)", result.getDevId(), entry.getKey()));
                    // Only the first matching bean leaves the list. A duplicate with the same
                    // devId stays in the list even though the map entry for that devId is gone.
                    deviceBizPropBeans.remove(result);
                    Map<String, DeviceBizPropBean> deviceBizPropBeanMap = mDeviceBizPropListMapCache.get(entry.getKey());
                    if (deviceBizPropBeanMap != null) {
                        deviceBizPropBeanMap.remove(result.getDevId());
                    }
                    break;
                }
            }
        } else {
            List<DeviceBizPropBean> deviceBizPropBeans = mDeviceBizPropListCache.get(homeId);
            if (deviceBizPropBeans != null) {
                DeviceBizPropBean result = findBean(devId, deviceBizPropBeans);
                if (result != null) {
                    L.d(TAG, String.format(Locale.ENGLISH, "found deviceBizPropBean{devId=%s} in homeId: %d)", result.getDevId(), homeId));
                    deviceBizPropBeans.remove(result);
                    Map<String, DeviceBizPropBean> deviceBizPropBeanMap = mDeviceBizPropListMapCache.get(homeId);
                    if (deviceBizPropBeanMap != null) {
                        deviceBizPropBeanMap.remove(result.getDevId());
                    }
                }
            }
        }
    }
}
