/*
 * Derives an integer plugin category from a plugin's JSON description, returning -1 when nothing
 * matches or any step throws.
 */
package com.syvazo.panel.util;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;

import org.json.JSONObject;

/**
 * 主机配件辅助类
 */

public class PanelPluginUtil {

    private static final String TAG = PanelPluginUtil.class.getSimpleName();

    /**
     * Starts from the JSON "category" value and replaces it with 111 when the plugin's stype is
     * "Vibration Sensor" or "Door Window Sensor". The stype is looked up by "decodeid" if present,
     * and by "pluginid" otherwise. For example, category 5 with a decodeid that resolves to "Door
     * Window Sensor" yields 111.
     */
    public static int getOldPluginCategory(JSONObject jsonObject) {
        try {
            int category = DDJSONUtil.getInt(jsonObject, "category");
            if (DDJSONUtil.has(jsonObject, "decodeid")) {
                String stype = PluginTypeHelper.getInstance().getSTypeByDecodeid(jsonObject.getString("decodeid"));
                if ("Vibration Sensor".equals(stype) || "Door Window Sensor".equals(stype)) {
                    category = 111;
                }
            } else {
                String stype = PluginTypeHelper.getInstance().getSTypeByID(jsonObject.getString("pluginid"));
                if ("Vibration Sensor".equals(stype) || "Door Window Sensor".equals(stype)) {
                    category = 111;
                }
            }
            return category;
        } catch (Exception e) {
            DDLog.e(TAG, "getOldPluginType-ERROR.");
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Maps the "stype" code alone: "3E" gives 3, the eight codes listed below give 111, and any
     * other value keeps -1, the same value returned on error.
     */
    public static int getAskPluginType(JSONObject jsonObject) {
        try {
            String stype = DDJSONUtil.getString(jsonObject, "stype");
            int category = -1;
            if ("3E".equals(stype)) {
                category = 3;
            } else if ("11".equals(stype) || "16".equals(stype) || "19".equals(stype)
                    || "1C".equals(stype) || "25".equals(stype) || "2C".equals(stype)
                    || "38".equals(stype) || "3D".equals(stype)) {
                category = 111;
            }
            return category;
        } catch (Exception e) {
            DDLog.e(TAG, "getOldPluginType-ERROR.");
            e.printStackTrace();
            return -1;
        }
    }
}
