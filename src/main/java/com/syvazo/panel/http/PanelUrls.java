/*
 * Holds the relative endpoint paths for panel requests as string constants. The Retrofit methods
 * in IPanelApi take such a path as their @Url argument, so these strings decide which server route
 * a call reaches.
 */
package com.syvazo.panel.http;

/**
 * Every constant is a compile-time constant, so Java copies its value into each class that reads
 * it, and an edit takes effect only after those classes are rebuilt. All paths begin and end with
 * a slash. The leading slash makes Retrofit resolve them from the host root rather than from any
 * path in the base URL.
 */
class PanelUrls {

    final static String URL_GET_CID_DATA = "/device/getciddata/";
    final static String URL_GET_SIM_DATA = "/device/getsimdata/";
    final static String URL_GET_CMS_DATA = "/device/getcmsdata/";
    final static String URL_GET_DEVICE_TEXT = "/device/getdevicetext/";
    final static String URL_GET_SOS_STATE = "/device/getsosstate/";
    final static String URL_GET_INTIMIDATION_ALARM = "/device/getintimidationalarmsetting/";//胁迫报警
    final static String URL_GET_EXIT_DELAY_TIME = "/device/exitdelaytime/";
    final static String URL_GET_READY_TO_ARM_STATE = "/device/getrdasetting/";
    final static String URL_PLUGIN_QUANTITY_INFO = "/device/count-plugin/";//获取配件数量
    final static String URL_GET_TIMEZONE = "/device/gettimezonesetting/";
    final static String URL_GET_SIREN_TIME = "/device/sirentime/";

    final static String URL_GET_4G_SETTING = "/device/getsim4gdata/";
    final static String URL_GET_CARE_MODE_DATA = "/device/get-care-mode-data/";

    final static String URL_GET_EVENT_LIST = "/device/list-eventlists/";
    final static String URL_GET_EVENT_LIST_SETTING = "/device/get-eventlist-setting/";
    final static String URL_GET_ADVANCED_SETTING = "/device/get-advanced-settings/";
    final static String URL_GET_PLAY_SOUND_ARM_DISARM = "/device/getplaysoundsetting/";
    /**
     * This is the only path here outside the /device/ segment.
     */
    final static String URL_GET_NEW_ASK_DATA = "/pluginqrcode/getnewaskdata/"; //扫描配对，获取配对信息

    final static String URL_HOME_PLUGIN_INFO = "/device/get-plugin-info/";

    final static String URL_DEVICE_INFO = "/device/get-device-info/v2/";//获取设备信息

    final static String URL_RENAME_DEVICE = "/device/modifydevicename/";//修改设备名称

    final static String URL_DELETE_DEVICE = "/device/delete-device/";//删除设备

    final static String URL_LIST_DOORBELL_CAPTURE = "/device/listdoorbellcapture/"; //获取门铃截图列表
    final static String URL_DELETE_DOORBELL_CAPTURE = "/device/deletedoorbellcapture/"; //删除门铃截图

    final static String URL_ADD_DOORBELL = "/device/adddoorbell/"; //添加门铃
    final static String URL_MODIFY_DOORBELL = "/device/modifydoorbell/"; //修改门铃
    final static String URL_DELETE_DOORBELL = "/device/deletedoorbell/"; //删除门铃
    final static String URL_LIST_DOORBELL_DATA = "/device/listdoorbelldata/"; //设备列表门铃
    final static String URL_LIST_RELAY = "/device/listrelaysetting/";
    /**
     * Version segments such as v2 sit before the trailing slash and are part of the route. The
     * same resource at another version is therefore a separate constant, as with the v4 and v3
     * specify-plugin paths below.
     */
    final static String URL_LIST_DOOR_SENSOR = "/device/listdoorsensorsetting/v2/";
    final static String URL_LIST_SMART_BUTTON = "/device/list-smart-button/";

    final static String URL_GET_SMART_BUTTON_CONF = "/device/get-smart-button-conf/";
    final static String URL_LIST_SPECIFY_PLUGIN = "/device/listspecifypluginsetting/v4/";
    final static String URL_LIST_SPECIFY_PLUGIN_V3 = "/device/listspecifypluginsetting/v3/";
    final static String URL_GET_PLUGIN_DETAILS = "/device/get-plugin-details/";
    final static String URL_LIST_ACCESSORY_V2 = "/device/listaccessorysetting/v2/";
    final static String URL_LIST_CUSTOMIZE_SMART_PLUGS = "/device/list-customize-smartplugs/";

    final static String URL_LIST_CUSTOMIZE_HOME_ARM = "/device/listhomearmsetting/v4/";


    final static String URL_LIST_ENTRY_DELAY = "/device/listentrydelaysetting/v4/";

}
