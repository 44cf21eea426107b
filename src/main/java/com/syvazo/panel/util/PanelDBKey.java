/*
 * Builds the KV store keys for cached panel data by joining a fixed prefix for each data kind, a
 * hyphen and the panel id, so each panel gets its own key per kind; for panel id "p1",
 * getPanelInfoCacheKey returns "current_device_info-p1".
 */
package com.syvazo.panel.util;

/**
 * 主机信息存储的key
 */

public class PanelDBKey {

    private static final String CURRENT_DEVICE_INFO = "current_device_info";
    private static final String DEVICE_PLUGIN_INFO = "device_plugin_info";
    private static final String DEVICE_PLUGIN_QUANTITY = "device_plugin_quantity";

    public static String getPanelInfoCacheKey(String panelId) {
        return CURRENT_DEVICE_INFO + "-" + panelId;
    }

    public static String getHomePluginInfoCacheKey(String panelId) {
        return DEVICE_PLUGIN_INFO + "-" + panelId;
    }

    public static String getPanelPluginQuantityCacheKey(String panelId) {
        return DEVICE_PLUGIN_QUANTITY + "-" + panelId;
    }
}
