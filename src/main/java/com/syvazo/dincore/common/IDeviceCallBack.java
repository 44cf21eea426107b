/*
 * Receives a command's response map with its sequence and command strings.
 */
package com.syvazo.dincore.common;

import java.util.Map;

public interface IDeviceCallBack {
    void onCmdCallBack(String cmdSeq, String cmd, Map response);
}
