package com.syvazo.dssupport.msctlib.selector;

import com.syvazo.dssupport.msctlib.queue.AbsBaseTask;

/**
 * One attempt of a task as QueueTracker records it: when it started, was acked and ended, whether
 * it timed out, and its result.
 */
public class TrackerTask<T> {
    private final AbsBaseTask currentTask;
    private long startTime;
    private long ackTime;
    private long endTime;
    private boolean timeOut;
    private T result;

    private TrackerTask(AbsBaseTask currentTask) {
        this.currentTask = currentTask;
    }

    public static <T> TrackerTask<T> createTask(AbsBaseTask task) {
        return new TrackerTask<>(task);
    }

    public AbsBaseTask getCurrentTask() {
        return currentTask;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAckTime(long ackTime) {
        this.ackTime = ackTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
