/*
 * Result callback whose success delivers typed data; failure gives code and message.
 */
package com.syvazo.dincore.user.api;

public interface IResultCallback2<T> {
    void onSuccess(T data);

    void onError(int errorCode, String error);

}
