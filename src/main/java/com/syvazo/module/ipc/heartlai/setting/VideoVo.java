package com.syvazo.module.ipc.heartlai.setting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One record file on the camera's SD card. The class also keeps the days that hold records, as
 * the camera lists them ("yyyy-MM-dd").
 */
public class VideoVo {

    public static final List<String> keys = new ArrayList<>();

    private String fileName;
    private long startTime;
    private long duration;
    private boolean alarm;

    public static void clearDate() {
        keys.clear();
    }

    public static void addDate(String date) {
        keys.add(date);
    }

    /**
     * The local time of a record name's date ("yyyyMMdd") and time ("HHmmss") fields, in
     * milliseconds; 0 when they do not parse.
     */
    public static long str2TimeStamp(String date, String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(date + time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }
}
