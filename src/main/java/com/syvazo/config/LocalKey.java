/*
 * Collects shared constants for arm modes, permission levels, network and BLE setup steps, BLE
 * command names, device event and task names, relay and switch control values, and timeouts. Int
 * groups restart their numbering, so the same number, such as 1, means HOME_STATUS, IPC, AP_MODE
 * or BLE_CONFIG_DEVICE_NET_MODE depending on the group it is read against. String constants are
 * matched as exact, case-sensitive text, and several values differ from their constant names.
 */
package com.syvazo.config;

public class LocalKey {

    /**
     * Knock Over to SOS
     * 0：close
     * 1: support
     */
    public static final String KNOCK_TO_SOS_CLOSE = "0";
    /**
     * Held as the strings "0" and "1", not ints, so an int 1 from elsewhere must be turned into
     * text before it can match.
     */
    public static final String KNOCK_TO_SOS_SUCCESS = "1";
    /**
     * DP
     * mode
     */
    public static final int ARM_STATUS = 0;
    /**
     * Modes run 0 to 3 in the order arm, home, disarm, customize; ADD_ACCESSORY continues the run
     * at 4, so 4 is told apart from the four modes only by this constant.
     */
    public static final int HOME_STATUS = 1;
    public static final int DISARM_STATUS = 2;
    public static final int CUSTOMIZE_STATUS = 3;

    public static final int ADD_ACCESSORY = 4;

    /**
     * IPC, SWITCH and SOS restart at 1, overlapping HOME_STATUS, DISARM_STATUS and
     * CUSTOMIZE_STATUS, so they must not be mixed into one comparison with the mode values.
     */
    public static final int IPC = 1;
    public static final int SWITCH = 2;
    public static final int SOS = 3;

    /**
     * user permission level
     */
    public static final int GUEST = 10;
    /**
     * Levels rise in steps of ten, guest 10, user 20, admin 30, leaving gaps between them.
     */
    public static final int USER = 20;
    public static final int ADMIN = 30;

    /**
     * network config mode
     */
    public static final int FIRST_AP_MODE = 0;
    /**
     * The four modes alternate FIRST_ and plain variants: FIRST_AP_MODE 0, AP_MODE 1,
     * FIRST_WIFI_MODE 2, WIFI_MODE 3.
     */
    public static final int AP_MODE = 1;
    public static final int FIRST_WIFI_MODE = 2;
    public static final int WIFI_MODE = 3;

    /**
     * BLE mode
     */
    public static final int BLE_ADD_DEVICE_MODE = 0;
    public static final int BLE_CONFIG_DEVICE_NET_MODE = 1;

    /**
     * BLE add panel steps
     */
    public static final int BLE_ADD_PANEL_STEP_PWD = 0;
    /**
     * Steps count up from 0 and BLE_ADD_PANEL_STEP_TOTAL equals the number of steps before it,
     * four; adding a step means renumbering and raising the total so it still equals the count.
     */
    public static final int BLE_ADD_PANEL_STEP_RE_PWD = 1;
    public static final int BLE_ADD_PANEL_STEP_WIFI_LIST = 2;
    public static final int BLE_ADD_PANEL_STEP_SET_NET = 3;
    public static final int BLE_ADD_PANEL_STEP_TOTAL = 4;

    /**
     * BLE config panel steps
     */
    public static final int BLE_CONFIG_PANEL_STEP_CHECK_PWD = 0;
    /**
     * Same pattern as the add-panel steps: three steps numbered 0 to 2, with
     * BLE_CONFIG_PANEL_STEP_TOTAL holding 3, the step count.
     */
    public static final int BLE_CONFIG_PANEL_STEP_WIFI_LIST = 1;
    public static final int BLE_CONFIG_PANEL_STEP_SET_NET = 2;
    public static final int BLE_CONFIG_PANEL_STEP_TOTAL = 3;

    public static final int BLE_PANEL_NO_FAMILY = 0;
    public static final int BLE_PANEL_WITH_FAMILY = 1;

