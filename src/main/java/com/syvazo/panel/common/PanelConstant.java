/*
 * Groups shared constants into nested holder classes: integer codes for plugin categories and for
 * loading, switch and block states; two-character ID strings for plugin families; relay action
 * codes; device type names; and smart-button action and scene values. Nothing here computes
 * anything. All are compile-time constants, so a changed value reaches other classes only after
 * they are recompiled.
 */
package com.syvazo.panel.common;

public class PanelConstant {

    /**
     * Held as a string, and a plain string compare puts "0.10" before "0.2", so versions need
     * comparing one dotted part at a time.
     */
    public static final String MIN_CHANGEMESSAGE_VERSION = "0.1";//换信息的最小版本

    //状态为开扭子请求插座
    public static final int STATUS_OPENED_ASK_PLUG = 1;

    /**
     * Values are not in declaration order and leave gaps (7 to 10, 13, 14, 16 to 19, 21 to 110),
     * so they work as fixed codes, not indices or a range.
     */
    public static class Category {

        public static final int SECURITY = 0;
        public static final int IPC_KEY = 2;
        public static final int RC_KEY = 1;
        public static final int KEYPAD_KEY = 6;
        public static final int WIRELESS = 4;
        public static final int SMART_PLUGS = 3;
        public static final int SMART_BUTTON = 5;
        public static final int DOOR_BELL = 11;
        public static final int RELAY = 12;
        public static final int SWITCH_BOT = 15;
        public static final int OTHER_PLUGIN = 20;
        public static final int DOOR_SENSOR = 111;
    }

    /**
     * IDs are two-character upper-case strings such as "3F", so a lower-case "3f" is not equal to
     * them under String.equals.
     */
    public static class Plugin {
        public static final String WIRED_BRIDGE = "3F";

        public static final String[] ASK_SMART_BUTTON_IDS = {"3B"};
        public static final String[] ASK_SMART_PLUG_IDS = {"3E"};
        public static final String[] NEW_PIR_SENSOR_IDS = {"17", "24", "36"};
        public static final String[] NEW_DOOR_WINDOW_SENSOR_IDS = {"16"};
        public static final String[] NEW_VIBRATION_SENSOR_IDS = {"19", "2C"};
        public static final String[] NEW_LIQUID_SENSOR_IDS = {"18", "2E", "39"};
        /**
         * "3B" is also in ASK_SMART_BUTTON_IDS, so a membership test can match both groups, and
         * which one applies depends on the order a caller checks them.
         */
        public static final String[] NEW_PANIC_BUTTON_IDS = {"23", "3B"};
        public static final String[] NEW_SMOKE_SENSOR_IDS = {"2D", "3C"};
        /**
         * Holds the same "3F" as WIRED_BRIDGE, but as an array.
         */
        public static final String[] WIRED_BRIDGE_IDS = {"3F"};

        /**
         * Single strings, one per older sensor family, and none of these values appears in any
         * array in this class.
         */
        public static final String OLD_SMOKE_SENSOR_05 = "05";
        public static final String OLD_VIBRATION_SENSOR_06 = "06";
        public static final String OLD_PIR_SENSOR_09 = "09";
        public static final String OLD_DOOR_WINDOW_SENSOR_0B = "0B";
        public static final String OLD_PANIC_BUTTON_07 = "07";
        public static final String OLD_LIQUID_SENSOR_0E = "0E";

        /**
         * "16" is also in NEW_DOOR_WINDOW_SENSOR_IDS and "19" in NEW_VIBRATION_SENSOR_IDS, so one
         * ID can fall in this group and a new sensor group at once.
         */
        public static final String[] OLD_DOOR_SENSOR_CATEGORIES = {"16", "19"};
        /**
         * "2C" is also in NEW_VIBRATION_SENSOR_IDS.
         */
        public static final String[] NEW_DOOR_SENSOR_CATEGORIES = {"1C", "11", "25", "2C", "38", "3D"};//新板门磁
        public static final String[] ASK_WIRELESS_IDS = {"21", "22", "34", "35"};//新板无线中继
        public static final String[] ASK_REMOTE_CONTROL_IDS = {"1E", "3A"};//新板遥控器
        public static final String[] ASK_WIRELESS_KEYPAD_IDS = {"2F"};
    }

