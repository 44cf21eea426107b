package com.syvazo.config;

import com.syvazo.dssupport.plugin.PluginTypeHelper;

/**
 * Where the app reaches its cloud, and the product lists it sorts devices by. The cloud's address
 * is a setting: the system property {@code m5.cloud} (host:port), this machine by default, where the
 * README's start command runs the cloud stand-in.
 */
public class APIKey {

    /** host:port of the cloud service. */
    public static final String DOMIAN = System.getProperty("m5.cloud", "127.0.0.1:8777");
    /** Base address of the cloud's HTTP API. */
    public static final String SERVER_IP = "https://" + DOMIAN + "/";

    /** The app's id and secret at the cloud (the secret keys what the two send each other). */
    public static final String APP_ID = System.getProperty("m5.appId", "1362ea05841479ed4e91111d92a480dc");
    public static final String APP_SECRET = System.getProperty("m5.appSecret", "m5-app-secret");
    /** The secret with which the cloud seals a third-party camera's scanned code for this app. */
    public static final String HELIO_CAM_SECRET = System.getProperty("m5.helioCamSecret", "m5-helio-cam-secret");
    /** Host of the cameras' E2E relay: the cloud's host. */
    public static final String E2E_DOMAIN = DOMIAN.substring(0, DOMIAN.lastIndexOf(':'));
    /** UDP port of the E2E relay: the system property {@code m5.e2ePort}, else the cloud's port number. */
    public static final int E2E_PORT = Integer.parseInt(System.getProperty("m5.e2ePort", DOMIAN.substring(DOMIAN.lastIndexOf(':') + 1)));

    /** The second API host (the "dou" service) is the same cloud here. */
    public static final String DOMIAN_DOU = DOMIAN;
    public static final String DOU_SERVER_IP = SERVER_IP;

    /** The in-app purchase check service is the same cloud here. */
    public static final String IAP_CHECK = DOMIAN;
    public static final String IAP_CHECK_IP = SERVER_IP;

    /** Phone zone shown before the user picks one. */
    public static final String DEFAULT_PHONE_TEXT = "+1 United States";

    public static final String[] TUYA_SMART_PLUGIN_PRODUCTID = PluginTypeHelper.TUYA_SMART_PLUGIN_PRODUCTID;
    public static final String[] TUYA_COLOR_LIGHT_PRODUCTID = PluginTypeHelper.TUYA_COLOR_LIGHT_PRODUCTID;
    public static final String[] TUYA_PID_FOR_20_DP = PluginTypeHelper.TUYA_PID_FOR_20_DP;
    /** Plug products whose switch is the data point "switch_1"; none of the listed products. */
    public static final String[] TUYA_PID_FOR_SWITCH_1 = {};
}
