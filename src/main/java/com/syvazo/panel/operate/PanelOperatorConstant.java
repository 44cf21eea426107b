/*
 * Holds the fixed names that panel operation code shares: action paths, command names, message
 * keys, three arm-state codes and three permission levels. Every member is public static final and
 * nothing is computed here, so callers build or match messages by comparing against these values.
 * In several commands the string value differs from the field name, so any code that sends or
 * compares a command has to use the value, not the field's identifier.
 */
package com.syvazo.panel.operate;

public class PanelOperatorConstant {

    /**
     * Action paths. Each value begins with "/device/" and is matched as a whole string, so a
     * change to one value must be made at every place that sends or receives it.
     */
    public static class ACTION {
        public static final String EVENT_PING = "/device/ping";
        public static final String EVENT_REVICE = "/device/revice";
        public static final String SIM_ACTION = "/device/sim";
        public static final String CMD_ACK = "/device/cmdack";
        public static final String EVENT_RESULT = "/device/result";
        public static final String OFFLINE = "/device/offline";
    }

    /**
     * Command names. Each value is the exact text a message carries. Look at the value before
     * relying on the field name, because in several of the cases below the two do not match.
     */
    public static class CMD {
        public static final String HOMEARM_KEY = "TASK_HOMEARM"; //局部布防
        public static final String ARM_KEY = "TASK_ARM";  //全局布防
        public static final String DISARM_KEY = "TASK_DISARM"; //撤防
        public static final String SIRENTIME_KEY = "SET_SIRENTIME"; //设置主警号时间
        public static final String TASK_DS_STATUS_OP = "TASK_DS_STATUS_OP"; //同步状态
        public static final String TASK_PLUGIN_STATUS = "TASK_PLUGIN_STATUS"; //设备状态，电池，电量。。。。
        public static final String RESET_DEVICE = "RESET_DEVICE"; //恢复出厂
        public static final String UPDATEING_SYSTEM = "UPDATEING_SYSTEM"; //正在升级    停止任何其他任务
        public static final String SET_SMART_PLUG_ENABLE = "SET_SMART_PLUG_ENABLE"; //设置智能插座子账户是否可以访问
        public static final String UPDATE_PLUGIN_CONF = "UPDATE_PLUGIN_CONF"; //更新设备具体参数，如提示音    根据json 的key 更细具体参数
        public static final String ADD_PLUGIN = "ADD_PLUGIN"; //添加单个设备
        public static final String ADD_NEWASKPLUGIN = "ADD_NEWASKPLUGIN"; //添加问询类设备
        public static final String DELETE_NEWASKPLUGIN = "DELETE_NEWASKPLUGIN"; //删除问询类设备
        public static final String DELETE_PLUGIN = "DELETE_PLUGIN"; //删除设备
        public static final String TASK_SOS = "TASK_SOS";//掌握SoS
        public static final String TASK_INTIMIDATIONALARM_SOS = "TASK_INTIMIDATIONALARM_SOS";//胁迫报警SoS
        public static final String TASK_FC_SOS = "TASK_FC_SOS";//家庭卫士发送SoS（设备出现多次异常通知app后 app主动通知panel去sos）

        public static final String TASK_ANTIINTERFER_SOS = "TASK_ANTIINTERFER_SOS";//防干扰上报sos

        public static final String TASK_FC_SOS_PANEL = "TASK_FC_SOS_PANEL";//家庭卫士（panel）

        /**
         * The value is SET_BT, without the CMD_ prefix that the field name has.
         */
        public static final String CMD_SET_BT = "SET_BT";
        public static final String SET_INTIMIDATIONALARM_PASSWORD = "SET_INTIMIDATIONALARM_PASSWORD";

        public static final String NO_ACTION_NOTICE = "NO_ACTION_NOTICE";
        public static final String NO_ACTION_SOS = "NO_ACTION_SOS";
        public static final String UPDATE_AUTH = "UPDATE_AUTH";

        //异常设配状态
        public static final String LOW_BATTERY = "LOW_BATTERY";//低电量
        public static final String UP_POWER = "UP_POWER";//电量回升
        public static final String EVENT_FULLPOWER = "EVENT_FULLPOWER";//设备线电量高
        public static final String EVENT_LOWERPOWER = "EVENT_LOWERPOWER";//设备线电量低
        public static final String CANCEL_NO_ACTION_SOS = "CANCEL_NO_ACTION_SOS"; //取消无行动sos
        public static final String PLUGIN_OFFLINE = "PLUGIN_OFFLINE"; //wifi 设备离线
        public static final String PLUGIN_ONLINE = "PLUGIN_ONLINE"; //wifi 设备上线

        /**
         * The field is called SET_PASSWORD, but the value is RESET_PASSWORD. Code that copies the
         * field name as text would send or match the wrong command.
         */
        public static final String SET_PASSWORD = "RESET_PASSWORD";//设置门禁码

        //智能插座问询设备系列命令
        public static final String SET_NEWASKPLUGINDATA = "SET_NEWASKPLUGINDATA";
        public static final String SET_NEWASKSIRENDATA = "SET_NEWASKSIRENDATA";
        public static final String SET_DOOR_WINDOW_PUSH_STATUS = "SET_DOOR_WINDOW_PUSH_STATUS";//更新门磁推送