    /**
     * LOADING is 0 here but 2 in PluginSwitchState, so these two sets of states are not
     * interchangeable and need qualifying by class.
     */
    public static class PluginLoadingState {
        public final static int LOADING = 0;//状态为加载中
        public final static int SUCCESS = 1;//加载成功
        public final static int ERROR = 2;//加载失败
    }

    public static class PluginSwitchState {
        public final static int CLOSED = 0;
        public final static int OPENED = 1;
        public final static int LOADING = 2;
    }

    /**
     * Codes are zero-padded two-character strings, so "0" or the int 0 does not match
     * RELAY_ACTION_STOP.
     */
    public static class RelayAction {
        public static final String RELAY_ACTION_DOWN = "02";
        public static final String RELAY_ACTION_UP = "01";
        public static final String RELAY_ACTION_STOP = "00";
    }

    /**
     * PANEL is all capitals while the other values are CamelCase, so comparisons must use the
     * exact case.
     */
    public static class DeviceType {
        public static final String PANEL = "PANEL";
        public static final String REMOTE_CONTROL = "RemoteControl";//遥控器
        public static final String KEYBOARD_KEY_TAGS = "KeyboardKeyTags";//钥匙扣
        public static final String DOORBELL = "Doorbell";//门铃
        public static final String DOOR_WINDOW_SENSOR = "DoorWindowSensor";//门磁
        public static final String WIRELESS_SIREN = "WirelessSiren";//遥控器警笛
        public static final String OTHER_PLUGIN = "OtherPlugin";
        public static final String HOME_PLUGIN = "HomePlugin";
        public static final String ROLLER_SHUTTER = "RollerShutter";
        public static final String SECURITY_ACCESSORY = "SecurityAccessory";
        public static final String SMART_BUTTON = "SmartButton";
        public static final String SMART_PLUG = "SmartPlug";
    }

    /**
     * BLOCK_TYPE_NULL is the integer 0, not Java null, and an int field never assigned defaults to
     * 0, so it reads as this type.
     */
    public static class PluginBlockType {
        public static final int BLOCK_TYPE_NULL = 0;
        public static final int BLOCK_TYPE_TAMPER = 1;
        public static final int BLOCK_TYPE_PLUGIN = 2;
        public static final int BLOCK_TYPE_CHIME = 3;
    }

    public static class SmartButton {
        private static final String SERVICE_CMD_ARM = "TASK_ARM";
        private static final String SERVICE_CMD_HOMEARM = "TASK_HOMEARM";
        private static final String SERVICE_CMD_SOS = "TASK_SOS";//触发SOS报警

        /**
         * Lists the three press values below in the same order, so an index equals the action's
         * number: SERVICE_ACTIONS[1] is "1", the double press.
         */
        public static final String[] SERVICE_ACTIONS = {"0", "1", "2"};

        public static final String SERVICE_ACTION_SINGLE_PRESS = "0";//单击
        public static final String SERVICE_ACTION_DOUBLE_PRESS = "1";//双击
        public static final String SERVICE_ACTION_LONG_PRESS = "2";//长按

        public static final String SERVICE_SCENE_RING_BELL = "Doorbell";//铃声
        public static final String SERVICE_SCENE_CONTROL_SHUTTER = "Shutter";//卷帘门
        public static final String SERVICE_SCENE_SWITCH_PLUG = "Plug";//智能插座
        public static final String SERVICE_SCENE_SWITCH_BULB = "Bulb";//灯泡
        /**
         * "SecurityCMD" keeps upper-case CMD, so a match must use that exact case.
         */
        public static final String SERVICE_SCENE_SECURITY_CME = "SecurityCMD";//安防行为
    }
}
