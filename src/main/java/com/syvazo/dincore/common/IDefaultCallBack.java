/*
 * Reports an outcome: success without data, or an error code and message.
 */
package com.syvazo.dincore.common;

public interface IDefaultCallBack {
    void onSuccess();
    void onError(int error, String msg);
}
