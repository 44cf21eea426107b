/*
 * Names the command and event strings exchanged with the camera, added to those inherited from
 * Cmd. The first group covers recordings, snapshots, motion detection and keepalive, the second
 * connection-state events, and the third device settings and maintenance. LanChannel uses
 * KEEPALIVE both to send its heartbeat and to recognise the camera's reply.
 */
package com.syvazo.module_dscam.bean;

import com.syvazo.dincore.common.Cmd;

public class DsCamCmd extends Cmd {
    public final static String GET_RECORD_LIST = "get_record_list";
    public final static String GET_RECORD_FILE = "get_record_file";
    public final static String DEL_RECORD_FILE = "del_record_file";
    public final static String STOP_RECORD_FILE_FETCH = "stop_record_file_fetch";
    public final static String GET_SNAPSHOT = "get_snapshot";
    public final static String SET_MD = "set_md";
    /**
     * LanChannel sends this every five seconds and treats a reply carrying it as proof that the
     * LAN link is alive.
     */
    public static final String KEEPALIVE = "keepalive";

    public final static String CONNECTING = "connecting";
    public final static String CONNECT = "connect";
    public final static String DISCONNECT = "disconnect";
    public final static String CONNECTED = "connected";
    public final static String CONNECT_STATUS_CHANGED = "connect_status_changed";
    /**
     * Unlike the other values, this one uses hyphens rather than underscores, so compare against
     * the constant rather than retyping the string.
     */
    public final static String IPC_VER_NUM_UPDATED = "ipc-ver-num-updated";

    public static final String SET_TZ = "set_tz";
    public static final String SET_MD_TIME = "set_md_time";
    public static final String FORMAT_TF = "format_tf";
    public static final String RESTORE_DEFAULT = "restore_default";
    public static final String LED_TEST = "led_test";
    public static final String GET_PARAMS = "get_params";
    public static final String SET_MD_FOLLOW = "set_md_follow";
    public static final String SET_MD_ALARM = "set_md_alarm";
    public static final String SET_MD_LEVEL = "set_md_level";
    public static final String REBOOT = "reboot";
    public static final String RESET = "reset";
    /**
     * The constant name and its value differ: the wire value is just "upgrade".
     */
    public static final String UPGRADE_FIRMWARE = "upgrade";
    public static final String SET_HFLIP = "set_hflip";
    public static final String SET_VFLIP = "set_vflip";
    public static final String SET_FACTORY = "set_factory";
    public static final String SET_GRAY = "set_gray";
    public static final String SET_PIR_LEVEL = "set_pir_level";
    public static final String SET_VIDEO_MODE = "set_video_mode";
    public static final String GET_ALERT_MODE = "get_alert_mode";
    public static final String SET_ALERT_MODE = "set_alert_mode";

    /**
     * Requests the registration token from the camera.
     */
    public static final String GET_REGTOKEN = "get_reg_token";
}
