package com.tuya.smart.android.user.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ILogoutCallback {
    void onSuccess();

    void onError(String code, String error);
}