    /**
     * BLE cmd
     */
    public static final String BLE_CMD_BIND_DEVICE = "BindDevice";
    public static final String BLE_CMD_DEVICE_ONLINE = "DeviceOnline";
    public static final String BLE_CMD_GET_4G = "Get4G";
    public static final String BLE_CMD_GET_SIM = "GetSIM";
    public static final String BLE_CMD_GET_WIFI_LIST = "GetWifiList";
    public static final String BLE_CMD_IS_NEW_DEVICE = "IsNewDevice";
    public static final String BLE_CMD_RUN_ZT = "RunZT";
    public static final String BLE_CMD_SET_4G = "Set4G";
    public static final String BLE_CMD_SET_4G_INFO = "Set4GInfo";
    public static final String BLE_CMD_SET_DEVICE_NAME = "SetDeviceName";
    public static final String BLE_CMD_SET_DEVICE_PASSWORD = "SetDevicePassword";
    public static final String BLE_CMD_SET_DHCP = "SetDHCP";
    public static final String BLE_CMD_SET_DNS = "SetDNS";
    public static final String BLE_CMD_SET_GATEWAY = "SetGateway";
    public static final String BLE_CMD_SET_IP = "SetIP";
    public static final String BLE_CMD_SET_NETMASK = "SetNetmask";
    /**
     * The value is "SetSIP", shorter than the constant name; the exact mixed-case string is what
     * has to match.
     */
    public static final String BLE_CMD_SET_STATIC_IP = "SetSIP";
    public static final String BLE_CMD_SET_WIFI = "SetWifi";
    public static final String BLE_CMD_SET_WIFI_NAME = "SetWifiName";
    public static final String BLE_CMD_SET_WIFI_PASSWORD = "SetWifiPassword";
    public static final String BLE_CMD_STOP_BLE = "StopBLE";
    public static final String BLE_CMD_VERIFY_DEVICE_PASSWORD = "VerifyDevicePassword";

    /**
     * Intercom mode
     */
    public static final String GM = "1";

    /**
     * ADD PLUGIN
     */

    public static final String ADD_PLUGIN = "ADD_PLUGIN";
    public static final String DELETE_PLUGIN = "DELETE_PLUGIN";

    public static final String DELETE_TUYA_PLUGIN = "DELETE_TUYA_PLUGIN";

    public static final String SET_SMART_PLUG_ENABLE = "SET_SMART_PLUG_ENABLE";
    public static final String SET_SMART_PLUG_ENABLE_ON = "SET_SMART_PLUG_ENABLE_ON";
    public static final String SET_SMART_PLUG_ENABLE_OFF = "SET_SMART_PLUG_ENABLE_OFF";

    /**
     * EVENT_RESULT, EVENT_REVICE, EVENT_PING, OFFLINE and CMD_ACK share the "/device/" prefix with
     * SIM_ACTION; they are path-like strings, unlike the upper-case task names below.
     */
    public static final String EVENT_RESULT="/device/result";
    public static final String EVENT_REVICE ="/device/revice";
    public static final String EVENT_PING ="/device/ping";
    public static final String OFFLINE="/device/offline";

    public static final String CMD_ACK="/device/cmdack";
    public static final String ONLINE_STATE = "ONLINE_STATE";
    public static final String EVENT_LOWERPOWER = "EVENT_LOWERPOWER";
    public static final String EVENT_TAMPER = "EVENT_TAMPER";
    public static final String EVENT_TRIGGER_ON = "EVENT_TRIGGER_ON";
    public static final String EVENT_TRIGGER_OFF = "EVENT_TRIGGER_OFF";

    public static final String TASK_SOS = "TASK_SOS";
    public static final String TASK_ANTIINTERFER_SOS = "TASK_ANTIINTERFER_SOS";
    public static final String TASK_INTIMIDATIONALARM_SOS = "TASK_INTIMIDATIONALARM_SOS";
    public static final String TASK_FC_SOS = "TASK_FC_SOS";
    public static final String TASK_FC_SOS_PANEL = "TASK_FC_SOS_PANEL";
    public static final String TASK_SMARTFOLLOWING = "TASK_SMARTFOLLOWING";
    public static final String TASK_DS_STATUS = "TASK_DS_STATUS";

    public static final String TASK_SWITCH_BOT_STATUS = "TASK_SWITCH_BOT_STATUS";

