/*
 * Shared state for queued tasks that DeviceWorkQueue runs, resends and times out.
 */
package com.syvazo.panel.operate.task;

public abstract class AbsBaseTask {
    public String taskId;
    public String type;
    public int mResendCount;
    public long starTime = 0;
    public boolean hasReviceAck;
    abstract void run();
}
