/*
 * Turns a JSON payload into a snapshot of home accessories grouped into smart plugs, door sensors
 * and vibration sensors, plus a list of camera labels. parseFromJson reads the "plugin_info"
 * object and walks its "smart_plug", "door_window" and "vibration" arrays. For each item, the
 * "category" field picks parseNewPlugFromJson (category 10) or parseOldPlugFromJson (any other
 * value), and the caller then sets type, loading, online and flag values on the returned
 * TuyaItemPlus. The lists are handed to the four-list constructor, and the getters and setters
 * expose them by reference.
 */
package com.syvazo.model.home;

import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePluginEntry {
    private static final String TAG = HomePluginEntry.class.getSimpleName();

    /**
     * Not set by parseFromJson; it stays null until setTargetDeviceId is called.
     */
    private String targetDeviceId;
    /**
     * 智能插座
     */
    private ArrayList<TuyaItemPlus> smartPlugs;
    /**
     * 门磁
     */
    private ArrayList<TuyaItemPlus> doorSensors;
    /**
     * 震动门感
     */
    private ArrayList<TuyaItemPlus> vibrationSensors;
    /**
     * ipc 添加的摄像头
     */
    private ArrayList<String> ipcList;

    /**
     * Starts every list empty rather than null, so the entry returned for missing input can still
     * be iterated.
     */
    public HomePluginEntry() {
        this.smartPlugs = new ArrayList<>();
        this.doorSensors = new ArrayList<>();
        this.vibrationSensors = new ArrayList<>();
        this.ipcList = new ArrayList<>();
    }

    /**
     * Stores the given lists as they are, without copying, so later changes the caller makes to
     * them show up in this entry; null arguments are kept as null, and the second list becomes the
     * door sensors.
     */
    public HomePluginEntry(ArrayList<TuyaItemPlus> smartPlugs, ArrayList<TuyaItemPlus> sensorList, ArrayList<TuyaItemPlus> vibrationSensors, ArrayList<String> ipcList) {
        this.smartPlugs = smartPlugs;
        this.doorSensors = sensorList;
        this.vibrationSensors = vibrationSensors;
        this.ipcList = ipcList;
    }

    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    public void setTargetDeviceId(String targetDeviceId) {
        this.targetDeviceId = targetDeviceId;
    }

    public ArrayList<TuyaItemPlus> getSmartPlugs() {
        return smartPlugs;
    }

    public void setSmartPlugs(ArrayList<TuyaItemPlus> smartPlugs) {
        this.smartPlugs = smartPlugs;
    }

    public ArrayList<TuyaItemPlus> getDoorSensors() {
        return doorSensors;
    }

    public void setDoorSensors(ArrayList<TuyaItemPlus> doorSensors) {
        this.doorSensors = doorSensors;
    }

    public ArrayList<TuyaItemPlus> getVibrationSensors() {
        return vibrationSensors;
    }

    public void setVibrationSensors(ArrayList<TuyaItemPlus> vibrationSensors) {
        this.vibrationSensors = vibrationSensors;
    }

    public ArrayList<String> getIpcList() {
        return ipcList;
    }

    public void setIpcList(ArrayList<String> ipcList) {
        this.ipcList = ipcList;
    }

    /**
     * Never returns null: a null argument or a missing "plugin_info" object gives the empty entry
     * from the no-argument constructor. Otherwise the three arrays are parsed independently, and
     * an array that comes back null simply leaves its list empty.
     */
    public static HomePluginEntry parseFromJson(JSONObject jsonObject) {
        DDLog.d(TAG, "parseFromJson");
        if (jsonObject == null) {
            DDLog.e(TAG, "jsonObject is empty.");
            return new HomePluginEntry();
        }

        JSONObject pluginInfo = DDJSONUtil.getJSONObject(jsonObject, "plugin_info");

        if (pluginInfo == null) {
            DDLog.e(TAG, "pluginInfo is empty.");
            return new HomePluginEntry();
        }

        // Parse smart plugin.
        JSONArray jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "smart_plug");
        // Category 10 plugs get an ask flag looked up from CommonDataUtil by their stype and need
        // online state; other plugs get ask false and no online state. Both paths mark loading as
        // successful.
        ArrayList<TuyaItemPlus> plugs = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // The cast and the parse sit inside a per-item try, so an element that is not
                    // a JSONObject, or that makes parsing throw, is logged with its index and
                    // skipped while the rest of the array is still read.
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem = null;
                    if (10 == category) {
                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                            pluginItem.setAskPlug(CommonDataUtil.getInstance().isSmartPlugAsk(pluginItem.getStype()));
                            pluginItem.setNeedOnlineState(true);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            pluginItem.setAskPlug(false);
                            pluginItem.setNeedOnlineState(false);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }
                    if (pluginItem != null) {
                        // The plug type is set after the format branch and comes from "enable":
                        // true gives SMARTPLUGIN_ON, false gives SMARTPLUGIN_OFF; the item is
                        // added only when a parser returned non-null.
                        boolean isOn = DDJSONUtil.getBoolean(pluginItemJson, "enable");
                        pluginItem.setType(isOn ? TuyaItem.SMARTPLUGIN_ON : TuyaItem.SMARTPLUGIN_OFF);
                        plugs.add(pluginItem);
                    }
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse plug item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        // Parse door sensor.
        jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "door_window");
        ArrayList<TuyaItemPlus> localDoorSensors = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem = null;
                    if (10 == category) {
                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            // New-format door sensors copy the item's isNeedBlock() result into
                            // the have-apart flag, take type DOOR_SENSOR_NEW and keep the online
                            // value read from "keeplive".
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            pluginItem.setType(TuyaItem.DOOR_SENSOR_NEW);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            pluginItem.setType(TuyaItem.DOOR_SENSOR_OLD);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(false);
                            // Old-format sensors are forced online here, overriding the value
                            // parseOldPlugFromJson read from "keeplive", and are marked as not
                            // needing online state.
                            pluginItem.setOnline(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }
                    if (pluginItem != null) {
                        localDoorSensors.add(pluginItem);
                    }
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse door sensor item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        // Parse vibration sensor.
        jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "vibration");
        // Vibration sensors follow the door sensor rules step for step, differing only in the type
        // constants DOOR_SENSOR_VIBRATION_NEW and DOOR_SENSOR_VIBRATION_OLD.
        ArrayList<TuyaItemPlus> localVibrationSensors = new ArrayList<TuyaItemPlus>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem = null;
                    if (10 == category) {
                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            pluginItem.setType(TuyaItem.DOOR_SENSOR_VIBRATION_NEW);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (pluginItem != null) {
                            pluginItem.setType(TuyaItem.DOOR_SENSOR_VIBRATION_OLD);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(false);
                            pluginItem.setOnline(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }
                    if (pluginItem != null) {
                        localVibrationSensors.add(pluginItem);
                    }
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse vibration door sensor item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        // Placeholder ipc list.
        ArrayList<String> ipcListTemp = new ArrayList<>();
        // The camera list is not read from the JSON: it always holds exactly three strings, "Ipc:
        // 0", "Ipc: 1" and "Ipc: 2".
        for (int i = 0; i < 3; i++) {
            ipcListTemp.add("Ipc: " + i);
        }
        HomePluginEntry homePluginEntry = new HomePluginEntry(plugs, localDoorSensors, localVibrationSensors, ipcListTemp);
        return homePluginEntry;
    }

    /**
     * Reads name and id into the constructor, then category, block, sendid, stype and "keeplive"
     * as the online flag; any exception is logged and null is returned, so every caller checks for
     * null before using the item.
     */
    public static TuyaItemPlus parseNewPlugFromJson(JSONObject jsonObject) {
        try {
            TuyaItemPlus tuyaItemPlus = new TuyaItemPlus(DDJSONUtil.getString(jsonObject, "name"),
                    DDJSONUtil.getString(jsonObject, "id"));
            tuyaItemPlus.setCategory(DDJSONUtil.getInt(jsonObject, "category"));
            tuyaItemPlus.setBlock(DDJSONUtil.getInt(jsonObject, "block"));
            tuyaItemPlus.setSendid(DDJSONUtil.getString(jsonObject, "sendid"));
            tuyaItemPlus.setStype(DDJSONUtil.getString(jsonObject, "stype"));
            tuyaItemPlus.setOnline(DDJSONUtil.getBoolean(jsonObject, "keeplive"));
            return tuyaItemPlus;

        } catch (Exception ex) {
            DDLog.e(TAG, "Error on parseNewPlugFromJson");
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Old-format counterpart: reads the same name, id, block, category and online fields but takes
     * decodeid and sub_category instead of sendid and stype, and likewise returns null after
     * logging any exception.
     */
    public static TuyaItemPlus parseOldPlugFromJson(JSONObject jsonObject) {
        try {
            TuyaItemPlus tuyaItemPlus = new TuyaItemPlus(DDJSONUtil.getString(jsonObject, "name"),
                    DDJSONUtil.getString(jsonObject, "id"));
            tuyaItemPlus.setBlock(DDJSONUtil.getInt(jsonObject, "block"));
            tuyaItemPlus.setCategory(DDJSONUtil.getInt(jsonObject, "category"));
            tuyaItemPlus.setDecodeid(DDJSONUtil.getString(jsonObject, "decodeid"));
            tuyaItemPlus.setSub_category(DDJSONUtil.getString(jsonObject, "sub_category"));
            tuyaItemPlus.setOnline(DDJSONUtil.getBoolean(jsonObject, "keeplive"));
            return tuyaItemPlus;

        } catch (Exception ex) {
            DDLog.e(TAG, "Error on parseOldPlugFromJson");
            ex.printStackTrace();
        }
        return null;
    }


}
