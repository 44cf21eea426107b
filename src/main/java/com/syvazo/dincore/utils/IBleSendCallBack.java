/*
 * Receives the outcome of a BleHelper write: success, or an error code and text.
 */
package com.syvazo.dincore.utils;

public interface IBleSendCallBack {
    void onSuccess();
    void onError(int errorCode, String errorInfo);
}
