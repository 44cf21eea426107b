/*
 * Login outcome: the user on success, otherwise error code and message.
 */
package com.syvazo.dincore.user.api;

import com.syvazo.dincore.user.bean.DinUser;

public interface ILoginCallback {
    void onSuccess(DinUser user);

    void onError(int errorCode, String error);
}
