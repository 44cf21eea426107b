/*
 * Serializable holder for alarm settings exchanged as JSON: jsonToModel reads a reply into a fresh
 * instance, and toJson builds a set_alarm request from an instance plus user and password. Both
 * use the same keys, except that play_times and alarm_audio_type travel under audio_out_times and
 * audio_out_file. Getters and setters are plain field access with no validation, so the ranges
 * noted beside fields are not enforced.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.util.Log;

import com.heartlai.ipc.utils.CommonUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmModel implements Serializable {

    private int cmd;//SET_ALARM = 108;
    private int result;
    private int enable;//布防结果 1 撤防 0
    private int level;//0低 5中 9高
    private int audio_out;//语音告警 1 打开 0 关闭
    private int record;//录像 1 打开 0 关闭
    private int msg_push;//报警推送 1 打开 0 关闭
    private int start_min;//布防开始时间分钟
    private int stop_min;//布防结束时间分钟
    private int start_hour;//布防开始时间小时
    private int stop_hour;//布防结束时间小时
    private String alarm_type;//报警类型 check 检测 pir pir 红外 md 移动

    /**
     * These defaults hold only for instances built directly; jsonToModel always replaces all three
     * with whatever CommonUtil returns for their keys.
     */
    private int play_times = -1;//播放次数
    private String alarm_audio_type = null;//语音类型
    private int audio_file_type = 1;//1 自带语音 2自定义上传的语音
    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAudio_out() {
        return audio_out;
    }

    public void setAudio_out(int audio_out) {
        this.audio_out = audio_out;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getMsg_push() {
        return msg_push;
    }

    public void setMsg_push(int msg_push) {
        this.msg_push = msg_push;
    }

    public int getStart_min() {
        return start_min;
    }

    public void setStart_min(int start_min) {
        this.start_min = start_min;
    }

    public int getStop_min() {
        return stop_min;
    }

    public void setStop_min(int stop_min) {
        this.stop_min = stop_min;
    }

    public int getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = start_hour;
    }

    public int getStop_hour() {
        return stop_hour;
    }

    public void setStop_hour(int stop_hour) {
        this.stop_hour = stop_hour;
    }

    public int getPlay_times() {
        return play_times;
    }

    public void setPlay_times(int play_times) {
        this.play_times = play_times;
    }

    public String getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(String alarm_type) {
        this.alarm_type = alarm_type;
    }

    public String getAlarm_audio_type() {
        return alarm_audio_type;
    }

    public void setAlarm_audio_type(String alarm_audio_type) {
        this.alarm_audio_type = alarm_audio_type;
    }

    public int getAudio_file_type() {
        return audio_file_type;
    }

    public void setAudio_file_type(int audio_file_type) {
        this.audio_file_type = audio_file_type;
    }

    /**
     * A malformed string makes new JSONObject throw JSONException, which propagates to the caller.
     * Every integer key, cmd and result included, is read with -110 passed as the default, so -110
     * can appear in any int field, even audio_file_type whose field default is 1.
     */
    public static AlarmModel jsonToModel(String json) throws JSONException {
        AlarmModel parmsModel = new AlarmModel();
        JSONObject obj = new JSONObject(json);
        parmsModel.setCmd(CommonUtil.jasonPaseInt(obj, "cmd", -110));
        parmsModel.setResult(CommonUtil.jasonPaseInt(obj, "result", -110));
        parmsModel.setEnable(CommonUtil.jasonPaseInt(obj, "enable", -110));
        parmsModel.setLevel(CommonUtil.jasonPaseInt(obj, "level", -110));
        parmsModel.setAudio_out(CommonUtil.jasonPaseInt(obj, "audio_out", -110));
        parmsModel.setRecord(CommonUtil.jasonPaseInt(obj, "record", -110));
        parmsModel.setMsg_push(CommonUtil.jasonPaseInt(obj, "msg_push", -110));
        parmsModel.setStart_min(CommonUtil.jasonPaseInt(obj, "start_min", -110));
        parmsModel.setStop_min(CommonUtil.jasonPaseInt(obj, "stop_min", -110));
        parmsModel.setStart_hour(CommonUtil.jasonPaseInt(obj, "start_hour", -110));
        parmsModel.setStop_hour(CommonUtil.jasonPaseInt(obj, "stop_hour", -110));
        parmsModel.setAlarm_type(CommonUtil.jasonPaseString(obj, "alarm_type"));
        // The JSON key audio_out_times feeds play_times rather than a field of the same name;
        // toJson writes it back under that same key.
        parmsModel.setPlay_times(CommonUtil.jasonPaseInt(obj, "audio_out_times", -110));
        // Likewise audio_out_file fills alarm_audio_type.
        parmsModel.setAlarm_audio_type(CommonUtil.jasonPaseString(obj, "audio_out_file"));
        parmsModel.setAudio_file_type(CommonUtil.jasonPaseInt(obj, "audio_file_type", -110));
        return parmsModel;
    }

    /**
     * cmd is always written as 108 whatever the model holds, result is never written, and user and
     * pwd come from the arguments, not the model. Since org.json removes a key when put is given
     * null, a null alarm_type or alarm_audio_type leaves that key out; a fresh model, whose
     * alarm_audio_type starts null, therefore sends no audio_out_file.
     */
    public static String toJson(AlarmModel alrmModel, String user, String pwd) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("pro", "set_alarm");
        obj.put("cmd", 108);
        obj.put("user", user);
        obj.put("pwd", pwd);
        obj.put("enable", alrmModel.getEnable());
        obj.put("level", alrmModel.getLevel());
        obj.put("audio_out", alrmModel.getAudio_out());
        obj.put("record", alrmModel.getRecord());
        obj.put("msg_push", alrmModel.getMsg_push());

        obj.put("start_min", alrmModel.getStart_min());
        obj.put("stop_min", alrmModel.getStop_min());
        obj.put("start_hour", alrmModel.getStart_hour());
        obj.put("stop_hour", alrmModel.getStop_hour());
        obj.put("alarm_type", alrmModel.getAlarm_type());
        obj.put("audio_out_times", alrmModel.getPlay_times());
        obj.put("audio_out_file", alrmModel.getAlarm_audio_type());
        obj.put("audio_file_type", alrmModel.getAudio_file_type());
        // Log a copy without the password
        JSONObject logObj = new JSONObject(obj.toString());
        logObj.remove("pwd");
        Log.e("alarm", logObj.toString());
        return obj.toString();
    }
}
