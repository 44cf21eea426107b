/*
 * Holds the string keys used in network request and response maps for device and plugin data,
 * gathered in one class so callers share the exact spellings.
 */
package com.syvazo.common;

public class NetKeyConstants {

    public static final String NET_KEY_ID = "id";
    public static final String NET_KEY_NAME = "name";
    public static final String NET_KEY_DECODE_ID = "decodeid";
    /**
     * A double underscore in a constant name marks an underscore in its value, so this one is
     * "decode_id" while NET_KEY_DECODE_ID is "decodeid"; the PLUGIN pair follows the same rule.
     */
    public static final String NET_KEY_DECODE__ID = "decode_id";

    public static final String NET_KEY_SEND_ID = "sendid";
    public static final String NET_KEY_PLUGIN_ID = "pluginid";
    public static final String NET_KEY_D_TYPE = "dtype";
    public static final String NET_KEY_TIME = "time";
    public static final String NET_KEY_NEW_ASK_DATAS = "newaskdatas";

    public static final String NET_KEY_PLUGIN_NAME = "pluginname";
    public static final String NET_KEY_PLUGIN__ID = "plugin_id";
    public static final String NET_KEY_CATEGORY = "category";
    public static final String NET_KEY_SUB__CATEGORY = "sub_category";
    /**
     * The value begins with a capital letter, unlike the other keys, so lookups using it are
     * case-sensitive.
     */
    public static final String NET_KEY_RESULT = "Result";
    public static final String NET_KEY_BLOCK = "block";
    public static final String NET_KEY_S_TYPE = "stype";
    public static final String NET_KEY_KEEP_LIVE = "keeplive";
    public static final String NET_KEY_ENABLE = "enable";

    public static final String NET_KEY_PLUGIN__ITEM__SMART__PLUG__ENABLE = "plugin_item_smart_plug_enable";

    public final static String NET_KEY_PLUGIN__INFO = "plugin_info";
    public final static String NET_KEY_SMART__PLUG = "smart_plug";

    public final static String NET_KEY_DOOR__WINDOW = "door_window";

    public final static String NET_KEY_BATTERY__LEVEL = "battery_level";
    public final static String NET_KEY_CHARGING = "charging";
    public final static String NET_KEY_POWER = "power";
    public final static String NET_KEY_RSSI = "rssi";
    public final static String NET_KEY_VIBRATION = "vibration";
    public final static String NET_KEY_TAMPER = "tamper";

    public final static String NET_KEY_PUSH_STATUS = "push_status";

}
