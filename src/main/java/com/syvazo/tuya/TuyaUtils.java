/*
 * Classifies product ids against the plug and color-light product id arrays in APIKey, both by
 * plain string equality. checkIsOfficalTuya reports membership in either array, and
 * getTuyaTypeByProductId maps an id to "smart_plugin" or "light".
 */
package com.syvazo.tuya;

import com.syvazo.config.APIKey;

public class TuyaUtils {
    /**
     * Returns true when the id appears in either array; a null id matches nothing, since
     * equals(null) is false.
     */
    public static boolean checkIsOfficalTuya(String productId) {
        boolean isOffical = false;
        for (int i = 0; i < APIKey.TUYA_COLOR_LIGHT_PRODUCTID.length; i++) {
            if (APIKey.TUYA_COLOR_LIGHT_PRODUCTID[i].equals(productId)) {
                isOffical = true;
                break;
            }
        }
        for (int i = 0; i < APIKey.TUYA_SMART_PLUGIN_PRODUCTID.length; i++) {
            if (APIKey.TUYA_SMART_PLUGIN_PRODUCTID[i].equals(productId)) {
                isOffical = true;
                break;
            }
        }
        return isOffical;
    }

    /**
     * The plug array is checked first, so an id in both arrays gives "smart_plugin"; an id in
     * neither array, including null, also falls back to "smart_plugin".
     */
    public static String getTuyaTypeByProductId(String productId) {
        for (int i = 0; i < APIKey.TUYA_SMART_PLUGIN_PRODUCTID.length; i++) {
            if (APIKey.TUYA_SMART_PLUGIN_PRODUCTID[i].equals(productId)) {
                return "smart_plugin";
            }
        }
        for (int i = 0; i < APIKey.TUYA_COLOR_LIGHT_PRODUCTID.length; i++) {
            if (APIKey.TUYA_COLOR_LIGHT_PRODUCTID[i].equals(productId)) {
                return "light";
            }
        }
        return "smart_plugin";
    }
}
