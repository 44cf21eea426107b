package com.tuya.smart.home.sdk.callback;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
