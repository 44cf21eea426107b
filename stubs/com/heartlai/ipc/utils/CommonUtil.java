/*
 * Builds each camera request as a JSON string through request, which puts the name, command
 * number, user and password, then takes the extra arguments two at a time as key and value. An odd
 * trailing argument is dropped. A failing put only prints its stack trace and still returns the
 * object built so far.
 */
package com.heartlai.ipc.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for HeartLai's command builder (not the real one). Each request is a JSON object
 * with "pro" (its name), "cmd" (its number), the camera's "user" and "pwd", and its own values;
 * the camera stand-in answers with the same "cmd" and a "result" (0 is success).
 */
public class CommonUtil {

    private static String request(String pro, int cmd, String user, String pwd, Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pro", pro);
            obj.put("cmd", cmd);
            obj.put("user", user);
            obj.put("pwd", pwd);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static String SHIX_getCameraParms(String user, String pwd) {
        return request("get_parms", 101, user, pwd);
    }

    public static String SHIX_Control_Mirror(String user, String pwd) {
        return request("set_mirror", 102, user, pwd, "mirror", 1, "flip", 0);
    }

    public static String SHIX_Control_Flip(String user, String pwd) {
        return request("set_mirror", 102, user, pwd, "mirror", 0, "flip", 1);
    }

    public static String SHIX_Control_FlipMirror(String user, String pwd) {
        return request("set_mirror", 102, user, pwd, "mirror", 1, "flip", 1);
    }

    public static String SHIX_Control_CanFlipMirror(String user, String pwd) {
        return request("set_mirror", 102, user, pwd, "mirror", 0, "flip", 0);
    }

    public static String SHIX_Control_Up(String user, String pwd) {
        return request("control_ptz", 103, user, pwd, "direction", "up");
    }

    public static String SHIX_Control_Down(String user, String pwd) {
        return request("control_ptz", 103, user, pwd, "direction", "down");
    }

    public static String SHIX_Control_Left(String user, String pwd) {
        return request("control_ptz", 103, user, pwd, "direction", "left");
    }

    public static String SHIX_Control_Rigth(String user, String pwd) {
        return request("control_ptz", 103, user, pwd, "direction", "right");
    }

    public static String SHIX_Control_Stop(String user, String pwd) {
        return request("control_ptz", 103, user, pwd, "direction", "stop");
    }

    public static String SHIX_StartTalk(String user, String pwd) {
        return request("talk", 104, user, pwd, "talk", 1);
    }

    public static String SHIX_StopTalk(String user, String pwd) {
        return request("talk", 104, user, pwd, "talk", 0);
    }

    public static String editUsersParms(String user, String pwd, String newUser, String newName, String newPwd) {
        return request("set_user", 106, user, pwd, "user[0]", newUser, "name[0]", newName, "pwd[0]", newPwd);
    }

    public static String getAlarmParms(String user, String pwd, String alarmType) {
        return request("get_alarm", 107, user, pwd, "alarm_type", alarmType);
    }

    public static String getSDParms(String user, String pwd) {
        return request("get_sd", 109, user, pwd);
    }

    public static String formatSDParms(String user, String pwd) {
        return request("format_sd", 110, user, pwd);
    }

    public static String getWifiParms(String user, String pwd) {
        return request("get_wifi", 112, user, pwd);
    }

    public static String scanWifi(String user, String pwd) {
        return request("scan_wifi", 113, user, pwd);
    }

    public static String SHIX_SetWifi(String user, String pwd, String ssid, String wifiPwd, int encryption) {
        return request("set_wifi", 114, user, pwd, "ssid", ssid, "wifipwd", wifiPwd, "encryption", encryption);
    }

    public static String SHIX_Record_day(String user, String pwd, int channel) {
        return request("get_record_day", 115, user, pwd, "ch", channel);
    }

    public static String SHIX_GetVideoFiles(String user, String pwd, String start, String end) {
        return request("get_record_file", 116, user, pwd, "start", start, "end", end);
    }

    public static String SHIX_StopVideoFiles(String user, String pwd) {
        return request("stop_record_file", 117, user, pwd);
    }

    public static String SHIX_StartVideoFiles(String user, String pwd, String startTime) {
        return request("start_record_file", 118, user, pwd, "start", startTime);
    }

    public static String SHIX_StartVideoOffset(String user, String pwd, String time) {
        return request("start_record_file", 118, user, pwd, "start", time);
    }

    public static String SHIX_GetVideoRecordParms(String user, String pwd) {
        return request("get_record", 121, user, pwd);
    }

    /**
     * tz is minutes west of UTC; time is epoch seconds.
     */
    public static String SHIX_SetDateParms(String user, String pwd, int tz, int time, String type) {
        return request(type, 126, user, pwd, "tz", tz, "time", time);
    }

    public static int jasonPaseInt(JSONObject obj, String key, int defaultValue) {
        return obj.optInt(key, defaultValue);
    }

    public static String jasonPaseString(JSONObject obj, String key) {
        return obj.optString(key, null);
    }
}
