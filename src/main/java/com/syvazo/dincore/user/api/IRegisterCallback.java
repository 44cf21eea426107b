/*
 * Registration outcome: the new user, or an error code and message.
 */
package com.syvazo.dincore.user.api;

import com.syvazo.dincore.user.bean.DinUser;

public interface IRegisterCallback {
    void onSuccess(DinUser user);

    void onError(int errorCode, String error);
}
