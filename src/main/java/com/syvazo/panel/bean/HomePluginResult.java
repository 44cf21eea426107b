/*
 * Turns a home-plugin JSON entry for one panel into three device lists: smart plugs, door/window
 * sensors and vibration sensors. parseFromHomePluginEntry reads the plugin_info object, walks each
 * array, builds a device from id, category and panel id, and fills its info map through
 * parseNewPlugFromJson when the category is 10 or parseOldPlugFromJson otherwise. Each item is
 * parsed inside its own try block, so a bad entry is logged and skipped while the rest of its
 * array still loads. A returned result carries three lists, empty when an array is absent or has
 * no items.
 */
package com.syvazo.panel.bean;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.bean.device.DoorSensorDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePluginResult {

    private static final String TAG = HomePluginResult.class.getSimpleName();

    /**
     * smart plugs
     */
    private List<SmartPlugDevice> smartPlugList;

    /**
     * door sensors
     */
    private List<DoorSensorDevice> doorSensorList;

    /**
     * vibrate sensors
     */
    private List<DoorSensorDevice> vibrateSensorList;

    public List<SmartPlugDevice> getSmartPlugList() {
        return smartPlugList;
    }

    public void setSmartPlugList(List<SmartPlugDevice> smartPlugList) {
        this.smartPlugList = smartPlugList;
    }

    public List<DoorSensorDevice> getDoorSensorList() {
        return doorSensorList;
    }

    public void setDoorSensorList(List<DoorSensorDevice> doorSensorList) {
        this.doorSensorList = doorSensorList;
    }

    public List<DoorSensorDevice> getVibrateSensorList() {
        return vibrateSensorList;
    }

    public void setVibrateSensorList(List<DoorSensorDevice> vibrateSensorList) {
        this.vibrateSensorList = vibrateSensorList;
    }


    /**
     * Category 10 marks the new format, read with sendid and stype; any other category is the old
     * format with decodeid and sub_category, and only old-format devices get a sub-category in
     * their constructor. Example: a smart_plug item with category 10 and enable true yields
     * LOADING_STATE 1, HAVE_LOADING_STATE and HAVE_ONLINE_STATE true and PLUGIN_SWITCH_STATE 1.
     */
    public static HomePluginResult parseFromHomePluginEntry(String panelId, JSONObject jDataEntry) {

        // The lists are created before any parsing, so the result never holds a null list even
        // when plugin_info lacks one of the arrays.
        List<SmartPlugDevice> plugList = new ArrayList<>();
        List<DoorSensorDevice> doorList = new ArrayList<>();
        List<DoorSensorDevice> vibrationList = new ArrayList<>();
        // Whatever comes back here is passed straight to the three array lookups; the null checks
        // below apply to the arrays, not to this object.
        JSONObject jData = DDJSONUtil.getJSONObject(jDataEntry, "plugin_info");
        JSONArray smartplugs = DDJSONUtil.getJSONarray(jData, "smart_plug");
        String keyId = "id";
        String keyCategry = "category";
        // A missing array skips the loop; an empty one would skip anyway because the for condition
        // fails at once.
        if (smartplugs != null && smartplugs.length() > 0) {
            for (int i = 0; i < smartplugs.length(); i++) {
                try {
                    // The cast throws if an element is not a JSON object; the catch logs the index
                    // and moves on, so the list simply lacks that item.
                    JSONObject jplugin = (JSONObject) smartplugs.get(i);
                    Map<String, Object> pluginInfo = new HashMap<>();
                    int category = DDJSONUtil.getInt(jplugin, keyCategry);
                    SmartPlugDevice smartPlugDevice;
                    // New-format plugs report online state, and PluginTypeHelper decides from
                    // their stype whether they count as an ask plug; old-format plugs are fixed to
                    // not-ask with no online state. Both formats show a loading state.
                    if (10 == category) {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        smartPlugDevice = new SmartPlugDevice(id, category, null, panelId);
                        parseNewPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("IS_ASK_SMART_PLUG",
                                PluginTypeHelper.getInstance().isSmartPlugAsk(DDJSONUtil.getString(jplugin, "stype")));
                        pluginInfo.put("HAVE_LOADING_STATE", true);
                        pluginInfo.put("HAVE_ONLINE_STATE", true);
                    } else {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        String subCategory = DDJSONUtil.getString(jplugin, "sub_category");
                        smartPlugDevice = new SmartPlugDevice(id, category, subCategory, panelId);
                        parseOldPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("HAVE_LOADING_STATE", true);
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("IS_ASK_SMART_PLUG", false);
                        pluginInfo.put("HAVE_ONLINE_STATE", false);
                    }

                    // Switch state is stored as 1 or 0 rather than a boolean, for both formats.
                    boolean state = DDJSONUtil.getBoolean(jplugin, "enable");
                    pluginInfo.put("PLUGIN_SWITCH_STATE", state ? 1 : 0);

                    smartPlugDevice.setInfo(pluginInfo);
                    plugList.add(smartPlugDevice);

                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse plug item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        JSONArray doorsensors = DDJSONUtil.getJSONarray(jData, "door_window");
        if (doorsensors != null && doorsensors.length() > 0) {
            for (int i = 0; i < doorsensors.length(); i++) {
                try {
                    Map<String, Object> pluginInfo = new HashMap<>();
                    JSONObject jplugin = (JSONObject) doorsensors.get(i);
                    int category = DDJSONUtil.getInt(jplugin, keyCategry);
                    DoorSensorDevice doorSensorDevice;
                    // Door sensors never show a loading state, unlike plugs; only category 10
                    // shows online state.
                    if (10 == category) {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        doorSensorDevice = new DoorSensorDevice(id, category, null, panelId);
                        parseNewPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("block", DDJSONUtil.getInt(jplugin, "block"));
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("HAVE_LOADING_STATE", false);
                        pluginInfo.put("HAVE_ONLINE_STATE", true);
                    } else {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        String sub_category = DDJSONUtil.getString(jplugin, "sub_category");
                        doorSensorDevice = new DoorSensorDevice(id, category, sub_category, panelId);
                        parseOldPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("HAVE_LOADING_STATE", false);
                        pluginInfo.put("HAVE_ONLINE_STATE", false);
                        // Overrides the isonline value read from keeplive in parseOldPlugFromJson,
                        // so every old-format door sensor reports online.
                        pluginInfo.put("isonline", true);
                    }
                    doorSensorDevice.setInfo(pluginInfo);
                    doorList.add(doorSensorDevice);
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse door sensor item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        // Vibration items use the door-sensor device type and the same field mapping as
        // door_window, but land in their own list.
        JSONArray vibrations = DDJSONUtil.getJSONarray(jData, "vibration");
        if (vibrations != null && vibrations.length() > 0) {
            for (int i = 0; i < vibrations.length(); i++) {
                try {
                    Map<String, Object> pluginInfo = new HashMap<>();
                    JSONObject jplugin = (JSONObject) vibrations.get(i);
                    int category = DDJSONUtil.getInt(jplugin, keyCategry);
                    DoorSensorDevice doorSensorDevice;
                    if (10 == category) {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        doorSensorDevice = new DoorSensorDevice(id, category, null, panelId);
                        parseNewPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("block", DDJSONUtil.getInt(jplugin, "block"));
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("HAVE_LOADING_STATE", false);
                        pluginInfo.put("HAVE_ONLINE_STATE", true);
                    } else {
                        String id = DDJSONUtil.getString(jplugin, keyId);
                        String sub_category = DDJSONUtil.getString(jplugin, "sub_category");
                        doorSensorDevice = new DoorSensorDevice(id, category, sub_category, panelId);
                        parseOldPlugFromJson(jplugin, pluginInfo);
                        pluginInfo.put("LOADING_STATE", 1);
                        pluginInfo.put("HAVE_LOADING_STATE", false);
                        pluginInfo.put("HAVE_ONLINE_STATE", false);
                        // Same override as for old-format door sensors: keeplive is ignored and
                        // the device reads as online.
                        pluginInfo.put("isonline", true);
                    }
                    doorSensorDevice.setInfo(pluginInfo);
                    vibrationList.add(doorSensorDevice);
                } catch (Exception e) {
                    DDLog.d(TAG, "Error on parse vibration door sensor item, i: " + i);
                    e.printStackTrace();
                }
            }
        }

        // Built only after all three loops finish, so a caller never sees a half-filled result.
        HomePluginResult result = new HomePluginResult();
        result.setSmartPlugList(plugList);
        result.setDoorSensorList(doorList);
        result.setVibrateSensorList(vibrationList);
        return result;
    }

    /**
     * Copies new-format fields into param under the keys the info map uses. A failure partway
     * leaves the keys already written and skips the rest; the exception is not rethrown, so the
     * caller still adds the device with partial info.
     */
    private static void parseNewPlugFromJson(JSONObject jsonObject, Map<String, Object> param) {
        try {
            param.put("NAME", DDJSONUtil.getString(jsonObject, "name"));
            param.put("CATEGORY", DDJSONUtil.getInt(jsonObject, "category"));
            param.put("block", DDJSONUtil.getInt(jsonObject, "block"));
            param.put("SEND_ID", DDJSONUtil.getString(jsonObject, "sendid"));
            param.put("S_TYPE", DDJSONUtil.getString(jsonObject, "stype"));
            param.put("isonline", DDJSONUtil.getBoolean(jsonObject, "keeplive"));

        } catch (Exception e) {
            DDLog.e(TAG, "Error on parseNewPlugFromJson");
            e.printStackTrace();
        }
    }

    /**
     * Old-format counterpart: writes DECODE_ID and SUBCATEGORY in place of SEND_ID and S_TYPE,
     * with the same partial-write behaviour when a lookup fails.
     */
    private static void parseOldPlugFromJson(JSONObject jsonObject, Map<String, Object> param) {
        try {
            param.put("NAME", DDJSONUtil.getString(jsonObject, "name"));
            param.put("block", DDJSONUtil.getInt(jsonObject, "block"));
            param.put("CATEGORY", DDJSONUtil.getInt(jsonObject, "category"));
            param.put("DECODE_ID", DDJSONUtil.getString(jsonObject, "decodeid"));
            param.put("SUBCATEGORY", DDJSONUtil.getString(jsonObject, "sub_category"));
            param.put("isonline", DDJSONUtil.getBoolean(jsonObject, "keeplive"));

        } catch (Exception e) {
            DDLog.e(TAG, "Error on parseOldPlugFromJson");
            e.printStackTrace();
        }
    }

}
