/*
 * Listener told, by message id, when a queued task starts, restarts or times out.
 */
package com.syvazo.dssupport.msctlib.queue;

public interface IDeviceQueueStatusCallBack {
    void onReStart(String messageId);

    void onTimeOut(String messageId);

    void onStart(String messageId);
}
