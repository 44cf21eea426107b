/*
 * Holds the string keys, plus two integer result codes, that name fields of panel, plugin and
 * event data, as public static final constants grouped by topic in nested holder classes. There
 * are no methods and no state; callers read the constants directly. Each one is a compile-time
 * constant, so javac copies its value into every class that uses it, and changing a value here
 * means recompiling those classes too. The same text often appears under several names, while keys
 * that differ only in case or in underscore versus camel style are distinct, so pick a key by its
 * value.
 */
package com.syvazo.panel.common;

public class PanelDataKey {

    /**
     * ON holds "on". SmartPlug, CareMode, ArmSoundSetting and RestrictMode each declare an ON with
     * the same text, so any of them matches the same key; using the group's own constant keeps the
     * intent visible.
     */
    public static final String ON = "on";
    public static final String PLUGINS = "plugins";
    /**
     * This value is all lower case ("thirdpartyplugins"), unlike the camel-case keys around it;
     * matching by String.equals is exact, so "thirdPartyPlugins" would not match.
     */
    public static final String THIRD_PARTY_PLUGINS = "thirdpartyplugins";
    public static final String RECORD_DISARM = "recordDisarm";
    /**
     * Panel.ARM_STATUS has the identical value "armStatus", so both constants name the same key.
     */
    public static final String ARM_STATUS = "armStatus";
    public static final String FILTERS = "filters";
    public static final String PLUGIN = "plugin";
    public static final String ARM_TYPE = "armType";
    /**
     * DoorSensor.BLOCK_TYPE carries the same "block" text.
     */
    public static final String BLOCK = "block";
    public static final String FORCE = "force";

    public static final String CONNECTION = "connection";

    /*plugin config*/
    public static final String SOUND_ENABLE_EXIT_DELAY = "soundEnable";
    public static final String ENTRY_DELAY_SOUND = "entrydelaysound";
    public static final String EXIT_DELAY_SOUND = "exitdelaysound";

    /*plugin data common*/
    public static final String DATAS_ENTRY_DELAY = "datas";
    public static final String NEW_ASK_DATAS_ENTRY_DELAY = "newaskdatas";
    public static final String THIRD_PARTY_DATAS_ENTRY_DELAY = "thirdpartydatas";
    public static final String CMD = "cmd";

    public static final String NEW_ASK_PLUGIN = "newaskplugin";
    public static final String OPTIONS = "options";
    /**
     * The value is "isonline", all lower case, while Panel.IS_ONLINE is "isOnline"; case-sensitive
     * comparison treats them as two different keys.
     */
    public static final String IS_ONLINE = "isonline";
    public static final String TIME_COMMON = "time";
    /**
     * PIR and DOOR_WINDOW are upper case here, whereas CareMode uses "pir" and "door_window" and
     * EventList uses "doorWindow". Use the spelling of the data being read.
     */
    public static final String PIR = "PIR";
    public static final String DOOR_WINDOW = "DOOR_WINDOW";
    public static final String TIMESTAMP = "timestamp";
    /**
     * From here to VIBRATION, each value is the constant's own name in upper case, for example
     * NAME is "NAME". By contrast, Panel.NAME and PanelMember.NAME are "name", which is a
     * different key.
     */
    public static final String CAN_TAMPER = "CAN_TAMPER";
    public static final String IS_CHARGING = "IS_CHARGING";
    public static final String CAN_CHARGING = "CAN_CHARGING";
    public static final String CATEGORY = "CATEGORY";
    public static final String SUBCATEGORY = "SUBCATEGORY";
    public static final String NAME = "NAME";
    public static final String SEND_ID = "SEND_ID";
    public static final String DECODE_ID = "DECODE_ID";
    public static final String S_TYPE = "S_TYPE";
    public static final String D_TYPE = "D_TYPE";
    public static final String ID = "ID";
    public static final String ENABLE = "ENABLE";
    public static final String IS_CAN_READY_TO_ARM = "IS_CAN_READY_TO_ARM";
    public static final String IS_TAMPER = "IS_TAMPER";
    public static final String HAVE_WEB_SOCKET_LOADING = "HAVE_WEB_SOCKET_LOADING";
    public static final String HAVE_ONLINE_STATE = "HAVE_ONLINE_STATE";
    public static final String HAVE_BATTERY_LEVEL = "HAVE_BATTERY_LEVEL";
    public static final String HAVE_LOADING_STATE = "HAVE_LOADING_STATE";
    public static final String HAVE_SIGNAL_LEVEL = "HAVE_SIGNAL_LEVEL";
    public static final String BATTERY_VALUE = "BATTERY_VALUE";
    public static final String SIGNAL_VALUE = "SIGNAL_VALUE";
    public static final String ASK_DATA = "ASK_DATA";
    public static final String IS_THIRD_PART_PLUGIN = "IS_THIRD_PART_PLUGIN";
    public static final String PLUGIN_INFO = "PLUGIN_INFO";
    public static final String PLUGIN_SWITCH_STATE = "PLUGIN_SWITCH_STATE";
    public static final String LOADING_STATE = "LOADING_STATE";
    public static final String SMART_PLUG = "SMART_PLUG";
    public static final String VIBRATION = "VIBRATION";

