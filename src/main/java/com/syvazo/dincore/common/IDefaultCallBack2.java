/*
 * Reports an outcome: success with a typed value, or an error code and message.
 */
package com.syvazo.dincore.common;

public interface IDefaultCallBack2<T> {
    void onSuccess(T msg);
    void onError(int error, String msg);
}
