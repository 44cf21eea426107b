/*
 * Shared constants for the BLE panel-adding flow: mode flags, timeouts, the command names sent as
 * the "cmd" value, and the JSON keys that PanelAdderOperator uses for command arguments and
 * identity fields.
 */
package com.syvazo.panel.add;

public class PanelAdderConstants {
    public static final boolean IS_BLE_DATA_ENCRYPT = true;
    public static final int BLE_ADD_DEVICE_MODE = 0;
    public static final int BLE_CONFIG_DEVICE_NET_MODE = 1;
    /**
     * Integer.MAX_VALUE (2147483647) works as an effectively unbounded scan window rather than a
     * real limit.
     */
    public static final int BLE_SCAN_TIMEOUT = Integer.MAX_VALUE;
    /**
     * 50 * 1000 evaluates to 50000; the unit is set by whatever code reads this value.
     */
    public static final int BLE_CONNECT_TIMEOUT = 50 * 1000;
    public static final int BLE_OPERATE_TIMEOUT = 50 * 1000;

    /**
     * Each string is sent verbatim as the "cmd" value by PanelAdderOperator, so renaming a value
     * changes the message text written over BLE.
     */
    public static class CMD {
        public static final String BLE_CMD_IS_NEW_DEVICE = "IsNewDevice";

        public static final String BLE_CMD_GET_WIFI_LIST = "GetWifiList";
        public static final String BLE_CMD_SET_DEVICE_NAME = "SetDeviceName";
        public static final String BLE_CMD_SET_DEVICE_PASSWORD = "SetDevicePassword";
        public static final String BLE_CMD_VERIFY_DEVICE_PASSWORD = "VerifyDevicePassword";
        public static final String BLE_CMD_SET_WIFI_NAME = "SetWifiName";
        public static final String BLE_CMD_SET_WIFI_PASSWORD = "SetWifiPassword";
        public static final String BLE_CMD_SET_WIFI = "SetWifi";

        public static final String BLE_CMD_SET_DHCP = "SetDHCP";
        /**
         * Both setIP() and setStaticIP() in PanelAdderOperator send this value, posted after the
         * ip, netmask, gateway and dns messages, which use shorter delays.
         */
        public static final String BLE_CMD_SET_STATIC_IP = "SetSIP";
        public static final String BLE_CMD_SET_IP = "SetIP";
        public static final String BLE_CMD_SET_NETMASK = "SetNetmask";
        public static final String BLE_CMD_SET_GATEWAY = "SetGateway";
        public static final String BLE_CMD_SET_DNS = "SetDNS";

        public static final String BLE_CMD_GET_SIM = "GetSIM";
        public static final String BLE_CMD_SET_4G_INFO = "Set4GInfo";
        public static final String BLE_CMD_SET_4G = "Set4G";
        public static final String BLE_CMD_GET_4G = "Get4G";

        public static final String BLE_CMD_RUN_ZT = "RunZT";

        public static final String BLE_CMD_BIND_DEVICE = "BindDevice";
        public static final String BLE_CMD_DEVICE_ONLINE = "DeviceOnline";
        public static final String BLE_CMD_STOP_BLE = "StopBLE";
    }


    /**
     * Keys of the JSON messages; the last four carry the set4GInfo fields, where "a" holds "1" or
     * "0" and "n", "u" and "p" are sent only when it is "0".
     */
    public static class KEY {
        public static final String BLE_KEY_CMD = "cmd";
        public static final String BLE_KEY_SYSTEM = "system";
        public static final String BLE_KEY_STATUS = "status";
        public static final String BLE_KEY_RESULT = "result";
        public static final String BLE_KEY_UID = "uid";
        public static final String BLE_KEY_USER_ID = "userid";
        public static final String BLE_KEY_HOME_ID = "home_id";

        public static final String BLE_KEY_4G_A = "a";
        public static final String BLE_KEY_4G_N = "n";
        public static final String BLE_KEY_4G_U = "u";
        public static final String BLE_KEY_4G_P = "p";
    }
}
