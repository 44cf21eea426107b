/*
 * Holds one motion event queued for download: the ipc id and name it came from, its event id, its
 * start time, and a cover url, which is the only field that can change after construction. Two
 * events are equal when their event ids match, whatever their other fields hold, so list lookups
 * such as contains or remove treat events with the same id as one.
 */
package com.syvazo.module.ipc.common.video.global.motion;

import java.util.Objects;

public class MotionDownloadEvent {

    private final String ipcId;
    private final String ipcName;
    private final String eventId;
    private final long startTime;
    private String coverUrl;

    public MotionDownloadEvent(String ipcId, String ipcName, String eventId, long startTime, final String coverUrl) {
        this.ipcId = ipcId;
        this.ipcName = ipcName;
        this.eventId = eventId;
        this.startTime = startTime;
        this.coverUrl = coverUrl;
    }

    public String getIpcId() {
        return ipcId;
    }

    public String getIpcName() {
        return ipcName;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Only eventId decides equality, which matches hashCode below; two events that both have a
     * null eventId are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MotionDownloadEvent that = (MotionDownloadEvent) o;
        return Objects.equals(eventId, that.eventId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventId);
    }
}