    /**
     * Smart Plug
     */
    public static final class SmartPlug {
        /**
         * Inside SmartPlug, the simple name ON refers to this nested constant, not the outer one;
         * both hold "on", so the result is the same.
         */
        public static final String IS_ASK_SMART_PLUG = "IS_ASK_SMART_PLUG";
        public static final String ON = "on";
    }

    /**
     * Door Sensor
     */
    public static final class DoorSensor {
        /**
         * This group mixes upper-case keys with lower-case ones. PUSH_STATUS here is
         * "push_status", while PanelMember.PUSH_STATUS is "pushStatus", so the two do not match
         * each other.
         */
        public static final String IS_SMART_DOOR_SENSOR = "IS_SMART_DOOR_SENSOR";
        public static final String CAN_READY_TO_ARM = "CAN_READY_TO_ARM";
        public static final String BLOCK_TYPE = "block";
        public static final String PUSH_STATUS = "push_status";
    }

    /**
     * PanelPluginQuantity
     */
    public static class PanelPluginQuantity {
        /**
         * QUANTITY_INFO is snake case, while the count keys below are camel case. Note
         * DOOR_BELL_COUNT is "doorbellCount", with a lower-case b.
         */
        public static final String QUANTITY_INFO = "quantity_info";
        public static final String DOOR_SENSOR_COUNT = "doorSensorCount";
        public static final String REMOTE_CONTROL_COUNT = "remoteControlCount";
        public static final String KEYPAD_ACCESSORY_COUNT = "keypadAccessoryCount";
        public static final String IP_CAMERA_COUNT = "ipCameraCount";
        public static final String SMART_BUTTON_COUNT = "smartButtonCount";
        public static final String SECURITY_ACCESSORY_COUNT = "securityAccessoryCount";
        public static final String RELAY_ACCESSORY_COUNT = "relayAccessoryCount";
        public static final String SIREN_COUNT = "sirenCount";
        public static final String DOOR_BELL_COUNT = "doorbellCount";
        public static final String THIRD_PARTY_ACCESSORY_COUNT = "thirdPartyAccessoryCount";
        public static final String SMART_PLUG_COUNT = "smartPlugCount";

    }

