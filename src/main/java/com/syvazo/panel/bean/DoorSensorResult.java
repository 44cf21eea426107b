/*
 * Groups door sensor devices under two fixed string keys and gives one getter per group.
 */
package com.syvazo.panel.bean;

import com.syvazo.panel.bean.device.DoorSensorDevice;

import java.util.ArrayList;

public class DoorSensorResult extends SimplePluginResult2<DoorSensorDevice> {

    private static final String OLD_DOOR_SENSOR = "Common window/door sensor";
    private static final String NEW_DOOR_SENSOR = "Smart window/door sensor";

    /**
     * The smart list is put before the common one, so iterating the inherited map yields it first;
     * both start empty, never null.
     */
    public DoorSensorResult() {
        pluginMap.put(NEW_DOOR_SENSOR, new ArrayList<DoorSensorDevice>());
        pluginMap.put(OLD_DOOR_SENSOR, new ArrayList<DoorSensorDevice>());
    }

    public ArrayList<DoorSensorDevice> getOldDoorSensors() {
        return pluginMap.get(OLD_DOOR_SENSOR);
    }

    public ArrayList<DoorSensorDevice> getNewDoorSensors() {
        return pluginMap.get(NEW_DOOR_SENSOR);
    }
}
