/*
 * Immutable record of one camera event for the multi-camera timeline: device id, event id, start
 * and end seconds, device name and cover image url.
 */
package com.syvazo.ui.timeruler;

import java.util.Objects;

/**
 * 用于建立多IPC可打开事件视频后效果时间标尺
 */
public class TimePartEvent {
    private final String deviceId;//IPC id
    private final String eventId;//事件ID
    private final long startTime;//时间段开始时间（时间秒）
    private final long endTime;//时间段结束时间（秒）
    private final String deviceName;//设备名称
    private final String coverUrl;//封面图片

    public TimePartEvent(String deviceId, String eventId, long startTime, long endTime, String deviceName, String coverUrl) {
        this.deviceId = deviceId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceName = deviceName;
        this.coverUrl = coverUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * 通过deviceId和eventId判断相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimePartEvent that = (TimePartEvent) o;
        // Identity is deviceId plus eventId only; time span, name and cover are ignored, so two
        // instances of the same event with different end times collapse to one in a HashSet or as
        // a HashMap key.
        return Objects.equals(deviceId, that.deviceId) && Objects.equals(eventId, that.eventId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the equals/hashCode contract;
        // changing one without the other breaks set and map lookups.
        return Objects.hash(deviceId, eventId);
    }

    @Override
    public String toString() {
        return "TimePartEvent{" +
                "deviceId='" + deviceId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", deviceName='" + deviceName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                '}';
    }
}
