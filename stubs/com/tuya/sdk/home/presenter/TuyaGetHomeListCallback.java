package com.tuya.sdk.home.presenter;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface TuyaGetHomeListCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
