/*
 * Reports a recording outcome: success, or an error with message.
 */
package com.syvazo.module_dscam.player.record;

public interface IRecordCallBack {
    void onSuccess();
    void onError(String msg);
}
