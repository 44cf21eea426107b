/*
 * Maps epoch seconds onto three-hour groups aligned to local midnight in the default time zone,
 * and builds load requests from them. getTimePartKey floors a time to its group start,
 * getTimePartKeys lists every group start across a window, and createLoadEvent picks the window
 * and group for a load mode. All three reuse one shared Calendar and do their calendar work while
 * holding the TimePartUtil class lock.
 */
package com.syvazo.ui.timeruler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数据辅助类
 *
 */
public class TimePartUtil {

    /**
     * 每一组的小时数
     */
    public final static int TIME_PART_PRE_GROUP = 3;

    public final static int TIME_VALUE_HOUR = 3600;

    /**
     * 每天的小时
     */
    public final static int TIME_PART_DAY = 24;

    public final static int IPC_PAGE_COUNT = 4;


    /**
     * 1天的秒数
     */
    public final static int TIME_VALUE_DAY = TIME_VALUE_HOUR * TIME_PART_DAY;


    /**
     * 选择保留最近30天
     */
    public final static int TIME_OLDEST_DAY = 30;
    /**
     * 保留时间，保留30天的数据
     */
    public final static int TIME_VALUE_OLDEST_DAY = TIME_VALUE_DAY * TIME_OLDEST_DAY;


    /**
     * 每一组的数据长度
     */
    public final static int TIME_VALUE_PRE_GROUP = TIME_PART_PRE_GROUP * TIME_VALUE_HOUR;


    /**
     * 事件列表刷新间隔
     */
    public final static int TIME_VALUE_NEWEST_REFRESH = 30;


    /**
     * Calendar is mutable and not thread-safe, so every use here sets its time and reads the
     * result inside one synchronized (TimePartUtil.class) block; new uses must do the same.
     */
    private static final Calendar mCalendar = Calendar.getInstance();


    /**
     * 获取事件点所在的时间段组key
     *
     * @param timeSecond 时间点（秒）
     * @return 时间段组key
     */
    public synchronized static Long getTimePartKey(final long timeSecond) {
        synchronized (TimePartUtil.class) {
            mCalendar.setTimeInMillis(timeSecond * 1000L);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            // Integer division floors the hour to a multiple of three, e.g. local 14:25:10 gives
            // hour 14, 14 / 3 = 4, 4 * 3 = 12, so the key is that day's 12:00:00 in seconds.
            int keyHour = (hour / TIME_PART_PRE_GROUP) * TIME_PART_PRE_GROUP;
            mCalendar.set(Calendar.HOUR_OF_DAY, keyHour);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            return mCalendar.getTimeInMillis() / 1000;
        }
    }

    /**
     * 时间范围组
     *
     * @param startTimeSecond 开始范围 （秒）
     * @param endTimeSecond   结束范围 （秒）
     * @return 范围内各时间段组key（秒）
     */
    public static List<Long> getTimePartKeys(final long startTimeSecond, final long endTimeSecond) {
        List<Long> result = new ArrayList<>();
        if (endTimeSecond > startTimeSecond) {
            long timeSecondStart;
            long timeSecondEnd;
            synchronized (TimePartUtil.class) {
                mCalendar.setTimeInMillis(startTimeSecond * 1000L);
                int hourStart = mCalendar.get(Calendar.HOUR_OF_DAY);
                int keyHourStart = (hourStart / TIME_PART_PRE_GROUP) * TIME_PART_PRE_GROUP;
                mCalendar.set(Calendar.HOUR_OF_DAY, keyHourStart);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                mCalendar.set(Calendar.MILLISECOND, 0);
                timeSecondStart = mCalendar.getTimeInMillis() / 1000;


                mCalendar.setTimeInMillis(endTimeSecond * 1000L);
                int hourEnd = mCalendar.get(Calendar.HOUR_OF_DAY);
                int keyHourEnd = (hourEnd / TIME_PART_PRE_GROUP) * TIME_PART_PRE_GROUP;
                mCalendar.set(Calendar.HOUR_OF_DAY, keyHourEnd);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                mCalendar.set(Calendar.MILLISECOND, 0);
                timeSecondEnd = mCalendar.getTimeInMillis() / 1000;
            }

            // Both ends are floored to their groups first, so partial groups at either end are
            // included: start 10:00 and end 16:30 floor to 09:00 and 15:00, count = 21600 / 10800
            // = 2, and the loop adds three keys.
            long count = (timeSecondEnd - timeSecondStart) / TIME_VALUE_PRE_GROUP;
            for (long i = 0; i <= count; i++) {
                result.add(timeSecondStart + TIME_VALUE_PRE_GROUP * i);
            }
        }
        return result;
    }

    /**
     * @param pageIndex        加载的playerview 的索引
     * @param deviceIds        加载的IPC列表
     * @param triggerTimeSecond 当前时间（刷新时间，秒）
     * @param mode       加载模式，上/下一个3小时组
     * @return 加载事件
     */
    public static TimePartLoadEvent createLoadEvent(final int pageIndex, List<String> deviceIds,
                                                    final long triggerTimeSecond, @TimePartLoadEvent.LoadMode final int mode) {
        long localStartTimeSec;
        int index;
        synchronized (TimePartUtil.class) {
            mCalendar.setTimeInMillis(triggerTimeSecond * 1000L);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            // index is the group number within the day, from 0 for 00:00–02:59 up to 7 for
            // 21:00–23:59.
            index = hour / TIME_PART_PRE_GROUP;
            int keyHour = index * TIME_PART_PRE_GROUP;
            mCalendar.set(Calendar.HOUR_OF_DAY, keyHour);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            localStartTimeSec = mCalendar.getTimeInMillis() / 1000;
        }
        long startTimeSec;
        long endTimeSec;
        Long timeRangeStamp = null;
        // Positive and zero modes give the same result, the trigger's own group, e.g. a trigger at
        // 14:25 gives window 12:00–15:00 with key 12:00.
        if (mode > 0) {
            startTimeSec = localStartTimeSec;
            endTimeSec = localStartTimeSec + TIME_VALUE_PRE_GROUP;
            timeRangeStamp = startTimeSec;
        } else if (mode < 0) {//退后时间
            endTimeSec = localStartTimeSec;
            // When the trigger falls in group 1 (03:00–05:59) the window starts four hours before
            // 03:00, at 23:00 the previous day; otherwise it covers the previous three hours, e.g.
            // a trigger at 14:25 gives 09:00–12:00.
            if (1 == index) {
                startTimeSec = localStartTimeSec - 4 * TIME_VALUE_HOUR;
            } else {
                startTimeSec = localStartTimeSec - TIME_VALUE_PRE_GROUP;
            }
            // The single group key is always the group just before the trigger's group, e.g. 00:00
            // for a trigger in group 1, whatever the window start.
            timeRangeStamp = endTimeSec - TIME_VALUE_PRE_GROUP;
        } else {
            startTimeSec = localStartTimeSec;
            endTimeSec = localStartTimeSec + TIME_VALUE_PRE_GROUP;
            timeRangeStamp = startTimeSec;
        }
        return new TimePartLoadEvent(mode, pageIndex, deviceIds, startTimeSec, endTimeSec, timeRangeStamp);
    }


    public static int getTimePartPreGroup() {
        return TIME_PART_PRE_GROUP;
    }

    public static int getTimeValueHour() {
        return TIME_VALUE_HOUR;
    }


}