        //胁迫
        public static final String SET_INTIMIDATIONALARM_ENABLE = "SET_INTIMIDATIONALARM_ENABLE"; //胁迫开启
        public static final String SET_INTIMIDATIONALARM_PUSH_TXT = "SET_INTIMIDATIONALARM_PUSH_TXT"; //胁迫推送文本
        public static final String SET_INTIMIDATIONALARM_DATA_ON = "SET_INTIMIDATIONALARM_DATA_ON"; //总胁迫开关


        public static final String SET_READYTOARM = "SET_READYTOARM";//设置plugin来判断状态准备 布防
        public static final String SET_PLUGINDATA = "SET_PLUGINDATA";//设置plugin数据
        public static final String TEST_SIREN = "TEST_SIREN";//主sos测试

        public static final String SET_CMS_INFO = "SET_CMS_INFO";//设置cms信息

        public static final String SET_CONTACTID = "SET_CONTACTID";//设置ID1转换后的ID2.

        /**
         * The field mentions RESTRICT_MODE, but the value says OFFLINE_MODE. Only the value
         * SET_OFFLINE_MODE_SMS counts when matching.
         */
        public static final String SET_RESTRICT_MODE_SMS = "SET_OFFLINE_MODE_SMS";//开启关闭RESTRICT_MODE_SMS

        public static final String SET_CAREMODE_PLUGIN = "SET_CAREMODE_PLUGIN";//设置关怀
        public static final String SET_CAREMODE_DATA = "SET_CAREMODE_DATA";//设置关怀
        public static final String SET_PLUGIN_BLOCK = "SET_PLUGIN_BLOCK";//设置plugin block

        /**
         * The value SET_4G_INFO shares only the 4G part with the field name CMD_SET_4G.
         */
        public static final String CMD_SET_4G = "SET_4G_INFO";

        /**
         * The value ends in _2 and the field name does not. SET_EXITDELAY, SET_ENTRYDELAY and
         * UPDATE_EVENTLIST_SETTING have the same suffix, so it must be kept when sending or
         * comparing.
         */
        public static final String SET_DEVICE_TIMEZONE = "SET_DEVICE_TIMEZONE_2";//设置设备时区

        public static final String UPDATE_EVENTLIST_SETTING = "UPDATE_EVENTLIST_SETTING_2"; //更新eventlist app自己保存event的设置

        /**
         * The value SET_PLAYSOUND has no underscore between PLAY and SOUND, unlike the field name.
         */
        public static final String SET_PLAY_SOUND = "SET_PLAYSOUND"; //是否播放板子提示音

        public static final String SET_HOMEARM = "SET_HOMEARM"; //开启关闭homearm

        public static final String SET_DEVICE_TEXT = "SET_DEVICE_TEXT"; //开启关闭device text

        public static final String SET_DEVICE_TEXT_NEW = "SET_DEVICE_TEXT_NEW"; //新 开启关闭device text

        public static final String SYSTEM_UPDATERESET = "SYSTEM_UPDATERESET"; //system update

        public static final String UPDATE_TUYA_NAME = "UPDATE_TUYA_NAME"; //update_tuya_name

        public static final String RELAY_ACTION = "RELAY_ACTION"; //relay_action

        public static final String CUSTOMIZE_REMOTE_CONTROL = "CUSTOMIZE_REMOTE_CONTROL"; //customize_remote_control

        /**
         * The field name and the value have nothing in common. The value is TASK_PLUGIN_EXCETION,
         * spelled exactly as written here.
         */
        public static final String GET_HOME_EXCEPTION_ACCESSORY = "TASK_PLUGIN_EXCETION"; //nvr 获取异常设配

        public static final String SET_NEW_SMART_PLUG_ON = "SET_NEW_SMART_PLUG_ON";//新的智能插座开关

        public static final String SET_SMART_PLUG_ENABLE_ON = "SET_SMART_PLUG_ENABLE_ON"; //子账号是否有操作智能插座开的权限

        public static final String SET_SMART_PLUG_ENABLE_OFF = "SET_SMART_PLUG_ENABLE_OFF"; //子账号是否有操作智能插座关的权限

        public static final String SET_EXITDELAY = "SET_EXITDELAY_2";//设置exitdelay time
        public static final String SET_ENTRYDELAY = "SET_ENTRYDELAY_2";//设置entrydelay time

        public static final String SET_WIRELESS_SIREN_ADVANCED_SETTING = "SET_WIRELESS_SIREN_ADVANCED_SETTING";//无线警号高级设置
    }

    /**
     * Message keys are the field names used in messages, capital letters included. The three int
     * members below are status codes, not keys.
     */
    public static class KEY {
        public static final String MESSAGE_ID = "MessageId";
        public static final String CMD = "Cmd";
        public static final String RESULT = "Result";
        public static final String STATUS = "Status";
        public static final String Action = "Action";
        /**
         * Arm-state codes are 0 for ARM, 1 for HOME and 2 for DISARM. They are distinct, so a
         * status number maps to exactly one state.
         */
        public static final int ARM_STATUS = 0;
        public static final int HOME_STATUS = 1;
        public static final int DISARM_STATUS = 2;
    }

    /**
     * Permission levels rise in steps of ten: GUEST is 10, USER is 20 and ADMIN is 30. Plain
     * numeric comparison therefore keeps them in order; for example, USER at 20 is at least GUEST
     * at 10 but below ADMIN at 30.
     */
    public static class PERMISSION {
        public static final int GUEST = 10;
        public static final int USER = 20;
        public static final int ADMIN = 30;
    }
}
