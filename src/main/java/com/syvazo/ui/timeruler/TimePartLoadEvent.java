/*
 * Describes one request to load timeline events for a set of cameras: load mode, page index, time
 * window in seconds and the list of three-hour group keys the request covers. The basic
 * constructor fills that list from TimePartUtil.getTimePartKeys over the window; the second
 * constructor replaces it with one given group key, which is how TimePartUtil.createLoadEvent
 * builds its requests. A mutable autoPlayAfterLoad flag travels with the request.
 */
package com.syvazo.ui.timeruler;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * 刷新3小时设备数据列表，用于在一开始和移动时间轴到时间段节点的时候，刷新当前3小时间隔的数据
 * 刷新3小时数据，用于在移动时间轴到时间段节点，刷新前一个3小时组或后一个3小时组的数据
 */
public class TimePartLoadEvent {

    /**
     * Source-retention annotation limiting mode values to the three constants below; it has no
     * effect at runtime.
     */
    @IntDef({LOAD_MODE_PREVIOUS, LOAD_MODE_CURRENT, LOAD_MODE_MORE})
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMode {
    }


    /**
     * LoadMode
     * 刷新当前3小时组的时间段事件
     */
    public static final int LOAD_MODE_CURRENT = 0;
    /**
     * LoadMode
     * 刷新前一个3小时组的时间段事件
     */
    public static final int LOAD_MODE_PREVIOUS = -1;
    /**
     * LoadMode
     * 刷新后一个3小时组的时间段事件
     */
    public static final int LOAD_MODE_MORE = 1;

    /**
     * Device ids are copied into this list, so later changes to the caller's list do not reach the
     * request; a null or empty input leaves it empty.
     */
    private final List<String> deviceIds = new ArrayList<>();
    /** 开始时间(秒) */
    private final long startTime;
    /** 结束时间(秒) */
    private final long endTime;
    @LoadMode
    private final int mode;
    private final List<Long> loadingTimeStamp;
    private final int pageIndex;

    private boolean autoPlayAfterLoad = false;

    /**
     *
     * @param loadMode loadMode
     * @param pageIndex pageIndex
     * @param deviceIds deviceIds
     * @param startTime startTime 开始时间（秒）
     * @param endTime endTime 结束时间（秒）
     */
    public TimePartLoadEvent(@LoadMode final int loadMode, final int pageIndex, List<String> deviceIds, long startTime,
                             long endTime) {

        if (deviceIds != null && deviceIds.size() > 0) {
            this.deviceIds.addAll(deviceIds);
        }

        this.pageIndex = pageIndex;
        this.mode = loadMode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loadingTimeStamp = new ArrayList<>();
        // For example, a window from local 10:00 to 16:30 yields keys for 09:00, 12:00 and 15:00;
        // an end not after the start yields an empty list.
        this.loadingTimeStamp.addAll(TimePartUtil.getTimePartKeys(startTime, endTime));
    }

    public TimePartLoadEvent(@LoadMode final int loadMode, final int pageIndex, List<String> deviceIds,
                             long startTime, long endTime, Long timestamp) {
        this(loadMode, pageIndex, deviceIds, startTime, endTime);
        if (timestamp != null) {
            // A non-null timestamp discards the computed keys, so the request targets exactly one
            // group whatever the window's width.
            this.loadingTimeStamp.clear();
            this.loadingTimeStamp.add(timestamp);
        }
    }

    public int getMode() {
        return this.mode;
    }

    public List<String> getDeviceIds() {
        // Returns the internal list itself, so changes made through it alter this request.
        return this.deviceIds;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public List<Long> getLoadingTimeStamp() {
        return this.loadingTimeStamp;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**刷新完成的ipc列表，是否是播放当前时间点对应的事件视频*/
    public void setAutoPlayAfterLoad(boolean autoPlayAfterLoad) {
        this.autoPlayAfterLoad = autoPlayAfterLoad;
    }

    public boolean isAutoPlayAfterLoad() {
        return autoPlayAfterLoad;
    }

    @Override
    public String toString() {
        return "TimePartLoadEvent{" +
                "deviceIds=" + this.deviceIds +
                ", startTime=" + this.startTime +
                ", endTime=" + this.endTime +
                ", mode=" + this.mode +
                ", loadingTimeStamp=" + this.loadingTimeStamp +
                '}';
    }
}
