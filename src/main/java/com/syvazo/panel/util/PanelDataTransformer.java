/*
 * Turns panel server replies into device objects and plain maps for the app layer. Most methods
 * that take an OkHttp body read its "Result" value, pass it through PanelSecretUtil.getReverSC and
 * parse the output as a JSON object. Several then put that object back under "Result" so Gson can
 * map the whole reply onto CategoryPlugsEntry. Legacy entries from "datas" and newer entries
 * grouped by type id under "newaskdatas" are merged into one result, with per-type capability
 * flags looked up on the PluginTypeHelper singleton. Private helpers build one device each and
 * return null on failure, and the list builders skip that entry; most public methods catch every
 * exception, log it and return null, while the last few only flatten beans that are already parsed
 * into maps.
 */
package com.syvazo.panel.util;

import android.text.TextUtils;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.bean.CustomizeHomeArmResult;
import com.syvazo.panel.bean.DoorSensorResult;
import com.syvazo.panel.bean.SecurityPluginResult;
import com.syvazo.panel.bean.SimplePluginResult;
import com.syvazo.panel.bean.device.DoorBellDevice;
import com.syvazo.panel.bean.device.DoorSensorDevice;
import com.syvazo.panel.bean.device.KeypadDevice;
import com.syvazo.panel.bean.device.OtherDevice;
import com.syvazo.panel.bean.device.RelayDevice;
import com.syvazo.panel.bean.device.RemoteControlDevice;
import com.syvazo.panel.bean.device.SecurityDevice;
import com.syvazo.panel.bean.device.SmartButtonDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;
import com.syvazo.panel.bean.device.WirelessSirenDevice;
import com.syvazo.panel.common.PanelConstant;
import com.syvazo.panel.operate.bean.CategoryPlugsEntry;
import com.syvazo.panel.operate.bean.CmsProtocolEntry;
import com.syvazo.panel.operate.bean.CmsProtocolModel;
import com.syvazo.panel.operate.bean.DoorBell;
import com.syvazo.panel.operate.bean.EntryDelayModel;
import com.syvazo.panel.operate.bean.EventListBean;
import com.syvazo.panel.operate.bean.EventListEntry;
import com.syvazo.panel.operate.bean.HomeArmStatueEntry;
import com.syvazo.panel.operate.bean.NewAskPlugInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and no field changes after class load, so calls share no state except the
 * PluginTypeHelper singleton they query, and they can be made in any order.
 */
public class PanelDataTransformer {
    private static final String TAG = PanelDataTransformer.class.getSimpleName();

    /**
     * These three names are compared with the strings that PluginTypeHelper lookups return in
     * parseRemoteControlResult and parseKeypadResult. String.equals is exact and case-sensitive,
     * so changing any of these texts changes which legacy entries those methods keep.
     */
    private static final String KEYPAD_DEFAULT_NAME = "Wireless Keypad";
    private static final String RFID_DEFAULT_NAME = "RFID Tag";
    private static final String RC_DEFAULT_NAME = "Remote Controller";


