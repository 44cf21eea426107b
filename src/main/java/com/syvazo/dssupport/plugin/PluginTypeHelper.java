/*
 * Resolves plugin type codes to display names and reports which codes support battery level,
 * ready-to-arm, tamper, RSSI and charging status. A single lazily built instance fills a
 * ConcurrentHashMap from sType code to name, and five capability lists, in its constructor;
 * nothing writes them afterwards. Some lookups take an sType as it is given. Others cut it from a
 * hex id whose first character is the dType, and pass it through PluginTypeTransformHelper first
 * so that alias codes reach a map key. Lookups use exact string keys and return null for a code
 * the map lacks.
 */
package com.syvazo.dssupport.plugin;

import android.text.TextUtils;

import com.dinsafe.Dinsafe;
import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class PluginTypeHelper {
    public final String TAG = PluginTypeHelper.class.getSimpleName();

    /**
     * Set once by getInstance. Because the field is volatile, a thread that reads it as non-null
     * also sees the filled map and lists.
     */
    private static volatile PluginTypeHelper instance;
    /**
     * Keys are sType codes and every value is a NAME_ string, which the getters cast back to
     * String. ConcurrentHashMap rejects null keys, so get or containsKey with null throws
     * NullPointerException.
     */
    private ConcurrentMap<String, Object> sTypeItem = new ConcurrentHashMap<String, Object>();

    /**
     * isTuyaPid20Dp scans this array with equals. Both entries also appear in
     * TUYA_COLOR_LIGHT_PRODUCTID.
     */
    public final static String[] TUYA_PID_FOR_20_DP= {"dik6z7of4nailf94","mki13ie507rlry4r"};

    public final static String[]  TUYA_SMART_PLUGIN_PRODUCTID = {"TktWt2NWaL2WT30A","qxJSyTLEtX5WrzA9","hA2GsgMfTQFTz9JL","8FAPq5h6gdV51Vcr","eyEYwtdx9VhexxLW","37mnhia3pojleqfh"};
    public final static String[]  TUYA_COLOR_LIGHT_PRODUCTID = {"jQRc7Cgy8OVzwSRG","heeU2AWVxpxfqP6D","dik6z7of4nailf94","rz3vIjNqRvwnpd8m","mki13ie507rlry4r"};


    // battery level
    private List<String> mBatteryLevelPluginIds;
    // can ready to arm or disarm
    private List<String> mReady2ArmIds;
    // can check tamper status
    private List<String> mTamperIds;
    // can check rssi value
    private List<String> mRssiIds;
    // can charging
    private List<String> mChargingIds;

    /**
     * Several codes share one name: 14, 21, 22 and later 34 and 35 all give Wireless Siren. A name
     * therefore cannot be turned back into a single code.
     */
    private PluginTypeHelper() {
        sTypeItem.put(PluginConstants.TYPE_13, PluginConstants.NAME_SMART_LIGHT);
        sTypeItem.put(PluginConstants.TYPE_14, PluginConstants.NAME_WIRELESS_SIREN);
        sTypeItem.put(PluginConstants.TYPE_22, PluginConstants.NAME_WIRELESS_SIREN);
        sTypeItem.put(PluginConstants.TYPE_21, PluginConstants.NAME_WIRELESS_SIREN);
        sTypeItem.put(PluginConstants.TYPE_15, PluginConstants.NAME_SMART_PLUG);
        sTypeItem.put(PluginConstants.TYPE_17, PluginConstants.NAME_DISTANCE_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_19, PluginConstants.NAME_VIBRATION_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_1B, PluginConstants.NAME_WIRELESS_KEYPAD);
        sTypeItem.put(PluginConstants.TYPE_1F, PluginConstants.NAME_IPC_CAMERA);
        sTypeItem.put(PluginConstants.TYPE_0B, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_09, PluginConstants.NAME_PIR_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_0A, PluginConstants.NAME_GAS_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_05, PluginConstants.NAME_SMOKE_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_02, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_08, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_01, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_04, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_07, PluginConstants.NAME_PANIC_BUTTON);
        sTypeItem.put(PluginConstants.TYPE_30, PluginConstants.NAME_PANIC_BUTTON);
        sTypeItem.put(PluginConstants.TYPE_0D, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_0E, PluginConstants.NAME_LIQUID_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_18, PluginConstants.NAME_LIQUID_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_50, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_5C, PluginConstants.NAME_PIR_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_06, PluginConstants.NAME_VIBRATION_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_CC, PluginConstants.NAME_VIBRATION_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_31, PluginConstants.NAME_CO_DETECTOR);
        sTypeItem.put(PluginConstants.TYPE_32, PluginConstants.NAME_OUTDOOR_PIR);
        sTypeItem.put(PluginConstants.TYPE_33, PluginConstants.NAME_OUTDOOR_BEAM);
        sTypeItem.put(PluginConstants.TYPE_37, PluginConstants.NAME_RFID_TAG);
        sTypeItem.put(PluginConstants.TYPE_1C, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_12, PluginConstants.NAME_ROLLER_SHUTTER);
        sTypeItem.put(PluginConstants.TYPE_11, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_16, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_24, PluginConstants.NAME_PIR_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_25, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_1E, PluginConstants.NAME_REMOTE_CONTROLLER);

        sTypeItem.put(PluginConstants.TYPE_2C, PluginConstants.NAME_VIBRATION_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_2E, PluginConstants.NAME_LIQUID_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_23, PluginConstants.NAME_PANIC_BUTTON);
        sTypeItem.put(PluginConstants.TYPE_2D, PluginConstants.NAME_SMOKE_SENSOR);
        // Both init methods run only here, so the map and the lists are complete before
        // getInstance hands out the instance.
        initPowerLevelPlugin();
        initPluginTypeIds();
    }

    private void initPowerLevelPlugin(){
        // Every code in the battery-level list except 2C is added in this method. 3B and 3F are
        // the only keys that give Smart Button and Wired Bridge.
        sTypeItem.put(PluginConstants.TYPE_2F, PluginConstants.NAME_WIRELESS_KEYPAD);
        sTypeItem.put(PluginConstants.TYPE_3D, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_3E, PluginConstants.NAME_SMART_PLUG);
        sTypeItem.put(PluginConstants.TYPE_34, PluginConstants.NAME_WIRELESS_SIREN);
        sTypeItem.put(PluginConstants.TYPE_35, PluginConstants.NAME_WIRELESS_SIREN);
        sTypeItem.put(PluginConstants.TYPE_36, PluginConstants.NAME_PIR_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_38, PluginConstants.NAME_DOOR_WINDOW_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_39, PluginConstants.NAME_LIQUID_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_3A, PluginConstants.NAME_REMOTE_CONTROLLER);
        sTypeItem.put(PluginConstants.TYPE_3B, PluginConstants.NAME_SMART_BUTTON);
        sTypeItem.put(PluginConstants.TYPE_3C, PluginConstants.NAME_SMOKE_SENSOR);
        sTypeItem.put(PluginConstants.TYPE_3F, PluginConstants.NAME_WIRED_BRIDGE);
    }

    public static PluginTypeHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, made under
        // the class lock, stops a thread that was waiting on the lock from building another
        // instance.
        if (null == instance) {
            synchronized (PluginTypeHelper.class) {
                if (null == instance) {
                    instance = new PluginTypeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Tests the raw code with no alias rewrite, so 16 gives true but 80 gives false.
     */
    public boolean checkHasKey(String key) {
        return sTypeItem.containsKey(key);
    }

    public String getSType(String sTypeID) {
        return (String) sTypeItem.get(sTypeID);
    }

    /**
     * Example: 17 is rewritten to 09 and gives PIR Sensor, while 17 looked up directly gives
     * Distance Sensor. Null or empty input becomes an empty string, which no key matches, so the
     * result is null.
     */
    public String getASKNameByBSType(String sType){
        sType = PluginTypeTransformHelper.transformAskSTypeBySType(sType);
        return (String) sTypeItem.get(sType);
    }

    /**
     * In the hex string, character 0 is the dType read as a hex digit and characters 1–2 are
     * the sType. A leading hex letter A–F gives a dType of 10–15. Fewer than 3
     * characters throws StringIndexOutOfBoundsException. Example: "00B…" gives dType 0 and sType
     * "0B", which resolves to Door Window Sensor.
     */
    public String getSTypeByID(String id) {
        String dinID = Dinsafe.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        String dTypeString = dinID.substring(0, 1);
        int dType = Integer.parseInt(dTypeString, 16);
        // Rewriting by dType can change the name: dType 10 with sType 17 becomes 09, PIR Sensor,
        // while 17 alone maps to Distance Sensor.
        sTypeID = PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType,sTypeID);
        return (String) sTypeItem.get(sTypeID);
    }

    /**
     * Same steps as getSTypeByID, but the id must already be hex. Null throws NullPointerException
     * at substring, fewer than three characters throws StringIndexOutOfBoundsException, and a
     * non-hex first character makes parseInt throw NumberFormatException.
     */
    public String getSTypeByDecodeid(String dinID) {
        String sTypeID = dinID.substring(1, 3);
        String dTypeString = dinID.substring(0, 1);
        int dType = Integer.parseInt(dTypeString, 16);
        sTypeID = PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType,sTypeID);
        return (String) sTypeItem.get(sTypeID);
    }

    public String getSTypeByType(String sType) {
        return (String) sTypeItem.get(sType);
    }

    /**
     * Reads the raw sType at positions 1–2 with no alias rewrite, so only 14 counts as a siren; 21
     * and 22, which the map also names Wireless Siren, give false here. Null, empty or fewer than
     * four characters returns false.
     */
    public boolean checkIsSirenByDecodeId(String dinID) {
        boolean result = false;
        if (TextUtils.isEmpty(dinID) || 4 > dinID.length())
            return result;
        String sTypeID = dinID.substring(1, 3);
        if (PluginConstants.TYPE_14.equals(sTypeID)) {
            result = true;
        }
        return result;
    }

    /**
     * An sType of 14 counts as a siren only if the hex id is longer than 12 characters and
     * characters 11–12 are not "01". Reading those two characters needs a length of at least 13.
     */
    public boolean checkIsSiren(String id) {
        boolean result = false;
        String dinID = Dinsafe.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        DDLog.i("qr", "sTypeID :" + sTypeID + " dinID:" + dinID);
        if (PluginConstants.TYPE_14.equals(sTypeID)) {
            if (dinID.length() <= 12) {
                result = false;
                DDLog.i("qr", "<=11");
                return result;
            } else {
                // Example: a 13-character hex id that starts with 014 and has 01 at positions
                // 11–12 returns false; any other pair there returns true.
                String hasLight = dinID.substring(11, 13);
                DDLog.i("qr", "hasLight:" + hasLight);
                if (hasLight.equals(PluginConstants.TYPE_01)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = false;
            DDLog.i("qr", "false");
        }
        return result;
    }

    /**
     * dType 12 bypasses the map: sType 01 gives WIFI Plug, and any other sType, including 02,
     * gives WIFI Bulb. A null sType throws NullPointerException at equals in that branch.
     */
    public String getNameByBigIDAndSType(int dType, String sTypeID) {
        String sName;
        if (dType == 12) {
            if (sTypeID.equals(PluginConstants.TYPE_01))
                sName = PluginConstants.NAME_TUYA_SMART_PLUGIN;
            else
                sName = PluginConstants.NAME_TUYA_BULB;
        } else {
            // Example: dType 6 with sType 30 becomes 05, Smoke Sensor, while 30 looked up directly
            // gives Panic Button.
            sTypeID = PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType,sTypeID);
            sName = (String) sTypeItem.get(sTypeID);
        }
        return sName;
    }

    /**
     * Unlike getSType, this returns null for null or empty input instead of passing null to the
     * map. It applies no alias rewrite.
     */
    public String getNameByStype(String stype) {
        if (TextUtils.isEmpty(stype)) {
            return null;
        } else {
            return (String) sTypeItem.get(stype);
        }
    }

    /**
     * equals with null is false, so a null pid matches no entry and the method returns false.
     */
    public boolean isTuyaPid20Dp(String pid){
        for (int i = 0; i < TUYA_PID_FOR_20_DP.length; i++) {
            if (TUYA_PID_FOR_20_DP[i].equals(pid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership is tested by exact code with no alias rewrite, so a code must be passed in the
     * form stored here. 3E, for example, appears only in the RSSI list.
     */
    private void initPluginTypeIds() {
        mBatteryLevelPluginIds = new ArrayList<>();
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_2C);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_38);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_3D);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_36);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_39);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_3B);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_3C);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_2F); // 键盘
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_3A); // 遥控
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_34);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_35);
        mBatteryLevelPluginIds.add(PluginConstants.TYPE_3F);

        // The map names all five of these codes Door Window Sensor.
        mReady2ArmIds = new ArrayList<>();
        mReady2ArmIds.add(PluginConstants.TYPE_11);
        mReady2ArmIds.add(PluginConstants.TYPE_1C);
        mReady2ArmIds.add(PluginConstants.TYPE_25);
        mReady2ArmIds.add(PluginConstants.TYPE_38);
        mReady2ArmIds.add(PluginConstants.TYPE_3D);

        mTamperIds = new ArrayList<>();
        mTamperIds.add(PluginConstants.TYPE_2C);
        mTamperIds.add(PluginConstants.TYPE_2F);
        mTamperIds.add(PluginConstants.TYPE_3D); // 门窗传感器
        mTamperIds.add(PluginConstants.TYPE_34);
        mTamperIds.add(PluginConstants.TYPE_35);
        mTamperIds.add(PluginConstants.TYPE_36); // pir
        mTamperIds.add(PluginConstants.TYPE_38);
        mTamperIds.add(PluginConstants.TYPE_39);
        mTamperIds.add(PluginConstants.TYPE_3F);

        mRssiIds = new ArrayList<>();
        mRssiIds.add(PluginConstants.TYPE_2C);
        mRssiIds.add(PluginConstants.TYPE_2F);
        mRssiIds.add(PluginConstants.TYPE_3D); // 门窗传感器
        mRssiIds.add(PluginConstants.TYPE_3E);
        mRssiIds.add(PluginConstants.TYPE_34);
        mRssiIds.add(PluginConstants.TYPE_35);
        mRssiIds.add(PluginConstants.TYPE_36); // pir
        mRssiIds.add(PluginConstants.TYPE_38);
        mRssiIds.add(PluginConstants.TYPE_39);
        mRssiIds.add(PluginConstants.TYPE_3A);
        mRssiIds.add(PluginConstants.TYPE_3B);
        mRssiIds.add(PluginConstants.TYPE_3C); // smoke
        mRssiIds.add(PluginConstants.TYPE_3F);

        // Charging is reported only for 2F, which the map names Wireless Keypad.
        mChargingIds = new ArrayList<>();
        mChargingIds.add(PluginConstants.TYPE_2F);
    }

    /**
     * Whether the plugin of this sType supports battery level.
     */
    public boolean isPluginHasBatteryLevel(String typeId) {
        return mBatteryLevelPluginIds.contains(typeId);
    }

    /**
     * Whether the plugin of this sType supports ready to arm.
     */
    public boolean isPluginCanReady2Arm(String typeId) {
        return mReady2ArmIds.contains(typeId);
    }

    /**
     * Whether the plugin of this sType supports tamper check.
     */
    public boolean isPluginHadTamper(String typeId) {
        return mTamperIds.contains(typeId);
    }

    /**
     * Whether the plugin of this sType supports rssi check.
     */
    public boolean isPluginHadRssi(String typeId) {
        return mRssiIds.contains(typeId);
    }

    /**
     * Whether the plugin of this sType supports charging.
     */
    public boolean isPluginCanCharging(String typeId) {
        return mChargingIds.contains(typeId);
    }

    /**
     * True if any of the five lists holds the code; the checks stop at the first hit. For 3E only
     * the RSSI list matches, which is enough, while a code in none of the lists, such as 14, gives
     * false.
     */
    public boolean isPluginHadWebsocketStatus(String typeId) {
        return isPluginHasBatteryLevel(typeId) || isPluginCanReady2Arm(typeId) || isPluginHadTamper(typeId)
                || isPluginHadRssi(typeId)||isPluginCanCharging(typeId);
    }

    /**
     * return true when stype is 3E.
     */
    public boolean isSmartPlugAsk(String stype) {
        // equals is called on the constant, so null returns false instead of throwing.
        return PluginConstants.TYPE_3E.equals(stype);
    }
}