    /**
     * PANEL
     */
    public static final class Panel {
        /**
         * Panel keys are mostly camel case, but several are snake case: wifi_rssi,
         * backup_queue_size, sim_network, old_password, wifi_mac_addr and is_latest_cmd.
         * OPERATE_QUEUE_SIZE carries the text "backup_queue_size".
         */
        public static final String NAME = "name";
        public static final String ARM_STATUS = "armStatus";
        public static final String IS_ONLINE = "isOnline";
        public static final String WIFI_RSSI = "wifi_rssi";
        public static final String BATTERY_LEVEL = "batteryLevel";
        public static final String OPERATE_QUEUE_SIZE = "backup_queue_size";
        public static final String IS_MESSAGE_SET = "isMessageSet";
        public static final String SIM_STATUS = "simStatus";
        public static final String SIM_NETWORK = "sim_network";
        /**
         * Panel4GInfo.PASSWORD and IntimidateSos.PASSWORD hold the same "password" text.
         */
        public static final String PASSWORD = "password";
        public static final String OLD_PASSWORD = "old_password";
        public static final String FIRMWARE_VERSION = "firmwareVersion";
        public static final String UPGRADING = "upgrading";
        /**
         * SharePanel.ROLE and PanelMember.ROLE hold the same "role" text.
         */
        public static final String ROLE = "role";
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String NET_TYPE = "netType";
        public static final String SSID = "ssid";
        /**
         * Timezone.TIMEZONE holds the same "timezone" value.
         */
        public static final String TIMEZONE = "timezone";
        public static final String SOS = "sos";
        public static final String WIFI_MAC_ADDRESS = "wifi_mac_addr";
        public static final String ENTRY_DELAY = "entryDelay";
        public static final String EXIT_DELAY = "exitDelay";
        public static final String LAN_IP = "lanIP";
        public static final String IS_CHARGE = "isCharge";
        public static final String RETAIN_PLUGINS = "retainPlugins";
        public static final String IS_LATEST_CMD = "is_latest_cmd";
    }

    /**
     * Bell
     */
    public static final class Doorbell {
        /**
         * Both Doorbell keys equal their constant names in upper case.
         */
        public static final String IMAGE = "IMAGE";
        public static final String RECORD_TIME = "RECORD_TIME";
    }

    /**
     * Remote Control
     */
    public static final class RemoteControl {

        /**
         * These values are upper case, matching the top-level plugin field style rather than the
         * lower-case group keys.
         */
        public static final String CUSTOMIZE_PLUG = "CUSTOMIZE_PLUG";
        public static final String PLUG_LIST = "PLUG_LIST";
    }

    /**
     * Smart Button
     */
    public static final class SmartButton {
        /**
         * ACTION and CMD are "ACTION" and "CMD" in upper case. The top-level CMD and CmdResult.CMD
         * are "cmd", so they are separate keys.
         */
        public static final String ACTION = "ACTION";
        public static final String CMD = "CMD";
        public static final String VOLUME = "VOLUME";
        public static final String MUSIC = "MUSIC";
        public static final String SCENARY = "SCENARY";
        /**
         * The press kinds are strings, not numbers, so an int 1 must first become "1" (for example
         * via String.valueOf(1)) before it equals ACTION_DOUBLE_PRESS.
         */
        public static final String ACTION_SINGLE_PRESS = "0";
        public static final String ACTION_DOUBLE_PRESS = "1";
        public static final String ACTION_LONG_PRESS = "2";
        public static final String ACTION_CONFIG = "actionConfig";
    }

    /**
     * Care Mode
     */
    public static final class CareMode {
        /**
         * Timing keys come in two spellings. NO__ACTION__TIME is "no_action_time" while
         * NO_ACTION_TIME is "noActionTime", and likewise for the alarm delay pair. Picking the
         * wrong one of a pair misses the key entirely.
         */
        public static final String CARE_MODE_CONFIG = "CARE_MODE_CONFIG";
        public static final String CARE_MODE = "care_mode";
        public static final String NO__ACTION__TIME = "no_action_time";
        public static final String ON = "on";
        public static final String ALARM__DELAY__TIME = "alarm_delay_time";
        public static final String PLUGIN_INFO = "plugin_info";
        public static final String NO_ACTION_TIME = "noActionTime";
        public static final String ALARM_DELAY_TIME = "alarmDelayTime";
        /**
         * Same "plugins" text as the top-level PLUGINS.
         */
        public static final String PLUGINS = "plugins";
        /**
         * These lower-case type names differ from the top-level upper-case PIR, DOOR_WINDOW,
         * VIBRATION and SMART_PLUG.
         */
        public static final String DOOR_WINDOW = "door_window";
        public static final String PIR = "pir";
        public static final String VIBRATION = "vibration";
        public static final String SMART_PLUG = "smart_plug";
    }

    /**
     * Panel 4G Info
     */
    public static final class Panel4GInfo {

        /**
         * All four keys are lower case; PASSWORD repeats the Panel and IntimidateSos value.
         */
        public static final String NODE_NAME = "node_name";
        public static final String USER_NAME = "user_name";
        public static final String PASSWORD = "password";
        public static final String AUTOMATIC = "automatic";
    }

