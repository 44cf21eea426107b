/*
 * Runnable that binds a queued task to the sender, so DeviceWorkQueue's thread pool can call the
 * task's package-private run(IMsctSender) on a pool thread.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.netty.IMsctSender;

/**
 * 任务线程,包括内部功能处理
 */
public class Task implements Runnable {
    private AbsBaseTask task;
    private IMsctSender mConnector;

    public Task(AbsBaseTask task, IMsctSender connector) {
        this.task = task;
        this.mConnector = connector;
    }

    @Override
    public void run() {
        task.run(mConnector);
    }
}