    /**
     * The value "TASK_PLUGIN_EXCETION" does not repeat the constant name; code matching raw text
     * must use the value exactly.
     */
    public static final String GET_HOME_EXCEPTION_ACCESSORY = "TASK_PLUGIN_EXCETION";
    public static final String TASK_PLUGIN_STATUS = "TASK_PLUGIN_STATUS";
    public static final String TASK_DS_STATUS_OP = "TASK_DS_STATUS_OP";
    public static final String RESET_DEVICE = "RESET_DEVICE";
    public static final String SET_SOSTEXT = "SET_SOSTEXT";
    public static final String SET_CONTACTID = "SET_CONTACTID";
    public static final String UPDATE_PLUGIN_CONF = "UPDATE_PLUGIN_CONF";
    public static final String LAST_OPEN_TIME="last_open_time";

    public static final String SET_INTIMIDATIONALARM_ENABLE = "SET_INTIMIDATIONALARM_ENABLE";
    public static final String SET_INTIMIDATIONALARM_PUSH_TXT ="SET_INTIMIDATIONALARM_PUSH_TXT";


    public static final String SET_PLUGIN_BLOCK="SET_PLUGIN_BLOCK";

    public static final String RESET_PASSWORD = "RESET_PASSWORD";

    public static final String SNAPSHOT = "snapshot";

    public static final int STATUS_OPENED_ASK_PLUG = 1;

    /**
     * BETTERY
     */
    public static final String LOW_BATTERY = "LOW_BATTERY";
    public static final String UP_POWER = "UP_POWER";


    /**
     * ARM_KEY
     */
    public static final String ARM_KEY = "TASK_ARM";
    /**
     * The arm, disarm and home-arm constants hold "TASK_"-prefixed values while SET_HOMEARM does
     * not, so the two kinds cannot be told apart by constant name alone.
     */
    public static final String DISARM_KEY = "TASK_DISARM";
    public static final String HOMEARM_KEY = "TASK_HOMEARM";
    public static final String SET_HOMEARM = "SET_HOMEARM";

    public static final String SET_KNOCK_OVER_TO_SOS = "SET_KNOCK_OVER_TO_SOS";

    /**
     * Named for restrict mode but holds "SET_OFFLINE_MODE_SMS"; the value is what other code sees.
     */
    public static final String SET_RESTRICT_MODE_SMS = "SET_OFFLINE_MODE_SMS";

    /**
     * PLUGIN STATUS
     */
    public static final String PLUGIN_ONLINE = "PLUGIN_ONLINE";
    public static final String PLUGIN_OFFLINE= "PLUGIN_OFFLINE";

    /**
     * IPC
     */
    public static final String IPC_LOW_BATTERY = "IPC_LOW_BATTERY";
    public static final String IPC_MOTION_DETECTED = "IPC_MOTION_DETECTED";
    /**
     * Swaps word order: the value is "HOME_IPC_MOTION_DETECTED", and
     * HOME_IPC_MOTION_DETECTED_EVENT below adds "_EVENT" to that value.
     */
    public static final String IPC_MOTION_DETECTED_HOME = "HOME_IPC_MOTION_DETECTED";
    public static final String HOME_IPC_MOTION_DETECTED_EVENT = "HOME_IPC_MOTION_DETECTED_EVENT";

    public static final String NO_ACTION_NOTICE = "NO_ACTION_NOTICE";
    public static final String NO_ACTION_SOS = "NO_ACTION_SOS";
    public static final String CANCEL_NO_ACTION_SOS="CANCEL_NO_ACTION_SOS";

    public static final String UPDATE_EVENTLIST_SETTING = "UPDATE_EVENTLIST_SETTING";

    /**
     * doorbell
     */
    public static final String DOORBELL_CAPTURE = "DOORBELL_CAPTURE";
    /**
     * The value "HOME_DOOR_BELL_SCREENSHOT_EVENT" shares nothing with the constant name, so a
     * search for the raw text will not lead to DOORBELL_CALL.
     */
    public static final String DOORBELL_CALL = "HOME_DOOR_BELL_SCREENSHOT_EVENT";
    public static final String IPC_ALERT_EXHAUSTED = "IPC_ALERT_EXHAUSTED";

    /**
     * update contact
     */
    public static final String UPDATE_CONTACT = "UPDATE_CONTACT";
    public static final String UPDATE_AUTH = "UPDATE_AUTH";

    /**
     * relay
     */
    public static final String RELAY_ACTION = "RELAY_ACTION";

    /**
     * Relay actions are two-digit strings "00", "01", "02"; the leading zero is part of each
     * value, and they never equal the ints 0, 1, 2.
     */
    public static final String RELAY_ACTION_STOP = "00";
    public static final String RELAY_ACTION_UP = "01";
    public static final String RELAY_ACTION_DOWN = "02";


