/*
 * Groups string keys, one-letter flags, two-character codes and small int type codes. The strings
 * are compared as exact, case-sensitive text, while the int groups are separate numbering schemes
 * whose values do not collide within this class.
 */
package com.syvazo.config;

public class IPCKey {
    public static final String ID = "id";
    public static final String ID8 = "id_8";
    public static final String DEV_ID = "devID";
    public static final String KEY = "key";
    public static final String PWD = "pwd";
    public static final String NAME = "name";
    public static final String TALK = "talk";
    public static final String MOVE = "move";
    public static final String IPC = "ipc";
    public static final String MONITOR = "monitor";
    public static final String WIFI = "wifi";
    private static final String USE_PHONE = "userPhone";
    private static final String USE_PWD = "userPwd";
    private static final String DATAMAP = "mDataMap";

    public static final String WAVE = "wave";

    /**
     * DS PLUG flag
     */
    public static final String NEW_QR_TYPE_DOORBELL = "D";
    /**
     * Single upper-case letters; "I" and "D" do not equal their lower-case forms in an equals
     * check.
     */
    public static final String NEW_QR_TYPE_IPC = "I";

    /**
     * DS defence-type
     */
    public static final String VIBRATION = "06";
    /**
     * Kept as strings, so "0A" and "0a" would not match, and the leading zero is part of each
     * value.
     */
    public static final String SMOKE = "05";
    public static final String GAS = "0A";
    public static final String PANIC = "07";

    /**
     * CID-Type
     */
    public static final String Door = "0B";
    public static final String GEOFENCE = "0D";
    public static final String WATER = "0E";
    public static final String PIR = "09";

    /**
     * home security type
     */
    public static final int SECURITY = 0;
    public static final int IPC_KEY = 2;
    public static final int SMART_PLUGS = 3;
    public static final int WIRELESS = 4;
    public static final int SMART_BUTTON = 5;
    public static final int KEYPAD_KEY = 6;
    /**
     * RC_KEY is listed out of numeric order; the values, not the listing order, define each type.
     */
    public static final int RC_KEY = 1;
    public static final int OTHER_PLUGIN = 20;
    public static final int RELAY = 12;
    public static final int SWITCH_BOT = 15;

    /**
     * wireless accessories
     */
    public static final int DOOR_SENSOR = 111;
    public static final int DOOR_BELL = 11;
}
