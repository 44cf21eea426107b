/*
 * Caches three kinds of per-panel data in the KV store: a PanelInfo object, a raw plugin-info
 * string and a HomePluginQuantityEntry. Each is kept under a key that PanelDBKey builds from the
 * panel id. Each kind has a save, a remove and a resolve method. The save methods log and skip
 * invalid input instead of writing it. The resolve methods return null on a miss, on a parse
 * failure, or when the parsed object fails a check. removePanelCache clears all three keys for one
 * panel in one call.
 */
package com.syvazo.panel.util;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.google.gson.Gson;

/**
 * 主机信息缓存的帮助类
 */

public class PanelDBHelper {

    private static final String TAG = PanelDBHelper.class.getSimpleName();

    /**
     * Synchronized on the class, so two callers never run this method at the same time. A null
     * object, or one with an empty device id, is logged and skipped because the id is needed to
     * build the key.
     */
    public static synchronized void savePanelInfo(PanelInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceId())) {
            DDLog.e(TAG, "device info id is empty, don't save.");
            return;
        }
        KV.putObj(PanelDBKey.getPanelInfoCacheKey(deviceInfo.getDeviceId()), deviceInfo);
    }

    public static void removePanelInfo(String deviceId) {
        DDLog.d(TAG, "removeDeviceInfo, deviceId: " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        KV.remove(PanelDBKey.getPanelInfoCacheKey(deviceId));
    }

    public static PanelInfo resolveDeviceInfoFromCache(String panelDeviceId) {
        DDLog.d(TAG, "resolveDeviceInfoFromCache");
        try {
            // The stored object is read back as a string and parsed with Gson, so a null or empty
            // value counts as a cache miss.
            String json = KV.getString(PanelDBKey.getPanelInfoCacheKey(panelDeviceId), null);
            if (!TextUtils.isEmpty(json)) {
                PanelInfo deviceInfo = new Gson().fromJson(json, PanelInfo.class);
                // The id inside the parsed object must equal the requested id; otherwise the entry
                // is treated as a miss and null is returned, so a caller never gets another
                // panel's info.
                if (deviceInfo != null && panelDeviceId.equals(deviceInfo.getDeviceId())) {
                    DDLog.i(TAG, "成功读取主机状态的缓存");
                    return deviceInfo;
                }
            }
        } catch (Exception e) {
            // Any read or parse error is logged and swallowed, so callers see null for a bad entry
            // rather than an exception.
            DDLog.e(TAG, "Parse device info from cache ERROR.");
            e.printStackTrace();
            DDLog.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Stores the plugin info exactly as the given string, with no parsing. An empty id or an empty
     * payload is logged and not written, so any value already cached stays in place.
     */
    public static void saveHomePluginInfo(String panelDeviceId, String pluginsInfo) {
        if (TextUtils.isEmpty(panelDeviceId) || TextUtils.isEmpty(pluginsInfo)) {
            DDLog.e(TAG, "plugin info id is empty, don't save.");
            return;
        }
        KV.putString(PanelDBKey.getHomePluginInfoCacheKey(panelDeviceId), pluginsInfo);
    }

    public static void removeHomePluginInfo(String panelDeviceId) {
        DDLog.d(TAG, "removeHomePluginInfo, deviceId: " + panelDeviceId);
        if (TextUtils.isEmpty(panelDeviceId)) {
            return;
        }
        KV.remove(PanelDBKey.getHomePluginInfoCacheKey(panelDeviceId));
    }

    public static String resolveHomePluginInfoFromCache(String panelDeviceId) {
        DDLog.d(TAG, "resolveHomePluginInfoFromCache");
        try {
            // Returns the raw string, or null when nothing is stored; the caller does any parsing.
            return KV.getString(PanelDBKey.getHomePluginInfoCacheKey(panelDeviceId), null);
        } catch (Exception e) {
            DDLog.e(TAG, "Parse plugin info from cache ERROR.");
            e.printStackTrace();
            DDLog.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Only the entry and its result are checked before writing; the panel id goes into the key as
     * given.
     */
    public static void savePanelPluginQuantityInfo(String panelDeviceId, HomePluginQuantityEntry pluginQuantityEntry) {
        if (pluginQuantityEntry == null || pluginQuantityEntry.getResult() == null) {
            DDLog.e(TAG, "plugin quantity id is empty, don't save.");
            return;
        }
        KV.putObj(PanelDBKey.getPanelPluginQuantityCacheKey(panelDeviceId), pluginQuantityEntry);
    }

    public static void removePanelPluginQuantityInfo(String panelDeviceId) {
        DDLog.d(TAG, "removePanelPluginQuantityInfo, deviceId: " + panelDeviceId);
        if (TextUtils.isEmpty(panelDeviceId)) {
            return;
        }
        KV.remove(PanelDBKey.getPanelPluginQuantityCacheKey(panelDeviceId));
    }

    public static HomePluginQuantityEntry resolvePanelPluginQuantityInfo(String panelDeviceId) {
        DDLog.d(TAG, "resolvePanelPluginQuantityInfo");
        try {
            String json = KV.getString(PanelDBKey.getPanelPluginQuantityCacheKey(panelDeviceId), null);
            if (!TextUtils.isEmpty(json)) {
                HomePluginQuantityEntry pluginQuantityEntry = new Gson().fromJson(json, HomePluginQuantityEntry.class);
                // An entry whose result parses to null is treated as a miss, matching the check
                // made when saving.
                if (pluginQuantityEntry != null && pluginQuantityEntry.getResult() != null) {
                    DDLog.d(TAG, "成功读取主机配件数量缓存");
                    return pluginQuantityEntry;
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Parse plugin quantity from cache ERROR.");
            e.printStackTrace();
            DDLog.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Deletes the info, plugin-info and plugin-quantity keys for one panel; an empty id returns
     * before any removal.
     */
    public static void removePanelCache(String panelDeviceId) {
        DDLog.d(TAG, "removePanelCache, panelId: " + panelDeviceId);
        if (TextUtils.isEmpty(panelDeviceId)) {
            return;
        }
        KV.remove(PanelDBKey.getPanelInfoCacheKey(panelDeviceId));
        KV.remove(PanelDBKey.getHomePluginInfoCacheKey(panelDeviceId));
        KV.remove(PanelDBKey.getPanelPluginQuantityCacheKey(panelDeviceId));
    }
}
