/*
 * Receives a CheckTimeOutTask whose acknowledgement deadline passed in DeviceCmdTimeoutChecker.
 */
package com.syvazo.panel.operate.task;

public interface DeviceCmdTimeoutCallback {
    void onCmdTaskTimeout(CheckTimeOutTask task);
}
