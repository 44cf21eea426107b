package com.tuya.smart.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