    /**
     * CMS
     */
    public static final class Cms {

        /**
         * Most keys are snake case, but PROTOCOL_NAME is camel case ("protocolName").
         */
        public static final String NETWORK = "network";
        public static final String PRIMARY_IP = "primary_ip";
        public static final String PRIMARY_PORT = "primary_port";
        public static final String SECONDARY_IP = "secondary_ip";
        public static final String SECONDARY_PORT = "secondary_port";
        public static final String ACCOUNT_NUMBER = "account_number";
        public static final String ENCRYPTION = "encryption";
        public static final String INFO = "info";
        public static final String DATAS = "datas";
        public static final String ENCRYPTION_KEY = "encryption_key";
        public static final String PROTOCOL_NAME = "protocolName";

    }

    /**
     * EventList
     */
    public static final class EventList {

        /**
         * Keys here are lower case, some without separators ("eventlist", "powerstatus"). TIME,
         * UID, CATEGORY, SUBCATEGORY and PHOTO share text with SosInfo. CATEGORY is "category",
         * unlike the top-level "CATEGORY".
         */
        public static final String EVENT_LIST = "eventlist";
        public static final String POWER_STATUS = "powerstatus";
        public static final String DOOR_WINDOW = "doorWindow";
        public static final String TAMPER = "tamper";
        public static final String CATEGORY = "category";
        public static final String OLD_PERMISSION = "oldpermission";
        public static final String NEW_PERMISSION = "newpermission";
        public static final String SUBCATEGORY = "subcategory";
        public static final String DATA = "data";
        public static final String TIME = "time";
        public static final String USER = "user";
        public static final String PHOTO = "photo";
        public static final String DURATION = "duration";
        public static final String UID = "uid";
        public static final String TYPE = "type";
        public static final String MESSAGE_ID = "messageid";
        public static final String TAMPER_EVENT_LOG = "tamper_event_log";
        /**
         * The constant name is itself lower case, so it must be written exactly as
         * EventList.dw_event_log.
         */
        public static final String dw_event_log = "dw_event_log";
        public static final String PLUGIN_ID = "pluginid";
        public static final String CMD_TYPE = "cmdType";
        /**
         * CmdResult.RESULT holds the same "result" text.
         */
        public static final String RESULT = "result";
        public static final String EVENT_LIST_SETTING = "eventlist_setting";
        public static final String CMD_NAME = "cmdname";


    }

    /**
     * Share Panel
     */
    public static final class SharePanel {

        /**
         * ROLE repeats the Panel and PanelMember value "role".
         */
        public static final String ROLE = "role";
        public static final String SHARE_CODE = "sharecode";
    }

    /**
     * Panel Member
     */
    public static final class PanelMember {

        /**
         * Channel keys come as a plain pair ("push", "sms") and in camel case with suffixes
         * ("pushAlarm", "smsStatus"); each string is a separate key.
         */
        public static final String USER_ID = "userid";
        public static final String NAME = "name";
        public static final String ROLE = "role";
        public static final String CONTACT_ID = "contactid";
        public static final String PHONE = "phone";
        public static final String PUSH = "push";
        public static final String SMS = "sms";
        public static final String PUSH_ALARM = "pushAlarm";
        public static final String PUSH_SYSTEM = "pushSystem";
        public static final String SMS_ALARM = "smsAlarm";
        public static final String SMS_SYSTEM = "smsSystem";
        public static final String PUSH_STATUS = "pushStatus";
        public static final String SMS_STATUS = "smsStatus";
        public static final String CONTACTS = "contacts";
        public static final String DEVICE_CONTACTS = "devicecontacts";
        public static final String USER_CONTACTS = "usercontacts";

    }

    /**
     * Push Language
     */
    public static final class PushLanguage {

        /**
         * LANG_ID is "langID", with ID upper case, while DEVICE_TEXT uses snake case.
         */
        public static final String LANG_ID = "langID";
        public static final String LANG = "lang";
        public static final String DEVICE_TEXT = "device_text";
        public static final String MESSAGE = "message";
    }

    /**
     * Relay
     */
    public static final class Relay {

        /**
         * This value is lower-case "action", distinct from SmartButton.ACTION, which is "ACTION".
         */
        public static final String ACTION = "action";
    }

