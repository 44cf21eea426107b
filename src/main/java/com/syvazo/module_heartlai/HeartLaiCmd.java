/*
 * Names the command strings used for HeartLai cameras; HeartLaiDevice puts one of them under the
 * "cmd" key of an argument map and passes the map to its command handler. Each value is a distinct
 * string. Most carry the operate_camera_ prefix, but the alert-mode pair and camera_status_change
 * do not. CMD_START_VIDEO and CMD_START_LIVE are separate values, and HeartLaiDevice.startLive
 * uses the latter. Case is part of each value, as in operate_camera_snapShot.
 */
package com.syvazo.module_heartlai;

import com.syvazo.dincore.common.Cmd;

/**
 * Extends the shared Cmd set; the HeartLaiDevice helper methods use nine of these names:
 * CMD_CONNECT, CMD_DISCONNECT, CMD_START_LIVE, CMD_STOP_LIVE, CMD_START_LISTEN, CMD_STOP_LISTEN,
 * CMD_START_TALK, CMD_STOP_TALK and CMD_CURRENT_WIFI.
 */
public class HeartLaiCmd extends Cmd {

//    camera cmd
//    添加

    public static final String CMD_ADD = "operate_camera_add";
    //     删除
    public static final String CMD_DEL = "operate_camera_delete";
    //     连接
    public static final String CMD_CONNECT = "operate_camera_connect";

    //断开
    public static final String CMD_DISCONNECT = "operate_camera_disconnect";
    //    开启视频
    public static final String CMD_START_VIDEO = "operate_camera_start_video";
    //    关闭视频
    public static final String CMD_STOP_VIDEO = "operate_camera_stop_video";
    //    听
    public static final String CMD_START_LISTEN = "operate_camera_start_listen";
    //    关闭听
    public static final String CMD_STOP_LISTEN = "operate_camera_stop_listen";
    //    说
    public static final String CMD_START_TALK = "operate_camera_start_talk";
    //    关闭说
    public static final String CMD_STOP_TALK = "operate_camera_stop_talk";
    //    开启视频回放
    public static final String CMD_START_PLAY_BACK = "operate_camera_start_play_back";
    //    截图
    public static final String CMD_SNAPSHOT = "operate_camera_snapShot";
    //    停止视频回放
    public static final String CMD_STOP_PLAY_BACK = "operate_camera_stop_play_back";
    // 获取video
    public static final String CMD_GET_VIDEO = "operate_camera_get_video";
    // 获取video列表
    public static final String CMD_GET_VIDEO_LIST = "operate_camera_get_video_list";
    // 获取文件参数
    public static final String CMD_GET_FILE_PARMS = "operate_camera_get_file_params";


//    修改
    public static final String CMD_PASSWORD = "operate_camera_password";
    /**
     * The value ends in hdMode, the same text as ATTR_HD_MODE in HeartLaiConstants. CMD_PASSWORD,
     * CMD_CHANGE_PASSWORD and CMD_SAVE_PASSWORD_TO_SERVER are three different strings, so each is
     * a separate command.
     */
    public static final String CMD_CHANGE_HDMODE = "operate_camera_hdMode";
    public static final String CMD_CHANGE_NAME = "operate_camera_name";
    /**
     * Pairs with ATTR_MIRRO_MODE, whose key is spelled mirroMode.
     */
    public static final String CMD_MIRROR = "operate_camera_mirror";

//    状态变化
    public static final String CMD_STATUS_CHANGE = "camera_status_change";
//    获取当前连接的wifi

    public static final String CMD_CURRENT_WIFI ="operate_camera_get_wifi";
//    扫描WiFi
    public static final String CMD_SCAN_WIFI ="operate_camera_scan_wifi";



//    设置连接wifi
    public static final String CMD_SET_WIFI ="operate_camera_set_wifi";


//    修改密码
    public static final String CMD_CHANGE_PASSWORD ="operate_camera_change_password";


    //    进行后台密码修改
    public static final String CMD_SAVE_PASSWORD_TO_SERVER ="operate_camera_change_server_password";

    //格式化SD卡
    public static final String CMD_FORMAT_SD ="operate_camera_format_sd";


//    设置报警模式
    public static final String CMD_SET_ALERT_MODE ="set_alert_mode";
//    获取报警模式
    public static final String CMD_GET_ALERT_MODE ="get_alert_mode";


//    得到摄像机的设置信息
    public static final String CMD_GET_SETTING ="operate_camera_get_setting";

//    保存录像模式
    public static final String CMD_CONFIG_RECORD = "operate_camera_config_record";
//    获取设置录像模式
    public static final String CMD_GET_RECORD_CONFIG ="operate_camera_get_record_config";
//    设置报警信息
    public static final String CMD_SET_ALERT_INFO ="operate_camera_set_alarm_info";
//    得到报警信息
    public static final String CMD_GET_ALERT_INFO ="operate_camera_get_alarm_info";
//    得到SD卡的信息
    public static final String CMD_GET_SD_INFO ="operate_camera_get_sd_info";
//    开启视频
    public static final String CMD_START_LIVE ="operate_camera_start_live";
//    停止视频
    public static final String CMD_STOP_LIVE ="operate_camera_stop_live";


//    同步时区
public static final String CMD_SYNC_TIMEZONE ="operate_camera_sync_timezone";

//          设置视频方向
    public static final String CMD_CONTROL_DIRECTION ="operate_camera_control_direction";
//停止方向控制
    public static final String CMD_STOP_DIRECTION ="operate_camera_stop_direction";
//          设置视频偏移
    public static final String CMD_SET_VIDEO_OFFSET ="operate_camera_start_video_offset";

}
