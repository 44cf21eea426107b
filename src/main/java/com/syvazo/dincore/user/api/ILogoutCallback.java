/*
 * Callback for logout success; it has no error method.
 */
package com.syvazo.dincore.user.api;

public interface ILogoutCallback {
    void onSuccess();

}
