/*
 * Base for network tasks that tracks an id, a type, a start time, a resend count and ack receipt;
 * subclasses implement run().
 */
package com.syvazo.plugin.widget.net;

public abstract class AbsBaseTask {
    /**
     * 任务标识
     */
    public String taskId;
    public String type;
    /**
     * 当前开始时间
     */
    public long starTime = 0;
    /**
     * 已经重发的次数
     */
    public int mResendCount;
    /**
     * 当前任务收到ack了
     */
    public boolean hasReviceAck;

    abstract void run();

}
