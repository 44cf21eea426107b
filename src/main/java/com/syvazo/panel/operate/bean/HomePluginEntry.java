/*
 * Builds a home-screen snapshot of plugins from a server JSON object, split into three lists of
 * TuyaItemPlus (smart plugs, door/window sensors and vibration sensors) plus a list of IPC
 * strings. parseFromJson reads the "plugin_info" object and walks its "smart_plug", "door_window"
 * and "vibration" arrays. For each element, the "category" value picks parseNewPlugFromJson
 * (category 10) or parseOldPlugFromJson (any other value), and the caller then stamps
 * list-specific flags and a type code onto the parsed item. Items whose parse fails or throws are
 * logged and dropped, so one bad entry does not stop the rest of its array.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePluginEntry {

    private final static String TAG = HomePluginEntry.class.getSimpleName();

    /**
     * Not filled by parseFromJson; it stays null until setTargetDeviceId is called.
     */
    private String targetDeviceId;

    private ArrayList<TuyaItemPlus> smartPlugs;

    private ArrayList<TuyaItemPlus> doorSensors;

    private ArrayList<TuyaItemPlus> vibrationSensors;

    private ArrayList<String> ipcList;

    /**
     * Starts every list empty so the getters return non-null lists; parseFromJson returns such an
     * instance when its input or "plugin_info" is null.
     */
    public HomePluginEntry() {
        smartPlugs = new ArrayList<>();
        doorSensors = new ArrayList<>();
        vibrationSensors = new ArrayList<>();
        ipcList = new ArrayList<>();
    }

    /**
     * Stores the given lists by reference without copying, so later changes to them show through
     * the getters; null arguments stay null.
     */
    public HomePluginEntry(ArrayList<TuyaItemPlus> smartPlugs, ArrayList<TuyaItemPlus> doorSensors, ArrayList<TuyaItemPlus> vibrationSensors, ArrayList<String> ipcList) {
        this.smartPlugs = smartPlugs;
        this.doorSensors = doorSensors;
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
     * Always returns an entry, never null. If the argument is null, or DDJSONUtil.getJSONObject
     * gives null for "plugin_info", the result has four empty lists. Otherwise each list holds
     * only the items that parsed, in their array order.
     */
    public static HomePluginEntry parseFromJson(JSONObject jsonObject) {

        DDLog.d(TAG, "parseFromJson");

        if (null == jsonObject) {
            DDLog.e(TAG, "jsonObject is empty.");
            return new HomePluginEntry();
        }

        JSONObject pluginInfo = DDJSONUtil.getJSONObject(jsonObject, "plugin_info");
        if (null == pluginInfo) {
            DDLog.e(TAG, "pluginInfo is empty.");
            return new HomePluginEntry();
        }

        // A null array leaves the plug list empty rather than failing; the door and vibration
        // blocks below follow the same pattern.
        JSONArray jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "smart_plug");
        ArrayList<TuyaItemPlus> plugs = new ArrayList<>();
        if (null != jsonArray) {

            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    // The cast throws for an element that is not a JSONObject; the catch below
                    // then skips only that index, and the loop goes on with the next one.
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem;
                    // category 10 marks a new-style plugin, anything else is parsed as an old one
                    if (10 == category) {
                        // A new-style plug counts as an ask plug according to PluginTypeHelper's
                        // check on its stype, and needs an online state. An old-style plug is
                        // never an ask plug and needs no online state.
                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                            pluginItem.setAskPlug(PluginTypeHelper.getInstance().isSmartPlugAsk(pluginItem.getStype()));
                            pluginItem.setNeedOnlineState(true);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            pluginItem.setAskPlug(false);
                            pluginItem.setNeedOnlineState(false);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }

                    if (null != pluginItem) {
                        // The type comes from "enable" for both branches: true gives 0 and false
                        // gives 1. For example, {"category":10,"enable":false} yields an
                        // ask-checked item with type 1.
                        boolean isOn = DDJSONUtil.getBoolean(pluginItemJson, "enable");
                        pluginItem.setType(isOn ? 0 : 1);
                        // Only non-null results are added, so a parse that returned null simply
                        // leaves a gap in the input's numbering.
                        plugs.add(pluginItem);
                    }
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse plug item, i: " + i);
                    e.printStackTrace();
                }

            }
        }

        jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "door_window");
        ArrayList<TuyaItemPlus> localDoorSensors = new ArrayList<>();
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem;
                    if (10 == category) {

                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            // haveApart mirrors the parsed item's isNeedBlock(). New-style door
                            // sensors get type 20 and old-style ones type 19.
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            pluginItem.setType(20);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            pluginItem.setType(19);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(false);
                            // Old-style sensors are forced online regardless of "keeplive",
                            // because setOnline(true) replaces the value parseOldPlugFromJson
                            // read.
                            pluginItem.setOnline(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }

                    if (null != pluginItem) {
                        localDoorSensors.add(pluginItem);
                    }

                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse door sensor item, i: " + i);
                    e.printStackTrace();
                }

            }
        }

        jsonArray = DDJSONUtil.getJSONarray(pluginInfo, "vibration");
        ArrayList<TuyaItemPlus> localVibrationSensors = new ArrayList<>();
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject pluginItemJson = (JSONObject) jsonArray.get(i);
                    int category = DDJSONUtil.getInt(pluginItemJson, "category");
                    TuyaItemPlus pluginItem;
                    if (10 == category) {
                        pluginItem = parseNewPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            // New-style vibration sensors get type 21 and old-style ones type 22.
                            // The order differs from door sensors (new 20, old 19), so check both
                            // branches when changing these codes.
                            pluginItem.setType(21);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    } else {
                        pluginItem = parseOldPlugFromJson(pluginItemJson);
                        if (null != pluginItem) {
                            pluginItem.setType(22);
                            pluginItem.setNeedLoading(false);
                            pluginItem.setNeedOnlineState(false);
                            pluginItem.setOnline(true);
                            pluginItem.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                        }
                    }

                    if (null != pluginItem) {
                        localVibrationSensors.add(pluginItem);
                    }

                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse vibration door sensor item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        ArrayList<String> ipcListTemp = new ArrayList<>();
        for (int i = 0; i < 3; i++) ipcListTemp.add("Ipc: " + i);

        return new HomePluginEntry(plugs, localDoorSensors, localVibrationSensors, ipcListTemp);
    }

    /**
     * Passes name and id to the constructor, then copies category, block, sendid and stype, and
     * maps "keeplive" to the online flag. Any exception during mapping is logged and turned into
     * null, which parseFromJson treats as skipping the item.
     */
    public static TuyaItemPlus parseNewPlugFromJson(JSONObject jsonObject) {
        try {
            TuyaItemPlus result = new TuyaItemPlus(
                    DDJSONUtil.getString(jsonObject, "name"),
                    DDJSONUtil.getString(jsonObject, "id"));
            result.setCategory(DDJSONUtil.getInt(jsonObject, "category"));
            result.setBlock(DDJSONUtil.getInt(jsonObject, "block"));
            result.setSendid(DDJSONUtil.getString(jsonObject, "sendid"));
            result.setStype(DDJSONUtil.getString(jsonObject, "stype"));
            result.setOnline(DDJSONUtil.getBoolean(jsonObject, "keeplive"));
            return result;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on parseNewPlugFromJson");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Differs from parseNewPlugFromJson by reading decodeid and sub_category instead of sendid and
     * stype. It also returns null on any exception.
     */
    public static TuyaItemPlus parseOldPlugFromJson(JSONObject jsonObject) {
        try {
            TuyaItemPlus result = new TuyaItemPlus(
                    DDJSONUtil.getString(jsonObject, "name"),
                    DDJSONUtil.getString(jsonObject, "id"));
            result.setBlock(DDJSONUtil.getInt(jsonObject, "block"));
            result.setCategory(DDJSONUtil.getInt(jsonObject, "category"));
            result.setDecodeid(DDJSONUtil.getString(jsonObject, "decodeid"));
            result.setSub_category(DDJSONUtil.getString(jsonObject, "sub_category"));
            result.setOnline(DDJSONUtil.getBoolean(jsonObject, "keeplive"));
            return result;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on parseOldPlugFromJson");
            e.printStackTrace();
            return null;
        }
    }
}