    /**
     * Builds one smart button from one raw JSON entry. smartButtonId is the type id key the entry
     * was listed under, and that key, not any field inside the entry, drives the five
     * PluginTypeHelper capability flags. The entry itself is stored under "ASK_DATA" by reference,
     * so later changes to that JSONObject show through the map. Any exception is logged and gives
     * null, and parseSmartButtonList skips that entry.
     */
    private static SmartButtonDevice parseSmartButton(String panelId, String smartButtonId, JSONObject itemObj) {
        try {
            String pluginId = DDJSONUtil.getString(itemObj, "id");
            String pluginName = DDJSONUtil.getString(itemObj, "name");
            SmartButtonDevice smartButtonDevice = new SmartButtonDevice(pluginId, panelId, smartButtonId);
            Map<String, Object> info = new HashMap<>();
            info.put("NAME", pluginName);
            info.put("ID", pluginId);
            // Each capability flag is a separate singleton call with the same type id, so every
            // button of one type gets identical flags whatever its own fields say.
            info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(smartButtonId));
            info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(smartButtonId));
            info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(smartButtonId));
            info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(smartButtonId));
            info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(smartButtonId));
            info.put("ASK_DATA", itemObj);
            smartButtonDevice.setInfo(info);
            return smartButtonDevice;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseSmartButton");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty list when the parsed result has no "datas" object. Otherwise it returns the
     * buttons of every type id in ASK_SMART_BUTTON_IDS, walked in that array's order and then in
     * each JSON array's order. Keys in "datas" that the constant does not list are ignored. Any
     * exception ends in null, which discards buttons already collected.
     */
    public static ArrayList<SmartButtonDevice> parseSmartButtonList(String panelID, ResponseBody body) {
        ArrayList<SmartButtonDevice> smartButtonDeviceArrayList = new ArrayList<>();
        try {
            // ResponseBody.string() reads the whole body and consumes it, so the caller must not
            // have read it before and cannot read it again afterwards.
            String resultString = body.string();
            // The outer body must be a JSON object with a "Result" key, or get throws
            // JSONException. String.valueOf turns whatever value is stored there into text before
            // getReverSC. The returned string must itself be a JSON object, or the constructor on
            // the next line throws and the method returns null.
            String result = PanelSecretUtil.getReverSC(String.valueOf(new JSONObject(resultString).get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            JSONObject dataObj = DDJSONUtil.getJSONObject(resultJsonObj, "datas");
            if (dataObj == null) {
                return smartButtonDeviceArrayList;
            }

            // The type ids come from PanelConstant, so a new button type shows up here only once
            // its id is added to that array.
            String[] smartButtonIdArray = PanelConstant.Plugin.ASK_SMART_BUTTON_IDS;
            for (String itemStr : smartButtonIdArray) {
                if (dataObj.has(itemStr)) {
                    // The cast throws ClassCastException if the key holds anything but an array.
                    // The outer catch then returns null for the whole call, not just for this
                    // type.
                    JSONArray itemArray = (JSONArray) dataObj.get(itemStr);
                    if (itemArray.length() > 0) {
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject tempObj = (JSONObject) itemArray.get(i);
                            // itemStr, the key under which the entry was found, is passed as the
                            // button's type id. A null result drops only this entry, and the loop
                            // goes on.
                            SmartButtonDevice smartButtonDevice = parseSmartButton(panelID, itemStr, tempObj);
                            if (smartButtonDevice != null) {
                                smartButtonDeviceArrayList.add(smartButtonDevice);
                            }
                        }
                    }
                }
            }
            return smartButtonDeviceArrayList;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseSmartButtonList");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a smart plug from a legacy Gson bean. category comes from the reply's plugininfo
     * rather than from the bean, so every legacy plug in one reply shares it. These plugs report
     * no online state, start in loading state 1 and get switch state 1 when the bean's enable flag
     * is true, 0 otherwise. Any exception gives null.
     */
    private static SmartPlugDevice parseOldSmartPlug(String panelId, int category, CategoryPlugsEntry.ResultBean.DatasBean pluginBean) {
        try {
            String pluginId = pluginBean.getId();
            String decodeId = pluginBean.getDecodeid();
            String pluginName = pluginBean.getName();
            String subCategory = pluginBean.getSubcategory();

            SmartPlugDevice smartPlugDevice = new SmartPlugDevice(pluginId, category, subCategory, panelId);

            Map<String, Object> info = new HashMap<>();
            info.put("NAME", pluginName);
            info.put("DECODE_ID", decodeId);
            // "IS_ASK_SMART_PLUG" false marks the legacy kind; parseAskSmartPlug sets true and
            // adds "SEND_ID", "S_TYPE" and "ASK_DATA", none of which legacy plugs carry.
            info.put("IS_ASK_SMART_PLUG", false);
            info.put("HAVE_ONLINE_STATE", false);
            info.put("HAVE_LOADING_STATE", true);
            info.put("LOADING_STATE", 1);
            info.put("PLUGIN_SWITCH_STATE", pluginBean.isEnable() ? 1 : 0);
            smartPlugDevice.setInfo(info);
            return smartPlugDevice;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseOldSmartPlug");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a smart plug from a raw "newaskdatas" entry with the two-argument constructor, so no
     * category or subcategory is set. The switch state is 1 only when
     * "plugin_item_smart_plug_enable" equals exactly 1. For example, 1 gives 1, while 0, 2 or -1
     * all give 0. "isonline" mirrors the entry's "keeplive" boolean, and "HAVE_ONLINE_STATE" true
     * tells readers that key is meaningful.
     */
    private static SmartPlugDevice parseAskSmartPlug(String panelId, JSONObject pluginObj) {
        try {
            String pluginId = DDJSONUtil.getString(pluginObj, "id");
            String pluginName = DDJSONUtil.getString(pluginObj, "name");
            int enableState = DDJSONUtil.getInt(pluginObj, "plugin_item_smart_plug_enable");

            SmartPlugDevice smartPlugDevice = new SmartPlugDevice(pluginId, panelId);

            Map<String, Object> info = new HashMap<>();
            info.put("NAME", pluginName);
            info.put("SEND_ID", DDJSONUtil.getString(pluginObj, "sendid"));
            info.put("S_TYPE", DDJSONUtil.getString(pluginObj, "stype"));
            // The raw entry is kept by reference so later code can read fields that are not copied
            // into the map.
            info.put("ASK_DATA", pluginObj);
            info.put("IS_ASK_SMART_PLUG", true);

            info.put("HAVE_ONLINE_STATE", true);
            info.put("isonline", DDJSONUtil.getBoolean(pluginObj, "keeplive"));

            info.put("HAVE_LOADING_STATE", true);
            info.put("LOADING_STATE", 1);
            info.put("PLUGIN_SWITCH_STATE", 1 == enableState ? 1 : 0);
            smartPlugDevice.setInfo(info);
            return smartPlugDevice;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseAskSmartPlug");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges two sources into one list: legacy plugs from the Gson-mapped "datas" come first, then
     * newer plugs from "newaskdatas", grouped by the ids in ASK_SMART_PLUG_IDS and in that order.
     * A reply with neither section gives an empty list. Any exception, such as a malformed array,
     * gives null and loses both parts.
     */
    public static ArrayList<SmartPlugDevice> parseSmartPlugList(String panelId, ResponseBody body) {
        try {
            String resultString = body.string();
            JSONObject resultJsonObject = new JSONObject(resultString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            // Gson needs the nested value as a JSON object to fill getResult(), so the parsed
            // object replaces the text before the whole body is handed to fromJson.
            resultJsonObject.put("Result", resultJsonObj);

            Gson gson = new Gson();

            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            ArrayList<SmartPlugDevice> smartPlugDeviceArrayList = new ArrayList<>();
            // Both the result and its data list are checked first; with either missing, the legacy
            // pass is skipped and only newer plugs can be returned.
            if (categoryPlugsEntry.getResult() != null
                    && categoryPlugsEntry.getResult().getDatas() != null) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                    // getPlugininfo() is read for each legacy entry here, outside the helper's
                    // try. A reply with legacy entries must therefore also carry "plugininfo", or
                    // the exception reaches the outer catch and the whole call returns null.
                    SmartPlugDevice smartPlugDevice = parseOldSmartPlug(panelId, categoryPlugsEntry.getResult().getPlugininfo().getCategory(), datasBean);
                    if (smartPlugDevice != null) {
                        smartPlugDeviceArrayList.add(smartPlugDevice);
                    }
                }
            }

            // The newer entries are read straight from the parsed object kept from before the Gson
            // step, not from the bean, which has no typed field for them here.
            JSONObject askDataObj = DDJSONUtil.getJSONObject(resultJsonObj, "newaskdatas");
            if (askDataObj != null) {
                String[] askPlugTypeIds = PanelConstant.Plugin.ASK_SMART_PLUG_IDS;
                for (String askPlugId : askPlugTypeIds) {
                    if (askDataObj.has(askPlugId)) {
                        JSONArray itemArray = (JSONArray) askDataObj.get(askPlugId);
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject tempObj = (JSONObject) itemArray.get(i);
                            SmartPlugDevice smartPlugDevice = parseAskSmartPlug(panelId, tempObj);
                            if (smartPlugDevice != null) {
                                smartPlugDeviceArrayList.add(smartPlugDevice);
                            }
                        }
                    }
                }
            }
            return smartPlugDeviceArrayList;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseSmartPlugList");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one relay from a raw entry, keeping its "stype", "sendid" and the entry itself. Any
     * exception gives null, and parseRelayList skips that entry.
     */
    private static RelayDevice parseRelay(String panelId, JSONObject pluginObj) {
        try {
            String pluginId = DDJSONUtil.getString(pluginObj, "id");
            String pluginName = DDJSONUtil.getString(pluginObj, "name");

            RelayDevice relayDevice = new RelayDevice(pluginId, panelId);

            Map<String, Object> info = new HashMap<>();
            info.put("NAME", pluginName);
            info.put("S_TYPE", DDJSONUtil.getString(pluginObj, "stype"));
            info.put("ASK_DATA", pluginObj);
            info.put("SEND_ID", DDJSONUtil.getString(pluginObj, "sendid"));
            relayDevice.setInfo(info);
            return relayDevice;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseRelay");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other list parsers, this one reads "datas" with org.json getJSONArray, which
     * throws when the key is missing or is not an array. Such a reply therefore gives null rather
     * than an empty list. An empty array gives an empty list.
     */
    public static ArrayList<RelayDevice> parseRelayList(String panelId, ResponseBody body) {
        try {
            String resultString = body.string();
            String result = PanelSecretUtil.getReverSC(String.valueOf(new JSONObject(resultString).get("Result")));

            JSONObject resultJsonObj = new JSONObject(result);

            JSONArray pluginJsonArray = resultJsonObj.getJSONArray("datas");

            ArrayList<RelayDevice> relayDeviceArrayList = new ArrayList<>();
            if (pluginJsonArray.length() > 0) {
                for (int i = 0; i < pluginJsonArray.length(); i++) {
                    // A non-object element fails the cast and ends the whole call with null.
                    JSONObject itemObj = (JSONObject) pluginJsonArray.get(i);
                    RelayDevice relayDevice = parseRelay(panelId, itemObj);
                    if (relayDevice != null) {
                        relayDeviceArrayList.add(relayDevice);
                    }
                }
            }
            return relayDeviceArrayList;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseRelayList");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Groups security devices into getPluginMap() by subcategory, and records in getsTypeSet()
     * each newer type id that had at least one entry. The legacy pass runs first and creates the
     * map's lists. The newer pass then appends to fixed bucket keys. Returns an empty result when
     * Gson yields no entry or no result, and null on any exception.
     */
    public static SecurityPluginResult parseSecurityPluginResult(String panelId, ResponseBody body) {
        try {
            SecurityPluginResult securityPluginResult = new SecurityPluginResult();

            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            resultJsonObject.put("Result", resultJsonObj);
            Gson gson = new Gson();

            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            if (categoryPlugsEntry == null
                    || categoryPlugsEntry.getResult() == null) {
                securityPluginResult.getPluginMap().clear();
                return securityPluginResult;
            }

            // The raw "newaskdatas" text is stored on the bean with setOtherData, and the second
            // pass rebuilds a JSONObject from it. When that text is empty, TextUtils.isEmpty skips
            // the whole newer pass.
            categoryPlugsEntry.getResult().setOtherData(DDJSONUtil.getString(resultJsonObj, "newaskdatas"));

            if (categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                    String sType = datasBean.getSubcategory();
                    ArrayList<SecurityDevice> securityDeviceArrayList = null;
                    // Lists are created the first time a subcategory appears. Later devices with
                    // the same subcategory are appended to that same list, in reply order. For
                    // example, legacy subcategories "09", "0B", "09" give two lists, with two
                    // devices under "09".
                    if (securityPluginResult.getPluginMap().containsKey(sType)) {
                        securityDeviceArrayList = securityPluginResult.getPluginMap().get(sType);
                    } else {
                        securityDeviceArrayList = new ArrayList<>();
                        securityPluginResult.getPluginMap().put(sType, securityDeviceArrayList);
                    }
                    String pluginId = datasBean.getId();
                    String decodeId = datasBean.getDecodeid();
                    String pluginName = datasBean.getName();
                    // Legacy devices get category 0 and keep the server's decode id under
                    // "DECODE_ID". Unlike newer devices, they get no capability flags and no
                    // "ASK_DATA".
                    SecurityDevice securityDevice = new SecurityDevice(pluginId, 0, sType, panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", pluginName);
                    info.put("DECODE_ID", decodeId);
                    info.put("SUBCATEGORY", sType);
                    securityDevice.setInfo(info);
                    securityDeviceArrayList.add(securityDevice);
                }
            }

            if (!TextUtils.isEmpty(categoryPlugsEntry.getResult().getOtherData())) {
                JSONObject otherObject = new JSONObject(categoryPlugsEntry.getResult().getOtherData());

                // Each of the seven blocks below follows one pattern. For each type id in a
                // PanelConstant array that has a non-empty array in the newer data, the id is
                // added to getsTypeSet() and each entry is built by parseSecurityDevice and
                // appended under one fixed bucket key. A type id present with an empty array is
                // not recorded.
                String[] newPirArray = PanelConstant.Plugin.NEW_PIR_SENSOR_IDS;
                for (String itemS : newPirArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                // The device's subcategory is the fixed bucket key "09", while
                                // itemS, the type id the entry was listed under, selects the
                                // capability flags.
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "09", itemS, pluginObj);
                                if (securityDevice != null) {
                                    // This append needs a "09" list already made by the legacy
                                    // pass. If no legacy entry had that subcategory, get returns
                                    // null, add throws, and the outer catch makes the whole method
                                    // return null. The same holds for each bucket key below.
                                    securityPluginResult.getPluginMap().get("09").add(securityDevice);
                                }
                            }
                        }
                    }
                }

                // Same pattern, with entries filed under "0B" and flagged by their own listing
                // key.
                String[] newDoorSensorArray = PanelConstant.Plugin.NEW_DOOR_WINDOW_SENSOR_IDS;
                for (String itemS : newDoorSensorArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "0B", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("0B").add(securityDevice);
                                }
                            }
                        }
                    }
                }
                // Same pattern, with entries filed under "0E".
                String[] newLiquidArray = PanelConstant.Plugin.NEW_LIQUID_SENSOR_IDS;
                for (String itemS : newLiquidArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "0E", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("0E").add(securityDevice);
                                }
                            }
                        }
                    }
                }
                // Same pattern, with entries filed under "06".
                String[] newVibrationArray = PanelConstant.Plugin.NEW_VIBRATION_SENSOR_IDS;
                for (String itemS : newVibrationArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "06", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("06").add(securityDevice);
                                }
                            }
                        }
                    }
                }

                // Same pattern, with entries filed under "05".
                String[] newSmokeArray = PanelConstant.Plugin.NEW_SMOKE_SENSOR_IDS;
                for (String itemS : newSmokeArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "05", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("05").add(securityDevice);
                                }
                            }
                        }
                    }
                }

                // Same pattern, with entries filed under "07".
                String[] newPAniButtonArray = PanelConstant.Plugin.NEW_PANIC_BUTTON_IDS;
                for (String itemS : newPAniButtonArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "07", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("07").add(securityDevice);
                                }
                            }
                        }
                    }
                }

                // Same pattern, with entries filed under "3F". This is the last of the seven
                // blocks, so a type id appearing in several of these arrays would be recorded once
                // in the set but filed once per block.
                String[] wiredBridgeArray = PanelConstant.Plugin.WIRED_BRIDGE_IDS;
                for (String itemS : wiredBridgeArray) {
                    if (otherObject.has(itemS)) {
                        JSONArray pluginArray = (JSONArray) otherObject.get(itemS);
                        if (pluginArray.length() > 0) {
                            securityPluginResult.getsTypeSet().add(itemS);
                            for (int i = 0; i < pluginArray.length(); i++) {
                                JSONObject pluginObj = (JSONObject) pluginArray.get(i);
                                SecurityDevice securityDevice = parseSecurityDevice(panelId, "3F", itemS, pluginObj);
                                if (securityDevice != null) {
                                    securityPluginResult.getPluginMap().get("3F").add(securityDevice);
                                }
                            }
                        }
                    }
                }
            }
            return securityPluginResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseSecurityPluginResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one newer security device. subcategory is the bucket key, stored both on the device
     * and under "SUBCATEGORY". sType is the listing key that feeds the five PluginTypeHelper
     * checks. Category is always 0. Any exception is logged and gives null, and the caller then
     * skips the entry without touching the map.
     */
    private static SecurityDevice parseSecurityDevice(String panelId, String subcategory, String sType, JSONObject pluginObj) {
        try {
            String pluginId = DDJSONUtil.getString(pluginObj, "id");
            String pluginName = DDJSONUtil.getString(pluginObj, "name");
            SecurityDevice securityDevice = new SecurityDevice(pluginId, 0, subcategory, panelId);
            Map<String, Object> info = new HashMap<>();
            info.put("NAME", pluginName);
            info.put("SUBCATEGORY", subcategory);
            info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(sType));
            info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(sType));
            info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(sType));
            info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(sType));
            info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(sType));
            info.put("ASK_DATA", pluginObj);
            securityDevice.setInfo(info);

            return securityDevice;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseSecurityPlugin");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Splits door sensors into getOldDoorSensors() and getNewDoorSensors(). Legacy "datas" entries
     * and newer entries listed under OLD_DOOR_SENSOR_CATEGORIES both go to the old list with
     * "IS_SMART_DOOR_SENSOR" false. Entries under NEW_DOOR_SENSOR_CATEGORIES go to the new list
     * with true and full capability flags. Returns an empty result when Gson yields nothing, and
     * null on any exception.
     */
    public static DoorSensorResult parseDoorSensorResult(String panelId, ResponseBody body) {
        try {
            DoorSensorResult doorSensorResult = new DoorSensorResult();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            resultJsonObject.put("Result", resultJsonObj);
            Gson gson = new Gson();

            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            if (categoryPlugsEntry == null || categoryPlugsEntry.getResult() == null) {
                doorSensorResult.getPluginMap().clear();
                return doorSensorResult;
            }

            categoryPlugsEntry.getResult().setOtherData(DDJSONUtil.getString(resultJsonObj, "newaskdatas"));

            if (categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                    String pluginId = datasBean.getId();
                    String pluginName = datasBean.getName();
                    String decodeId = datasBean.getDecodeid();
                    String subcategory = datasBean.getSubcategory();
                    // Legacy sensors carry only name, decode id and the smart flag; their
                    // subcategory comes from the bean.
                    DoorSensorDevice doorSensorDevice = new DoorSensorDevice(pluginId, 0, subcategory, panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", pluginName);
                    info.put("DECODE_ID", decodeId);
                    info.put("IS_SMART_DOOR_SENSOR", false);
                    doorSensorDevice.setInfo(info);
                    doorSensorResult.getOldDoorSensors().add(doorSensorDevice);
                }
            }

            if (!TextUtils.isEmpty(categoryPlugsEntry.getResult().getOtherData())) {
                JSONObject otherObject = new JSONObject(categoryPlugsEntry.getResult().getOtherData());

                // Entries listed under these ids come from the newer data but are treated as old
                // sensors. They keep the raw entry and its "time", get "CAN_READY_TO_ARM" false
                // and no capability lookups, and their ids are not added to getsTypeSet().
                String[] sTypeArray = PanelConstant.Plugin.OLD_DOOR_SENSOR_CATEGORIES;
                for (String itemString : sTypeArray) {
                    if (otherObject.has(itemString)) {
                        JSONArray itemArray = (JSONArray) otherObject.get(itemString);
                        for (int i = 0; i < itemArray.length(); i++) {
                            // Each field is read through a fresh itemArray.get(i) cast. A
                            // non-object element throws ClassCastException, and the method returns
                            // null.
                            String pluginId = DDJSONUtil.getString((JSONObject) itemArray.get(i), "id");
                            String pluginName = DDJSONUtil.getString((JSONObject) itemArray.get(i), "name");
                            String sType = DDJSONUtil.getString((JSONObject) itemArray.get(i), "stype");
                            // The device's subcategory here is the entry's own "stype", not the
                            // key it was listed under.
                            DoorSensorDevice doorSensorDevice = new DoorSensorDevice(pluginId, 0, sType, panelId);
                            Map<String, Object> info = new HashMap<>();
                            info.put("NAME", pluginName);
                            info.put("S_TYPE", sType);
                            info.put("time", DDJSONUtil.getLong((JSONObject) itemArray.get(i), "time"));
                            info.put("CAN_READY_TO_ARM", false);
                            info.put("ASK_DATA", itemArray.get(i));
                            info.put("IS_SMART_DOOR_SENSOR", false);
                            doorSensorDevice.setInfo(info);
                            doorSensorResult.getOldDoorSensors().add(doorSensorDevice);
                        }
                    }
                }

                String[] newSTypeArray = PanelConstant.Plugin.NEW_DOOR_SENSOR_CATEGORIES;
                for (String itemString : newSTypeArray) {
                    if (otherObject.has(itemString)) {
                        JSONArray itemArray = (JSONArray) otherObject.get(itemString);
                        if (itemArray.length() > 0) {
                            // Only ids from the new list with at least one entry are recorded in
                            // getsTypeSet(), so that set describes new sensors only.
                            doorSensorResult.getsTypeSet().add(itemString);
                            for (int i = 0; i < itemArray.length(); i++) {
                                String pluginId = DDJSONUtil.getString((JSONObject) itemArray.get(i), "id");
                                String pluginName = DDJSONUtil.getString((JSONObject) itemArray.get(i), "name");
                                String sType = DDJSONUtil.getString((JSONObject) itemArray.get(i), "stype");
                                DoorSensorDevice doorSensorDevice = new DoorSensorDevice(pluginId, 0, sType, panelId);
                                Map<String, Object> info = new HashMap<>();
                                info.put("NAME", pluginName);
                                info.put("S_TYPE", sType);
                                // The flags are looked up by the listing key itemString, not by
                                // the entry's "stype". This is the only door sensor path that asks
                                // PluginTypeHelper about ready-to-arm support.
                                info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(itemString));
                                info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(itemString));
                                info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(itemString));
                                info.put("CAN_READY_TO_ARM", PluginTypeHelper.getInstance().isPluginCanReady2Arm(itemString));
                                info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(itemString));
                                info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(itemString));
                                info.put("ASK_DATA", itemArray.get(i));
                                info.put("IS_SMART_DOOR_SENSOR", true);
                                doorSensorDevice.setInfo(info);
                                doorSensorResult.getNewDoorSensors().add(doorSensorDevice);
                            }
                        }
                    }
                }
            }
            return doorSensorResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseDoorSensorResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Puts legacy and newer sirens into one getPluginList(), legacy first. Unlike the security and
     * door sensor parsers, it reads newer entries straight from the parsed object rather than
     * through setOtherData. Returns an empty result when Gson yields nothing, and null on any
     * exception.
     */
    public static SimplePluginResult<WirelessSirenDevice> parseWirelessSirenResult(String panelId, ResponseBody body) {
        try {
            SimplePluginResult<WirelessSirenDevice> wirelessSirenResult = new SimplePluginResult<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            resultJsonObject.put("Result", resultJsonObj);

            Gson gson = new Gson();

            CategoryPlugsEntry entry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            if (entry == null || entry.getResult() == null) {
                return wirelessSirenResult;
            }

            if (entry.getResult().getDatas() != null && entry.getResult().getDatas().size() > 0) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : entry.getResult().getDatas()) {
                    String pluginId = datasBean.getId();
                    String pluginName = datasBean.getName();
                    String decodeId = datasBean.getDecodeid();
                    String sType = datasBean.getSubcategory();
                    WirelessSirenDevice wirelessSirenDevice = new WirelessSirenDevice(pluginId, 0, sType, panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", pluginName);
                    info.put("DECODE_ID", decodeId);
                    // Legacy sirens keep the bean's siren setting under "SIREN_DATA"; newer sirens
                    // get no such key.
                    info.put("SIREN_DATA", datasBean.getSiren_setting());
                    wirelessSirenDevice.setInfo(info);
                    wirelessSirenResult.getPluginList().add(wirelessSirenDevice);
                }
            }

            JSONObject askDataJsonObject = DDJSONUtil.getJSONObject(resultJsonObj, "newaskdatas");
            if (askDataJsonObject != null) {
                String[] askPluginIds = PanelConstant.Plugin.ASK_WIRELESS_IDS;
                for (String askPluginId : askPluginIds) {
                    if (askDataJsonObject.has(askPluginId)) {
                        JSONArray itemPluginArray = (JSONArray) askDataJsonObject.get(askPluginId);
                        if (itemPluginArray.length() > 0) {
                            // A type id is recorded only when its array is non-empty, matching the
                            // other parsers.
                            wirelessSirenResult.getsTypeSet().add(askPluginId);
                            for (int i = 0; i < itemPluginArray.length(); i++) {
                                String pluginId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "id");
                                String pluginName = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "name");
                                String decodeId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "decodeid");
                                // The device's subcategory is the listing key askPluginId, while
                                // "S_TYPE" in the map holds the entry's own "stype". Newer sirens
                                // also carry "SEND_ID", the raw entry and the five capability
                                // flags.
                                WirelessSirenDevice wirelessSirenDevice = new WirelessSirenDevice(pluginId, 0, askPluginId, panelId);
                                Map<String, Object> info = new HashMap<>();
                                info.put("NAME", pluginName);
                                info.put("DECODE_ID", decodeId);
                                info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(askPluginId));
                                info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(askPluginId));
                                info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(askPluginId));
                                info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(askPluginId));
                                info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(askPluginId));
                                info.put("ASK_DATA", itemPluginArray.get(i));
                                info.put("SEND_ID", DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "sendid"));
                                info.put("S_TYPE", DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "stype"));
                                wirelessSirenDevice.setInfo(info);
                                wirelessSirenResult.getPluginList().add(wirelessSirenDevice);
                            }
                        }
                    }
                }
            }
            return wirelessSirenResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps a legacy entry only when a PluginTypeHelper name lookup equals RC_DEFAULT_NAME, then
     * appends every entry listed under ASK_REMOTE_CONTROL_IDS without any name check. Both kinds
     * share one getPluginList(). Returns an empty result when Gson yields nothing, and null on any
     * exception.
     */
    public static SimplePluginResult<RemoteControlDevice> parseRemoteControlResult(String panelId, ResponseBody body) {
        try {
            SimplePluginResult<RemoteControlDevice> remoteControlResult = new SimplePluginResult<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);
            resultJsonObject.put("Result", resultJsonObj);

            Gson gson = new Gson();

            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            if (categoryPlugsEntry == null || categoryPlugsEntry.getResult() == null) {
                return remoteControlResult;
            }

            categoryPlugsEntry.getResult().setOtherData(DDJSONUtil.getString(resultJsonObj, "newaskdatas"));

            boolean haveRemoteController = false;

            if (categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                    String pluginId = datasBean.getId();
                    String pluginName = datasBean.getName();
                    String decodeId = datasBean.getDecodeid();
                    String sType = datasBean.getSubcategory();

                    // The lookup is chosen in priority order: a non-empty decode id wins;
                    // otherwise an id starting with "!" is looked up by its subcategory; otherwise
                    // the id itself is used. For example, an empty decode id and id "!x" with
                    // subcategory s lead to getASKNameByBSType(s). When the decode id is empty,
                    // pluginId must be non-null, since startsWith is called on it.
                    String defaultStr = "";
                    if (!TextUtils.isEmpty(decodeId)) {
                        defaultStr = PluginTypeHelper.getInstance().getSTypeByDecodeid(decodeId);
                    } else if (pluginId.startsWith("!")) {
                        defaultStr = PluginTypeHelper.getInstance().getASKNameByBSType(sType);
                    } else {
                        defaultStr = PluginTypeHelper.getInstance().getSTypeByID(pluginId);
                    }

                    // Only an exact match keeps the entry. Any other name, including null from the
                    // lookup, skips it, because equals with a null argument returns false.
                    if (RC_DEFAULT_NAME.equals(defaultStr)) {
                        // 是遥控器，添加到遥控器列表
                        DDLog.i(TAG, "是遥控器，添加到遥控器列表");

                        RemoteControlDevice remoteControlDevice = new RemoteControlDevice(pluginId, 0, sType, panelId);
                        Map<String, Object> info = new HashMap<>();
                        info.put("NAME", pluginName);
                        info.put("DECODE_ID", decodeId);
                        info.put("SIREN_DATA", datasBean.getSiren_setting());
                        remoteControlDevice.setInfo(info);
                        remoteControlResult.getPluginList().add(remoteControlDevice);
                    }

                    DDLog.i(TAG, "不是遥控器，不处理");
                }
            }

            if (categoryPlugsEntry.getResult().getOtherData() != null) {
                JSONObject otherDataJsonObject = new JSONObject(categoryPlugsEntry.getResult().getOtherData());

                String[] askPluginIds = PanelConstant.Plugin.ASK_REMOTE_CONTROL_IDS;
                for (String itemID : askPluginIds) {
                    if (otherDataJsonObject.has(itemID)) {
                        JSONArray itemPluginArray = (JSONArray) otherDataJsonObject.get(itemID);
                        if (itemPluginArray.length() > 0) {
                            if (!haveRemoteController && "3A".equals(itemID)) {
                                haveRemoteController = true;
                            }

                            // Newer ids are recorded only when their array is non-empty, as in the
                            // other parsers.
                            remoteControlResult.getsTypeSet().add(itemID);
                            for (int i = 0; i < itemPluginArray.length(); i++) {
                                String pluginId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "id");
                                String pluginName = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "name");
                                String decodeId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "decodeid");
                                String sType = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "stype");

                                // Newer controllers store the entry's own "stype" as subcategory.
                                // Their flags come from the listing key itemID, and
                                // "CAN_READY_TO_ARM" is fixed to false.
                                RemoteControlDevice remoteControlDevice = new RemoteControlDevice(pluginId, 0, sType, panelId);
                                Map<String, Object> info = new HashMap<>();
                                info.put("NAME", pluginName);
                                info.put("S_TYPE", sType);
                                info.put("DECODE_ID", decodeId);
                                info.put("time", DDJSONUtil.getLong((JSONObject) itemPluginArray.get(i), "time"));
                                info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(itemID));
                                info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(itemID));
                                info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(itemID));
                                info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(itemID));
                                info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(itemID));
                                info.put("CAN_READY_TO_ARM", false);
                                info.put("ASK_DATA", itemPluginArray.get(i));
                                remoteControlDevice.setInfo(info);
                                remoteControlResult.getPluginList().add(remoteControlDevice);
                            }
                        }
                    }
                }
            }
            return remoteControlResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseRemoteControlResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like parseRemoteControlResult. A legacy entry is kept when its looked-up name equals
     * either KEYPAD_DEFAULT_NAME or RFID_DEFAULT_NAME, so both kinds share one keypad list. Every
     * entry under ASK_WIRELESS_KEYPAD_IDS is appended afterwards, and any exception gives null.
     */
    public static SimplePluginResult<KeypadDevice> parseKeypadResult(String panelId, ResponseBody body) {
        try {
            SimplePluginResult<KeypadDevice> keypadResult = new SimplePluginResult<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);

            resultJsonObject.put("Result", resultJsonObj);

            Gson gson = new Gson();

            CategoryPlugsEntry categoryPlugsEntry = gson.fromJson(resultJsonObject.toString(), CategoryPlugsEntry.class);

            if (categoryPlugsEntry == null || categoryPlugsEntry.getResult() == null) {
                return keypadResult;
            }

            categoryPlugsEntry.getResult().setOtherData(DDJSONUtil.getString(resultJsonObj, "newaskdatas"));

            if (categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {

                if (categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {
                    for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                        String pluginId = datasBean.getId();
                        String pluginName = datasBean.getName();
                        String decodeId = datasBean.getDecodeid();
                        String sType = datasBean.getSubcategory();

                        // Same three-way lookup as for remote controls: decode id first, then
                        // subcategory for ids starting with "!", then the id itself.
                        String defaultStr = "";
                        if (!TextUtils.isEmpty(decodeId)) {
                            defaultStr = PluginTypeHelper.getInstance().getSTypeByDecodeid(decodeId);
                        } else if (pluginId.startsWith("!")) {
                            defaultStr = PluginTypeHelper.getInstance().getASKNameByBSType(sType);
                        } else {
                            defaultStr = PluginTypeHelper.getInstance().getSTypeByID(pluginId);
                        }

                        // Two accepted names, so an RFID tag found by lookup is returned as a
                        // KeypadDevice too.
                        if (KEYPAD_DEFAULT_NAME.equals(defaultStr) || RFID_DEFAULT_NAME.equals(defaultStr)) {
                            // 是键盘或RFID，添加到键盘列表
                            DDLog.i(TAG, "是键盘或RFID，添加到键盘列表");

                            KeypadDevice keypadDevice = new KeypadDevice(pluginId, 0, sType, panelId);
                            Map<String, Object> info = new HashMap<>();
                            info.put("NAME", pluginName);
                            info.put("DECODE_ID", decodeId);
                            info.put("SIREN_DATA", datasBean.getSiren_setting());
                            keypadDevice.setInfo(info);
                            keypadResult.getPluginList().add(keypadDevice);
                        }
                        DDLog.i(TAG, "不是键盘或RFID，不处理");
                    }
                }
            }

            if (categoryPlugsEntry.getResult().getOtherData() != null) {
                JSONObject otherDataJsonObject = new JSONObject(categoryPlugsEntry.getResult().getOtherData());

                String[] askPluginIds = PanelConstant.Plugin.ASK_WIRELESS_KEYPAD_IDS;
                for (String itemID : askPluginIds) {
                    if (otherDataJsonObject.has(itemID)) {
                        JSONArray itemPluginArray = (JSONArray) otherDataJsonObject.get(itemID);
                        if (itemPluginArray.length() > 0) {
                            keypadResult.getsTypeSet().add(itemID);
                            for (int i = 0; i < itemPluginArray.length(); i++) {
                                String pluginId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "id");
                                String pluginName = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "name");
                                String decodeId = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "decodeid");
                                String sType = DDJSONUtil.getString((JSONObject) itemPluginArray.get(i), "stype");

                                // The device is built from the entry's own "stype", while flags
                                // come from the listing key; "CAN_READY_TO_ARM" is always false
                                // for keypads.
                                KeypadDevice keypadDevice = new KeypadDevice(pluginId, 0, sType, panelId);
                                Map<String, Object> info = new HashMap<>();
                                info.put("NAME", pluginName);
                                info.put("S_TYPE", sType);
                                info.put("DECODE_ID", decodeId);
                                info.put("time", DDJSONUtil.getLong((JSONObject) itemPluginArray.get(i), "time"));
                                info.put("HAVE_SIGNAL_LEVEL", PluginTypeHelper.getInstance().isPluginHadRssi(itemID));
                                info.put("CAN_TAMPER", PluginTypeHelper.getInstance().isPluginHadTamper(itemID));
                                info.put("CAN_CHARGING", PluginTypeHelper.getInstance().isPluginCanCharging(itemID));
                                info.put("HAVE_BATTERY_LEVEL", PluginTypeHelper.getInstance().isPluginHasBatteryLevel(itemID));
                                info.put("HAVE_WEB_SOCKET_LOADING", PluginTypeHelper.getInstance().isPluginHadWebsocketStatus(itemID));
                                info.put("CAN_READY_TO_ARM", false);
                                info.put("ASK_DATA", itemPluginArray.get(i));
                                keypadDevice.setInfo(info);
                                keypadResult.getPluginList().add(keypadDevice);
                            }
                        }
                    }
                }
            }
            return keypadResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseKeypadResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flattens an already-parsed home-arm bean into three lists of maps: official plugins, newer
     * plugins and third-party plugins. Each map carries "ID", "SUBCATEGORY", "NAME",
     * "IS_THIRD_PART_PLUGIN" and "PLUGIN_SWITCH_STATE", where the switch state is 1 when the
     * plugin's home-arm flag is enabled and 0 otherwise. A null bean or result gives an empty
     * result, and other exceptions give null.
     */
    public static CustomizeHomeArmResult parseCustomizeHomeArmResult(String panelId, HomeArmStatueEntry homeArmStatueEntry) {
        try {
            CustomizeHomeArmResult customizeHomeArmResult = new CustomizeHomeArmResult();
            if (homeArmStatueEntry == null || homeArmStatueEntry.getResult() == null) {
                customizeHomeArmResult.getPluginMap().clear();
                return customizeHomeArmResult;
            }

            int pirCount = 0;

            if (homeArmStatueEntry.getResult().getHomearmsetting() != null && homeArmStatueEntry.getResult().getHomearmsetting().size() > 0) {
                for (HomeArmStatueEntry.ResultBean.HomearmsettingBean officialPlugin : homeArmStatueEntry.getResult().getHomearmsetting()) {
                    String pluginID = officialPlugin.getId();
                    String pluginName = officialPlugin.getName();
                    String subCategory = officialPlugin.getSubcategory();
                    if ("09".equals(subCategory)) {
                        pirCount += 1;
                    }
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("ID", pluginID);
                    infoMap.put("SUBCATEGORY", subCategory);
                    infoMap.put("NAME", pluginName);
                    // Official plugins are marked false here; only the third-party list below sets
                    // true.
                    infoMap.put("IS_THIRD_PART_PLUGIN", false);

                    if (officialPlugin.isHomearmenable()) {
                        infoMap.put("PLUGIN_SWITCH_STATE", 1);
                    } else {
                        infoMap.put("PLUGIN_SWITCH_STATE", 0);
                    }
                    customizeHomeArmResult.getOfficialPlugin().add(infoMap);
                }
            }

            if (homeArmStatueEntry.getResult().getNewaskplugin() != null && homeArmStatueEntry.getResult().getNewaskplugin().size() > 0) {
                // This inner catch covers only the newer plugins. A JSONException stops the
                // remaining newer plugins but keeps maps already added, and processing continues
                // with third-party plugins.
                try {
                    Gson gson = new Gson();
                    for (HomeArmStatueEntry.ResultBean.NewaskpluginBean newAskPlugin : homeArmStatueEntry.getResult().getNewaskplugin()) {
                        // Each newer bean is serialized back to JSON with Gson and reparsed, so
                        // "ASK_DATA" holds an org.json object rather than the bean itself.
                        String askData = gson.toJson(newAskPlugin);
                        String sType = newAskPlugin.getStype();
                        String pluginID = newAskPlugin.getId();
                        String pluginName = newAskPlugin.getName();
                        if ("17".equals(sType) || "24".equals(sType) || "36".equals(sType)) {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("ID", pluginID);
                            infoMap.put("SUBCATEGORY", sType);
                            infoMap.put("NAME", pluginName);
                            infoMap.put("IS_THIRD_PART_PLUGIN", false);
                            infoMap.put("ASK_DATA", new JSONObject(askData));
                            if (newAskPlugin.isHomearmenable()) {
                                infoMap.put("PLUGIN_SWITCH_STATE", 1);
                            } else {
                                infoMap.put("PLUGIN_SWITCH_STATE", 0);
                            }
                            customizeHomeArmResult.getAskPlugin().add(infoMap);
                            pirCount += 1;
                        } else {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("ID", pluginID);
                            infoMap.put("SUBCATEGORY", sType);
                            infoMap.put("NAME", pluginName);
                            infoMap.put("IS_THIRD_PART_PLUGIN", false);
                            infoMap.put("ASK_DATA", new JSONObject(askData));
                            if (newAskPlugin.isHomearmenable()) {
                                infoMap.put("PLUGIN_SWITCH_STATE", 1);
                            } else {
                                infoMap.put("PLUGIN_SWITCH_STATE", 0);
                            }
                            customizeHomeArmResult.getAskPlugin().add(infoMap);
                        }

                    }
                } catch (JSONException e) {
                    DDLog.e(TAG, "Error");
                    e.printStackTrace();
                }
            }

            // Third-party plugins get no "ASK_DATA" and are the only ones marked true, so readers
            // can tell the three lists apart from the maps alone.
            if (homeArmStatueEntry.getResult().getThirdpartyhomearmsetting() != null && homeArmStatueEntry.getResult().getThirdpartyhomearmsetting().size() > 0) {
                for (HomeArmStatueEntry.ResultBean.ThirdpartyhomearmsettingBean thridPartPlugin : homeArmStatueEntry.getResult().getThirdpartyhomearmsetting()) {
                    String subCategory = thridPartPlugin.getSubcategory();
                    String pluginID = thridPartPlugin.getId();
                    String pluginName = thridPartPlugin.getName();
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("ID", pluginID);
                    infoMap.put("SUBCATEGORY", subCategory);
                    infoMap.put("NAME", pluginName);
                    infoMap.put("IS_THIRD_PART_PLUGIN", true);

                    if (thridPartPlugin.isHomearmenable()) {
                        infoMap.put("PLUGIN_SWITCH_STATE", 1);
                    } else {
                        infoMap.put("PLUGIN_SWITCH_STATE", 0);
                    }
                    customizeHomeArmResult.getThirdPartPlugin().add(infoMap);
                }
            }

            return customizeHomeArmResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseCustomizeHomeArmResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same three lists as parseCustomizeHomeArmResult, but each switch state follows
     * the plugin's entry-delay flag. The result also carries the delay time, the sound flag and
     * the options from the model. A null model or result gives an empty result, and any other
     * exception gives null.
     */
    public static CustomizeHomeArmResult parseEntryDelayResult(String panelId, EntryDelayModel entryDelayModel) {
        try {
            CustomizeHomeArmResult customizeHomeArmResult = new CustomizeHomeArmResult();
            if (entryDelayModel == null || entryDelayModel.getResult() == null) {
                customizeHomeArmResult.getPluginMap().clear();
                return customizeHomeArmResult;
            }

            int pirCount = 0;

            if (entryDelayModel.getResult().getPlugins() != null && entryDelayModel.getResult().getPlugins().size() > 0) {
                for (EntryDelayModel.ResultBean.PluginsBean officialPlugin : entryDelayModel.getResult().getPlugins()) {
                    String pluginID = officialPlugin.getId();
                    String pluginName = officialPlugin.getName();
                    String subCategory = officialPlugin.getSubcategory();
                    if ("09".equals(subCategory)) {
                        pirCount += 1;
                    }
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("ID", pluginID);
                    infoMap.put("SUBCATEGORY", subCategory);
                    infoMap.put("NAME", pluginName);
                    infoMap.put("IS_THIRD_PART_PLUGIN", false);

                    if (officialPlugin.isEntrydelayenable()) {
                        infoMap.put("PLUGIN_SWITCH_STATE", 1);
                    } else {
                        infoMap.put("PLUGIN_SWITCH_STATE", 0);
                    }
                    customizeHomeArmResult.getOfficialPlugin().add(infoMap);
                }
            }

            if (entryDelayModel.getResult().getNewaskplugin() != null && entryDelayModel.getResult().getNewaskplugin().size() > 0) {
                try {
                    Gson gson = new Gson();
                    for (EntryDelayModel.ResultBean.NewaskpluginBean newAskPlugin : entryDelayModel.getResult().getNewaskplugin()) {
                        String askData = gson.toJson(newAskPlugin);
                        String sType = newAskPlugin.getStype();
                        String pluginID = newAskPlugin.getId();
                        String pluginName = newAskPlugin.getName();
                        // For stype "17", "24" and "36", "SUBCATEGORY" is the literal "09" instead
                        // of the stype. Consumers that group by subcategory therefore see these
                        // plugins alongside official plugins whose subcategory is "09". Every
                        // other stype keeps its own value.
                        if ("17".equals(sType) || "24".equals(sType) || "36".equals(sType)) {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("ID", pluginID);
                            infoMap.put("SUBCATEGORY", "09");
                            infoMap.put("NAME", pluginName);
                            infoMap.put("IS_THIRD_PART_PLUGIN", false);
                            infoMap.put("ASK_DATA", new JSONObject(askData));
                            if (newAskPlugin.isEntrydelayenable()) {
                                infoMap.put("PLUGIN_SWITCH_STATE", 1);
                            } else {
                                infoMap.put("PLUGIN_SWITCH_STATE", 0);
                            }
                            customizeHomeArmResult.getAskPlugin().add(infoMap);
                            pirCount += 1;
                        } else {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("ID", pluginID);
                            infoMap.put("SUBCATEGORY", sType);
                            infoMap.put("NAME", pluginName);
                            infoMap.put("IS_THIRD_PART_PLUGIN", false);
                            infoMap.put("ASK_DATA", new JSONObject(askData));
                            if (newAskPlugin.isEntrydelayenable()) {
                                infoMap.put("PLUGIN_SWITCH_STATE", 1);
                            } else {
                                infoMap.put("PLUGIN_SWITCH_STATE", 0);
                            }
                            customizeHomeArmResult.getAskPlugin().add(infoMap);
                        }

                    }
                } catch (JSONException e) {
                    DDLog.e(TAG, "Error");
                    e.printStackTrace();
                }
            }

            if (entryDelayModel.getResult().getThirdpartyplugins() != null && entryDelayModel.getResult().getThirdpartyplugins().size() > 0) {
                for (EntryDelayModel.ResultBean.ThirdpartypluginsBean thridPartPlugin : entryDelayModel.getResult().getThirdpartyplugins()) {
                    String subCategory = thridPartPlugin.getSubcategory();
                    String pluginID = thridPartPlugin.getId();
                    String pluginName = thridPartPlugin.getName();
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("ID", pluginID);
                    infoMap.put("SUBCATEGORY", subCategory);
                    infoMap.put("NAME", pluginName);
                    infoMap.put("IS_THIRD_PART_PLUGIN", true);

                    if (thridPartPlugin.isEntrydelayenable()) {
                        infoMap.put("PLUGIN_SWITCH_STATE", 1);
                    } else {
                        infoMap.put("PLUGIN_SWITCH_STATE", 0);
                    }
                    customizeHomeArmResult.getThirdPartPlugin().add(infoMap);
                }
            }
            // getResult() was checked non-null at the top, so this block always runs. The three
            // values are copied onto the result only after all lists are built.
            if (entryDelayModel.getResult() != null) {
                customizeHomeArmResult.setTime(entryDelayModel.getResult().getTime());
                customizeHomeArmResult.setEntrydelaysound(entryDelayModel.getResult().isEntrydelaysound());
                customizeHomeArmResult.setOptions(entryDelayModel.getResult().getOptions());
            }
            return customizeHomeArmResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseCustomizeHomeArmResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes an already-parsed entry. A null entry throws and gives null, while a missing result or
     * empty data list gives an empty list. The subcategory comes from
     * getPlugin_item_sub_category(), not from getSubcategory() as in the other legacy parsers, and
     * each device keeps the siren setting under "SIREN_DATA".
     */
    public static ArrayList<OtherDevice> parseOtherPluginList(String panelId, CategoryPlugsEntry categoryPlugsEntry) {
        try {
            ArrayList<OtherDevice> otherDeviceArrayList = new ArrayList<>();
            if (categoryPlugsEntry.getResult() != null && categoryPlugsEntry.getResult().getDatas() != null && categoryPlugsEntry.getResult().getDatas().size() > 0) {
                for (CategoryPlugsEntry.ResultBean.DatasBean datasBean : categoryPlugsEntry.getResult().getDatas()) {
                    OtherDevice otherDevice = new OtherDevice(datasBean.getId(), 0, datasBean.getPlugin_item_sub_category(), panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", datasBean.getName());
                    info.put("DECODE_ID", datasBean.getDecodeid());
                    info.put("SIREN_DATA", datasBean.getSiren_setting());
                    otherDevice.setInfo(info);
                    otherDeviceArrayList.add(otherDevice);
                }
                return otherDeviceArrayList;
            }
            return otherDeviceArrayList;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseRelayList");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only "doorbelldata" from the parsed result. A missing or empty array gives an empty
     * list. Each doorbell gets category 0, a null subcategory, and its name and decode id.
     */
    public static ArrayList<DoorBellDevice> parseDoorbellResult(String panelId, ResponseBody body) {
        try {
            ArrayList<DoorBellDevice> doorBellDevices = new ArrayList<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);

            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);
            resultJsonObject.put("Result", resultJsonObj);

            JSONArray dooeBellItemArray = DDJSONUtil.getJSONarray(resultJsonObj, "doorbelldata");

            if (dooeBellItemArray != null && dooeBellItemArray.length() > 0) {
                for (int i = 0; i < dooeBellItemArray.length(); i++) {
                    // getJSONObject(i) throws for a non-object element, and the whole call then
                    // returns null.
                    String pluginId = DDJSONUtil.getString(dooeBellItemArray.getJSONObject(i), "id");
                    String pluginName = DDJSONUtil.getString(dooeBellItemArray.getJSONObject(i), "name");
                    String decodeString = DDJSONUtil.getString(dooeBellItemArray.getJSONObject(i), "decodeid");
                    DoorBellDevice doorBellDevice = new DoorBellDevice(pluginId, 0, null, panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", pluginName);
                    info.put("DECODE_ID", decodeString);
                    doorBellDevice.setInfo(info);
                    doorBellDevices.add(doorBellDevice);
                }
            }
            return doorBellDevices;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds doorbells from an already-parsed bean rather than a raw body. Each keeps its record
     * time and image next to the name. A null result list gives an empty list, and a null bean
     * throws and gives null.
     */
    public static ArrayList<DoorBellDevice> parseDoorbellResult(String panelId, DoorBell doorBell) {
        try {
            ArrayList<DoorBellDevice> doorBellDevices = new ArrayList<>();

            if (doorBell.getResult() != null && doorBell.getResult().size() > 0) {
                for (DoorBell.ResultBean resultBean : doorBell.getResult()) {
                    DoorBellDevice doorBellDevice = new DoorBellDevice(resultBean.getId(), 0, null, panelId);
                    Map<String, Object> info = new HashMap<>();
                    info.put("NAME", resultBean.getDoorbellname());
                    info.put("RECORD_TIME", resultBean.getRecordtime());
                    info.put("IMAGE", resultBean.getImg());
                    doorBellDevice.setInfo(info);
                    doorBellDevices.add(doorBellDevice);
                }
            }
            return doorBellDevices;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty map when the bean has no result. A null bean makes getResult() throw, and
     * the call returns null. Otherwise the map holds exactly four entries: device type, id, stype
     * and send id.
     */
    public static Map<String, Object> parseNewAskPlugInfo(NewAskPlugInfo newAskPlugInfo) {
        try {
            Map<String, Object> newAskPlugInfoResult = new HashMap<>();
            NewAskPlugInfo.ResultBean resultBean = newAskPlugInfo.getResult();
            if (resultBean == null) {
                return newAskPlugInfoResult;
            }
            newAskPlugInfoResult.put("D_TYPE", resultBean.getDtype());
            newAskPlugInfoResult.put("ID", resultBean.getId());
            newAskPlugInfoResult.put("S_TYPE", resultBean.getStype());
            newAskPlugInfoResult.put("SEND_ID", resultBean.getSendid());
            return newAskPlugInfoResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a map whose "PLUG_LIST" is always present, possibly empty. It holds the "datas"
     * entries with ID and NAME, followed by every "newaskdatas" entry with ID, NAME and SEND_ID.
     * "CUSTOMIZE_PLUG" is added only when "customize_remote_control_data" is an object there, with
     * its "pluginid" stored as "ID" and "dtype" read as an int. Any exception gives null.
     */
    public static Map<String, Object> parseCustomizeSmartPlugs(ResponseBody body) {
        try {
            Map<String, Object> remoteControlResult = new HashMap<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);
            JSONObject rcFiledObj = DDJSONUtil.getJSONObject(resultJsonObj, "customize_remote_control_data");
            if (rcFiledObj != null) {
                Map<String, Object> rcMap = new HashMap<>();
                rcMap.put("ID", DDJSONUtil.getString(rcFiledObj, "pluginid"));
                rcMap.put("D_TYPE", DDJSONUtil.getInt(rcFiledObj, "dtype"));
                rcMap.put("SEND_ID", DDJSONUtil.getString(rcFiledObj, "sendid"));
                rcMap.put("S_TYPE", DDJSONUtil.getString(rcFiledObj, "stype"));

                remoteControlResult.put("CUSTOMIZE_PLUG", rcMap);
            }

            ArrayList<Map<String, Object>> smartPlugArray = new ArrayList<>();

            JSONArray officialPlugs = DDJSONUtil.getJSONarray(resultJsonObj, "datas");
            if (officialPlugs != null && officialPlugs.length() > 0) {
                for (int i = 0; i < officialPlugs.length(); i++) {
                    JSONObject itemObj = (JSONObject) officialPlugs.get(i);
                    Map<String, Object> userObj = new HashMap<>();
                    userObj.put("ID", DDJSONUtil.getString(itemObj, "id"));
                    userObj.put("NAME", DDJSONUtil.getString(itemObj, "name"));
                    smartPlugArray.add(userObj);
                }
            }

            JSONObject askDataPlugs = DDJSONUtil.getJSONObject(resultJsonObj, "newaskdatas");
            if (askDataPlugs != null) {
                // Unlike the typed parsers, every key under "newaskdatas" is walked, not a
                // PanelConstant list, so each type there is included, in the order keys() returns
                // them.
                Iterator<String> keys = askDataPlugs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray itemArray = DDJSONUtil.getJSONarray(askDataPlugs, key);
                    if (itemArray != null && itemArray.length() > 0) {
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject itemObj = (JSONObject) itemArray.get(i);
                            Map<String, Object> userObj = new HashMap<>();
                            userObj.put("ID", DDJSONUtil.getString(itemObj, "id"));
                            userObj.put("NAME", DDJSONUtil.getString(itemObj, "name"));
                            userObj.put("SEND_ID", DDJSONUtil.getString(itemObj, "sendid"));
                            smartPlugArray.add(userObj);
                        }
                    }
                }
            }

            remoteControlResult.put("PLUG_LIST", smartPlugArray);
            return remoteControlResult;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the getReverSC output for "Result" as text, without parsing it as JSON, for callers
     * that want the raw string. Any exception gives null.
     */
    public static String parseCustomizeSmartPlugsStr(ResponseBody body) {
        try {
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            return PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For each action name in SERVICE_ACTIONS found at the top of the parsed result, builds a map
     * stored under that same name. "SCENARY" is always put, even when absent, while every other
     * field is copied only when present, with "music", "volume" and "dtype" read as ints. Action
     * names not in the constant are ignored.
     */
    public static Map<String, Object> parseSmartButtonConfig(ResponseBody body) {
        try {
            Map<String, Object> resultObj = new HashMap<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject resultJsonObj = new JSONObject(result);
            String[] actionArray = PanelConstant.SmartButton.SERVICE_ACTIONS;
            for (String actionStr : actionArray) {
                if (resultJsonObj.has(actionStr)) {
                    // This inner catch makes one malformed action drop only itself, for example a
                    // value that is not an object. Actions already parsed and later ones are kept.
                    try {
                        JSONObject actionObj = resultJsonObj.getJSONObject(actionStr);
                        Map<String, Object> actionMap = new HashMap<>();
                        actionMap.put("SCENARY", DDJSONUtil.getString(actionObj, "scenary"));
                        if (DDJSONUtil.has(actionObj, "cmd")) {
                            actionMap.put("CMD", DDJSONUtil.getString(actionObj, "cmd"));
                        }
                        if (DDJSONUtil.has(actionObj, "music")) {
                            actionMap.put("MUSIC", DDJSONUtil.getInt(actionObj, "music"));
                        }
                        if (DDJSONUtil.has(actionObj, "volume")) {
                            actionMap.put("VOLUME", DDJSONUtil.getInt(actionObj, "volume"));
                        }
                        if (DDJSONUtil.has(actionObj, "pluginid")) {
                            actionMap.put("ID", DDJSONUtil.getString(actionObj, "pluginid"));
                        }
                        if (DDJSONUtil.has(actionObj, "name")) {
                            actionMap.put("NAME", DDJSONUtil.getString(actionObj, "name"));
                        }
                        if (DDJSONUtil.has(actionObj, "sendid")) {
                            actionMap.put("SEND_ID", DDJSONUtil.getString(actionObj, "sendid"));
                        }
                        if (DDJSONUtil.has(actionObj, "action")) {
                            actionMap.put("ACTION", DDJSONUtil.getString(actionObj, "action"));
                        }
                        if (DDJSONUtil.has(actionObj, "stype")) {
                            actionMap.put("S_TYPE", DDJSONUtil.getString(actionObj, "stype"));
                        }
                        if (DDJSONUtil.has(actionObj, "dtype")) {
                            actionMap.put("D_TYPE", DDJSONUtil.getInt(actionObj, "dtype"));
                        }
                        resultObj.put(actionStr, actionMap);
                    } catch (JSONException e) {
                        DDLog.e(TAG, "Parse action item ERROR.");
                        e.printStackTrace();
                    }
                }
            }
            return resultObj;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same raw-text read as parseCustomizeSmartPlugsStr, for the smart button reply: "Result"
     * after getReverSC, unparsed, or null on failure.
     */
    public static String parseSmartButtonConfigStr(ResponseBody body) {
        try {
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            return PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "CARE_MODE_CONFIG" when the parsed result has "care_mode", holding only the three
     * settings present. It returns "plugin_info" when that key exists, holding up to four lists
     * named after their JSON keys. A list is added only when at least one entry gave a non-empty
     * map, so "plugin_info" may be an empty map. Any exception gives null.
     */
    public static Map<String, Object> parseCareModeData(ResponseBody body) {
        try {
            Map<String, Object> resultMap = new HashMap<>();
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            String result = PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
            JSONObject careMoreJsonData = new JSONObject(result);

            if (DDJSONUtil.has(careMoreJsonData, "care_mode")) {
                JSONObject careMode = DDJSONUtil.getJSONObject(careMoreJsonData, "care_mode");
                Map<String, Object> itemMap = new HashMap<>();
                // Each setting is copied only when present, so readers must treat a missing key as
                // not set rather than as false or 0.
                if (DDJSONUtil.has(careMode, "care_mode")) {
                    itemMap.put("care_mode", DDJSONUtil.getBoolean(careMode, "care_mode"));
                }
                if (DDJSONUtil.has(careMode, "alarm_delay_time")) {
                    itemMap.put("alarm_delay_time", DDJSONUtil.getInt(careMode, "alarm_delay_time"));
                }
                if (DDJSONUtil.has(careMode, "no_action_time")) {
                    itemMap.put("no_action_time", DDJSONUtil.getInt(careMode, "no_action_time"));
                }
                resultMap.put("CARE_MODE_CONFIG", itemMap);
            }

            if (DDJSONUtil.has(careMoreJsonData, "plugin_info")) {
                JSONObject pluginInfoJObj = DDJSONUtil.getJSONObject(careMoreJsonData, "plugin_info");
                Map<String, Object> pluginListMap = new HashMap<>();

                JSONArray doors = DDJSONUtil.getJSONarray(pluginInfoJObj, "door_window");
                if (doors != null && doors.length() > 0) {
                    ArrayList<Map<String, Object>> pluginList = new ArrayList<>();
                    Map<String, Object> itemMap;
                    for (int i = 0; i < doors.length(); i++) {
                        // parseCareModePluginData returns null for an entry with none of its known
                        // keys, and that entry is dropped here. getJSONObject(i) throws for a
                        // non-object element, which ends the whole call with null.
                        itemMap = parseCareModePluginData(doors.getJSONObject(i));
                        if (itemMap != null) {
                            pluginList.add(itemMap);
                        }
                    }
                    if (pluginList.size() > 0) {
                        pluginListMap.put("door_window", pluginList);
                    }
                }

                // The "pir", "smart_plug" and "vibration" blocks repeat the "door_window" steps
                // exactly, each with its own list and key.
                JSONArray pir = DDJSONUtil.getJSONarray(pluginInfoJObj, "pir");
                if (pir != null && pir.length() > 0) {
                    ArrayList<Map<String, Object>> pluginList = new ArrayList<>();
                    Map<String, Object> itemMap;
                    for (int i = 0; i < pir.length(); i++) {
                        itemMap = parseCareModePluginData(pir.getJSONObject(i));
                        if (itemMap != null) {
                            pluginList.add(itemMap);
                        }
                    }
                    if (pluginList.size() > 0) {
                        pluginListMap.put("pir", pluginList);
                    }
                }

                JSONArray smartPlug = DDJSONUtil.getJSONarray(pluginInfoJObj, "smart_plug");
                if (smartPlug != null && smartPlug.length() > 0) {
                    ArrayList<Map<String, Object>> pluginList = new ArrayList<>();
                    Map<String, Object> itemMap;
                    for (int i = 0; i < smartPlug.length(); i++) {
                        itemMap = parseCareModePluginData(smartPlug.getJSONObject(i));
                        if (itemMap != null) {
                            pluginList.add(itemMap);
                        }
                    }
                    if (pluginList.size() > 0) {
                        pluginListMap.put("smart_plug", pluginList);
                    }
                }

                JSONArray vibration = DDJSONUtil.getJSONarray(pluginInfoJObj, "vibration");
                if (vibration != null && vibration.length() > 0) {
                    ArrayList<Map<String, Object>> pluginList = new ArrayList<>();
                    Map<String, Object> itemMap;
                    for (int i = 0; i < vibration.length(); i++) {
                        itemMap = parseCareModePluginData(vibration.getJSONObject(i));
                        if (itemMap != null) {
                            pluginList.add(itemMap);
                        }
                    }
                    if (pluginList.size() > 0) {
                        pluginListMap.put("vibration", pluginList);
                    }
                }
                resultMap.put("plugin_info", pluginListMap);
            }
            return resultMap;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same raw-text read as the other Str methods, for the care mode reply.
     */
    public static String parseCareModeDataStr(ResponseBody body) {
        try {
            String bodyString = body.string();
            JSONObject resultJsonObject = new JSONObject(bodyString);
            return PanelSecretUtil.getReverSC(String.valueOf(resultJsonObject.get("Result")));
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies only the fields present on one care-mode entry. Here the server keys are
     * "sub_category" and "decode_id", unlike "subcategory" and "decodeid" elsewhere. An exception
     * part way through keeps the fields copied so far. Returns null when nothing was copied, so
     * callers can drop empty entries.
     */
    public static Map<String, Object> parseCareModePluginData(JSONObject itemObj) {
        Map<String, Object> itemMap = new HashMap<>();
        try {
            if (DDJSONUtil.has(itemObj, "id")) {
                itemMap.put("ID", DDJSONUtil.getString(itemObj, "id"));
            }
            if (DDJSONUtil.has(itemObj, "name")) {
                itemMap.put("NAME", DDJSONUtil.getString(itemObj, "name"));
            }

            if (DDJSONUtil.has(itemObj, "category")) {
                itemMap.put("CATEGORY", DDJSONUtil.getInt(itemObj, "category"));
            }

            if (DDJSONUtil.has(itemObj, "sub_category")) {
                itemMap.put("SUBCATEGORY", DDJSONUtil.getString(itemObj, "sub_category"));
            }

            if (DDJSONUtil.has(itemObj, "time")) {
                itemMap.put("time", DDJSONUtil.getLong(itemObj, "time"));
            }

            if (DDJSONUtil.has(itemObj, "sendid")) {
                itemMap.put("SEND_ID", DDJSONUtil.getString(itemObj, "sendid"));
            }

            if (DDJSONUtil.has(itemObj, "stype")) {
                itemMap.put("S_TYPE", DDJSONUtil.getString(itemObj, "stype"));
            }

            if (DDJSONUtil.has(itemObj, "decode_id")) {
                itemMap.put("DECODE_ID", DDJSONUtil.getString(itemObj, "decode_id"));
            }

            if (DDJSONUtil.has(itemObj, "care_mode")) {
                itemMap.put("care_mode", DDJSONUtil.getBoolean(itemObj, "care_mode"));
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on: parseWirelessSirenResult");
            e.printStackTrace();
        }
        // A map with at least one key is returned even if a later field failed; only a completely
        // empty map becomes null.
        if (itemMap.keySet().size() > 0) {
            return itemMap;
        }
        return null;
    }

    /**
     * Never returns null: a null body, a null result or an empty result all give an empty list.
     * Each model becomes one map with "protocolName". The eight connection fields are added only
     * when its info is non-null, so readers must handle maps holding just the name.
     */
    public static ArrayList<Map<String, Object>> parseCmsData(CmsProtocolEntry body) {
        ArrayList<Map<String, Object>> cmsProtocolList = new ArrayList<>();
        if (body != null && body.getResult() != null && body.getResult().size() > 0) {
            for (CmsProtocolModel cmsProtocolModel : body.getResult()) {
                Map<String, Object> tempMap = new HashMap<>();
                tempMap.put("protocolName", cmsProtocolModel.getProtocolName());
                CmsProtocolModel.CmsProtocolInfo info = cmsProtocolModel.getInfo();
                if (info != null) {
                    tempMap.put("primary_ip", info.getPrimary_ip());
                    tempMap.put("primary_port", info.getPrimary_port());
                    tempMap.put("secondary_ip", info.getSecondary_ip());
                    tempMap.put("secondary_port", info.getSecondary_port());
                    tempMap.put("account_number", info.getAccount_number());
                    tempMap.put("encryption", info.isEncryption());
                    tempMap.put("encryption_key", info.getEncryption_key());
                    tempMap.put("network", info.getNetwork());
                }
                cmsProtocolList.add(tempMap);
            }
        }
        return cmsProtocolList;
    }

    /**
     * Returns null when the body or its result list is null, but an empty list when the result
     * list is empty, so callers can tell "no reply" from "no events". Map keys keep the server's
     * lower-case field names, unlike the upper-case keys used elsewhere.
     */
    public static List<Map<String, Object>> parseEventList(EventListEntry body) {
        if (body != null && body.getResult() != null) {
            ArrayList<Map<String, Object>> eventList = new ArrayList<>();
            if (body.getResult().size() > 0) {
                for (EventListBean event : body.getResult()) {
                    Map<String, Object> tempMap = new HashMap<>();
                    tempMap.put("user", event.getUser());
                    tempMap.put("cmdname", event.getCmdname());
                    tempMap.put("photo", event.getPhoto());
                    tempMap.put("type", event.getType());
                    tempMap.put("time", event.getTime());
                    tempMap.put("duration", event.getDuration());
                    tempMap.put("messageid", event.getMessageid());
                    tempMap.put("result", event.getResult());
                    tempMap.put("cmdType", event.getCmdType());
                    tempMap.put("pluginid", event.getPluginid());
                    tempMap.put("category", event.getCategory());
                    tempMap.put("subcategory", event.getSubcategory());
                    EventListBean.Data eventData = event.getData();
                    // "data" is added only when the event has data, and it holds exactly the uid,
                    // both permission values and the power status.
                    if (eventData != null) {
                        Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("uid", eventData.getUid());
                        dataMap.put("newpermission", eventData.getNewpermission());
                        dataMap.put("oldpermission", eventData.getOldpermission());
                        dataMap.put("powerstatus", eventData.isPowerstatus());
                        tempMap.put("data", dataMap);
                    }
                    eventList.add(tempMap);
                }
            }
            return eventList;
        }
        return null;
    }
}
