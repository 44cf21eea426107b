/*
 * Holds the shared state of a queued message task: its ids, an optional ack timer and result
 * timer, the resend and result flags, and the MsctDataFactory that subclasses send from run.
 * zygoteTaskId keeps the id given at construction, while taskId can later be replaced through
 * setTaskId. Timers are optional. Starting or stopping one that was never set does nothing,
 * because the NullPointerException from the null check is caught and ignored. Assigning a new
 * timer first stops the old one, so a replaced timer cannot fire later.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.Inspection;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.utils.FileLog;

public abstract class AbsBaseTask {
    /**
     * Fixed at construction, even if taskId is replaced later.
     */
    private String zygoteTaskId;
    public String taskId;
    public boolean hasReviceAck;
    private AsyTimeOut mResultTimer;
    protected MsctDataFactory msctDataFactory;
    private int zygoteCount = 0;
    public long starTime = 0;
    public int mResendCount = 0;
    /**
     * -1 means no result timeout has been set. BigDataTask copies a factory value only when it is
     * above -1.
     */
    private long mResultTimeout = -1L;
    /**
     * Defaults to true. Its getter and setter are synchronized.
     */
    private boolean isNeedResult = true;
    public String cmd;
    /**
     * Defaults to true. BigDataTask turns it off for split packages.
     */
    private boolean isNeedResend = true;

    private AsyTimeOut mAckTimer;

    public AbsBaseTask(String taskId) {
        this.zygoteTaskId = taskId;
        this.taskId = taskId;
    }

    public AbsBaseTask(String taskId, AsyTimeOut timeOut) {
        this.zygoteTaskId = taskId;
        this.taskId = taskId;
        mAckTimer = timeOut;
    }


    /**
     * Stops the previous ack timer so it cannot fire after being replaced.
     */
    public void setAckTimer(AsyTimeOut timer) {
        if (mAckTimer != null) {
            mAckTimer.stop();
        }
        mAckTimer = timer;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void run(IMsctSender connector);

    public void startAckTimer() {
        try {
            Inspection.checkNotNull(mAckTimer);
            mAckTimer.start();
        } catch (NullPointerException e) {
        }
    }

    public void stopAckTimer() {
        try {
            Inspection.checkNotNull(mAckTimer);
            mAckTimer.stop();
        } catch (NullPointerException e) {
        }
    }

    public void setResultTimer(AsyTimeOut timer) {
        if (mResultTimer != null) {
            mResultTimer.stop();
        }
        mResultTimer = timer;
    }

    public void startResultTimer() {
        try {
            Inspection.checkNotNull(mResultTimer);
            FileLog.d("task", "message id:" + taskId + " is start resultTimer");
            mResultTimer.start();
        } catch (NullPointerException e) {
        }
    }

    public void stopResultTimer() {
        try {
            Inspection.checkNotNull(mResultTimer);
            FileLog.d("task", "message id:" + taskId + " is stop resultTimer");
            mResultTimer.stop();
        } catch (NullPointerException e) {
        }
    }

    public long getResultTimeout() {
        return mResultTimeout;
    }

    public void setResultTimeout(long mResultTimeout) {
        this.mResultTimeout = mResultTimeout;
    }

    public String getTaskId() {
        return taskId;
    }

    public synchronized void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Only increments the counter; ids stay unchanged.
     */
    public void zygoteTask() {
        zygoteCount++;
    }

    public String getZygoteTaskId() {
        return zygoteTaskId;
    }

    public boolean isNeedResend() {
        FileLog.d("UDP", "isNeedResend:taskId: " + taskId + "/isNeedResend:" + isNeedResend);
        return isNeedResend;
    }

    public int getZygoteCount() {
        return zygoteCount;
    }

    public void setNeedResend(boolean needResend) {
        isNeedResend = needResend;
    }

    public synchronized boolean isNeedResult() {
        return isNeedResult;
    }

    public synchronized void setNeedResult(boolean needResult) {
        isNeedResult = needResult;
    }

    public MsctDataFactory getRequset() {
        return msctDataFactory;
    }


}