    /**
     * SOS Info
     */
    public static final class SosInfo {

        /**
         * All values are lower case with no separators, such as "sosalarm" and
         * "intimidationmessage".
         */
        public static final String TIME = "time";
        public static final String PHOTO = "photo";
        public static final String SOS_ALARM = "sosalarm";
        public static final String INTIMIDATION_MESSAGE = "intimidationmessage";
        public static final String SOS_TYPE = "sostype";
        public static final String UID = "uid";
        public static final String CATEGORY = "category";
        public static final String SUBCATEGORY = "subcategory";
        public static final String IS_DEVICE = "isdevice";
        public static final String PLUGIN_ID = "pluginid";
        public static final String PLUGIN_NAME = "pluginname";
    }

    public static final class CmdResult {

        /**
         * SUCCESS and FAIL are the only int members of the whole class. Being constants, they can
         * serve as case labels in a switch on an int result.
         */
        public static final int SUCCESS = 1;
        public static final int FAIL = 0;
        public static final String ERROR_MESSAGE = "errorMessage";
        public static final String OPERATION_CMD = "operationCMD";
        public static final String ORIGIN_STATUS = "originStatus";
        public static final String STATUS = "status";
        public static final String CMD = "cmd";
        public static final String RESULT_TYPE = "resultType";
        public static final String RESULT = "result";
        public static final String OWNER = "owner";
    }

    /**
     * SIM Info
     */
    public static final class SimInfo {

        /**
         * Keys are lower case; D_PHONE uses an underscore ("d_phone").
         */
        public static final String IMEI = "imei";
        public static final String IMSI = "imsi";
        public static final String PIN = "pin";
        public static final String CSQ = "csq";
        public static final String SIM = "sim";
        public static final String D_PHONE = "d_phone";

    }

    /**
     * Intimidate  SOS
     */
    public static final class IntimidateSos {

        /**
         * ENABLE matches Cid.ENABLE and ReadyToArm.ENABLE, and SMS matches PanelMember.SMS.
         */
        public static final String ENABLE = "enable";
        public static final String PASSWORD = "password";
        public static final String SMS = "sms";
        public static final String HAD_SET_PASSWORD = "password";
    }

    /**
     * CID
     */
    public static final class Cid {

        /**
         * COUNTRY_CODE and CONTACT_ID_CODE run their words together ("countrycode",
         * "contactidcode").
         */
        public static final String ENABLE = "enable";
        public static final String COUNTRY_CODE = "countrycode";
        public static final String PHONE = "phone";
        public static final String CONTACT_ID_CODE = "contactidcode";
    }

    /**
     * Timezone
     */
    public static final class Timezone {

        /**
         * TIMEZONE equals Panel.TIMEZONE.
         */
        public static final String TIMEZONE_LIST = "timezonelist";
        public static final String TIMEZONE = "timezone";
    }


    /**
     * Ready To Arm
     */
    public static final class ReadyToArm {

        /**
         * ENABLE repeats the "enable" text used by IntimidateSos and Cid.
         */
        public static final String TASK = "task";
        public static final String ENABLE = "enable";
        public static final String URL = "url";
        public static final String COUNT = "count";

    }

    public static final class AdvancedSetting {

        /**
         * IS_ON is "ison", which is a different key from the "on" used by the ON constants.
         */
        public static final String IS_ON = "ison";
        public static final String OFFLINE_SMS = "offline_sms";
        public static final String PANEL_NAME = "panel_name";
    }



    public static final class ArmSoundSetting {

        /**
         * Same "on" text as the top-level ON.
         */
        public static final String ON = "on";
    }

    /**
     * Restrict Mode
     */
    public static final class RestrictMode {

        /**
         * Same "on" text as the top-level ON.
         */
        public static final String ON = "on";
    }

    /**
     * Wireless Siren
     */
    public static final class WirelessSiren {
        /**
         * VOLUME and MUSIC are lower case here but upper case in SmartButton, so the two groups'
         * keys do not match each other. SIREN_DATA stays upper case.
         */
        public static final String VOLUME = "volume";

        public static final String SIREN_DATA = "SIREN_DATA";
        public static final String MUSIC = "music";
    }

}