    /**
     *  SimCardAction
     */
    public static final  String SIM_ACTION = "/device/sim";

    /***
     * 进入添加设备时记录的标志
     */
    public static final String IS_ADD_DEVICE = "is_add_device";


    public static final String TEST_SIREN = "TEST_SIREN";

    /**
     * 自定义按钮
     */
    public static final String CUSTOMIZE_BUTTON = "CUSTOMIZE_BUTTON";
    public static final String CUSTOMIZE_REMOTE_CONTROL = "CUSTOMIZE_REMOTE_CONTROL";

    public static final String SET_NEW_SMART_PLUG_ON = "SET_NEW_SMART_PLUG_ON";

    public static final String SET_PASSWORD = "SET_PASSWORD";

    /**
     * 设置看护者模式
     */
    public static final String SET_CAREMODE_PLUGIN = "SET_CAREMODE_PLUGIN";
    public static final String SET_CAREMODE_DATA = "SET_CAREMODE_DATA";

    //新的因子有关
    public static final String SET_NEWASKPLUGINDATA = "SET_NEWASKPLUGINDATA";//设置单个因子
    public static final String ADD_NEWASKPLUGIN = "ADD_NEWASKPLUGIN";
    public static final String DELETE_NEWASKPLUGIN = "DELETE_NEWASKPLUGIN";
    public static final String SET_NEWASKSIRENDATA = "SET_NEWASKSIRENDATA";//设置单个sirenplugin

    //设置遥控器名字
    public static final String SET_DEVICE_NAME = "SET_DEVICE_NAME";

    /**
     * relay success toast time
     */
    public static final long SUCCESS_TOAST_TIME = 4000L;

    /**
     * relay 超时时间
     */
    public static final long TIMEOUT = 20000L;

    /**
     * SWITCH-BOT
     */
    public static final String CMD_SET_SWITCH_BOT ="SET_SWITCH_BOT";
    /**
     * The values drop the CMD_ prefix, and DELETE and COLLECT write SWITCHBOT without the
     * underscore that SET_SWITCH_BOT keeps.
     */
    public static final String CMD_DELETE_SWITCHBOT ="DELETE_SWITCHBOT";
    public static final String CMD_COLLECT_SWITCHBOT ="COLLECT_SWITCHBOT";
    public static final String CMD_SET_SWITCH_BOT_NAME ="SET_SWITCH_BOT_NAME";

    /**
     * CMD_SET_4G holds "SET_4G_INFO" while BLE_CMD_SET_4G holds "Set4G"; the two differ in both
     * case and text.
     */
    public static final String CMD_SET_4G = "SET_4G_INFO";

    //set switch bot control
    public static final int CONTROL_SWITCH_BOT_CLOSE = 0;
    /**
     * Close, open and reverse are 0, 1 and 2; the third state means this control value is not a
     * plain boolean.
     */
    public static final int CONTROL_SWITCH_BOT_OPEN = 1;
    public static final int CONTROL_SWITCH_BOT_REVERSE = 2;

    /**
     * 检查设备是否在线超时
     */
    public static final long CHECK_DEVICEI_TIMEOUT = 2 * 60 * 1000; //2分钟无反应就判定 设备不在线

    /**
     * The check timeout just above, 2 * 60 * 1000, is computed in int arithmetic as 120000, well
     * inside int range, then widened to long. Read in the same milliseconds, SUCCESS_TOAST_TIME
     * and TIMEOUT are 4 and 20 seconds.
     */
    public final static String TY_SWITCH_ON = "TY_SWITCH_ON";
    public final static String TY_SWITCH_OFF = "TY_SWITCH_OFF";
    public final static String TY_BLUB_ON = "TY_BLUB_ON";
    public final static String TY_BLUB_OFF = "TY_BLUB_OFF";
    public final static String UPDATE_TUYA_NAME = "UPDATE_TUYA_NAME";
    public final static String SET_PLAY_SOUND = "SET_PLAYSOUND";
    public final static String SET_PLUGINDATA = "SET_PLUGINDATA";
    public static final String SET_WIRELESS_SIREN_ADVANCED_SETTING = "SET_WIRELESS_SIREN_ADVANCED_SETTING";

}
