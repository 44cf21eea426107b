/*
 * Command names sent as the "cmd" field of outgoing JSON. BaseCamNetworkManager matches them
 * against the "cmd" of each reply to decide the next step of the Wi-Fi bind chain.
 */
package com.syvazo.module_dscam;

public class DsCamBleCmd {

    public static final String SET_TIMEZONE = "set_tz";
    public static final String SET_HOME = "set_home";

    public static final String REGISTER = "register";

    public static final String  SET_APP_KEY = "set_app_key";

    public static final String  SET_APP_ID = "set_app_id";

    public static final String  SET_APP_SECRET = "set_app_secret";

    public static final String  SET_HTTP_HOST = "set_http_host";

    public static final String  SET_WIFI_NAME = "set_wifi_name";

    public static final String  SET_WIFI_PASSWORD = "set_wifi_password";

    public static final String  GET_WIFI_LIST = "get_wifi_list";

    public static final String  UPDATE_CONFIG = "update_config";

    /**
     * Sent last in the bind chain. Its reply status decides overall bind success.
     */
    public static final String  SET_NET = "set_network";


}
