/*
 * Buckets security devices under seven two-character type codes, creating an empty list for each,
 * and ties each named getter to one code.
 */
package com.syvazo.panel.bean;

import com.syvazo.panel.bean.device.SecurityDevice;

import java.util.ArrayList;

/**
 * panel security result
 */

public class SecurityPluginResult extends SimplePluginResult2<SecurityDevice> {

    /**
     * Codes are put in this order, which the inherited LinkedHashMap keeps on iteration; a device
     * filed under any other code needs its own put, and none of these getters would return it.
     */
    public SecurityPluginResult() {

        pluginMap.put("09", new ArrayList<SecurityDevice>());
        pluginMap.put("0B", new ArrayList<SecurityDevice>());
        pluginMap.put("0E", new ArrayList<SecurityDevice>());
        pluginMap.put("06", new ArrayList<SecurityDevice>());
        pluginMap.put("05", new ArrayList<SecurityDevice>());
        pluginMap.put("07", new ArrayList<SecurityDevice>());
        pluginMap.put("3F", new ArrayList<SecurityDevice>());

    }

    /**
     * Like the other getters, returns the live list stored under its code, or null if that entry
     * was removed through getPluginMap.
     */
    public ArrayList<SecurityDevice> getPirSensors() {
        return pluginMap.get("09");
    }

    public ArrayList<SecurityDevice> getDoorWindowSensors() {
        return pluginMap.get("0B");
    }

    public ArrayList<SecurityDevice> getLiquidSensors() {
        return pluginMap.get("0E");
    }

    public ArrayList<SecurityDevice> getVibrationSensors() {
        return pluginMap.get("06");
    }

    public ArrayList<SecurityDevice> getSmokeSensors() {
        return pluginMap.get("05");
    }

    public ArrayList<SecurityDevice> getPanicButtons() {
        return pluginMap.get("07");
    }

    public ArrayList<SecurityDevice> getWiredBridges() {
        return pluginMap.get("3F");
    }
}
