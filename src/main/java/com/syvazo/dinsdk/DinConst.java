/*
 * Holds the string and number constants that name device types, scan prefixes, command names and
 * info-map keys, so callers share one spelling of each value. In AddDsCamSetNameFragment,
 * CMD_SET_NAME is both written into the submitted command map and compared with the cmd reported
 * back in onCmdCallBack, so changing it changes both sides at once.
 */
package com.syvazo.dinsdk;

public class DinConst {

    public final static String TYPE_DSCAM = "dscam";
    public final static String TYPE_DSCAM_VOO6 = "DSCAM_V006";
    public final static String TYPE_DSDOORBELL = "DSDOORBELL";
    public final static String SCAN_TYPE_HOME = "Home_";
    public final static String VERSION_ALARM_SOUND = "1.0.0";

    public final static String TYPE_WIFI_PLUG = "WIFIPlug";
    public final static String TYPE_WIFI_BLUB = "WIFIBulb";
    public final static String TYPE_PANEL = "PANEL";
    public final static String TYPE_CHIME = "CHIME";
    public final static String TYPE_HEARTLAI = "heartlai";

    public final static int BIG_TYPE_TUYA = 12;

    /**
     * Sub-type codes are strings, so the leading zero in 01 and 02 is kept.
     */
    public final static String SUB_TYPE_WIFI_PLUG = "01";
    public final static String SUB_TYPE_WIFI_BLUB = "02";

    public final static String CMD_RESET_DEVICE = "reset";
    public static final String CMD_DELETE_DEVICE = "delete_device";
    public static final String CMD_SET_NAME = "set_name";
    public static final String CMD_RESTORE_DEFAULT = "restore_default";
    public static final String NETWORK_STATE = "networkState";
    public static final String INFO_STATE = "state";
    public static final String INFO_NAME = "name";
    public final static String CMD_TUYA_SET_ON = "tuya_set_on";
    public final static String CMD_TUYA_SET_BLUB_MODE = "tuya_set_blub_mode";
    public final static String CMD_TUYA_SET_BLUB_COLOR = "tuya_set_blub_color";

    public final static String INFO_TUYA_ISON = "isOn";
    public final static String INFO_TUYA_BRIGHTNESS = "brightness";
    public final static String INFO_TUYA_COLOR = "color";
    public final static String INFO_TUYA_MODE = "mode";
    public final static String CMD_TUYA_SET_BLUB_MODE_WHITE = "white";
    /**
     * The stored value is spelled colour, not color as the constant name is.
     */
    public final static String CMD_TUYA_SET_BLUB_MODE_COLOR = "colour";

}
