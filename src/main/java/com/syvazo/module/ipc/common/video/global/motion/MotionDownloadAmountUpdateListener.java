package com.syvazo.module.ipc.common.video.global.motion;

public interface MotionDownloadAmountUpdateListener {
    /**
     * @param eventId
     * @param currentProgress
     * @param total
     * @param success         false means error
     */
    void onTaskProgressUpdate(final String eventId, final int currentProgress, final int total, final boolean success);

    void onTaskAdd(final MotionDownloadEvent event);

    void onTaskCompleted(final MotionDownloadEvent event, final boolean success);

    /**
     * Receives the count of events still queued, sent on registration and after each add or
     * completion.
     */
    void onTaskAmountUpdate(final int amount);
}
