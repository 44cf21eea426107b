package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/** Stand-in for the Tuya SDK's user manager (not the real one): the members that the project calls. */
public interface ITuyaUser {
    User getUser();

    boolean isLogin();

    void loginOrRegisterWithUid(String countryCode, String uid, String passwd, boolean isCreateHome, IUidLoginCallback callback);

    void logout(ILogoutCallback callback);
}
