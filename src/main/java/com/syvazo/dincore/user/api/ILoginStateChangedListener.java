/*
 * Notified when the session ends or an automatic login is needed.
 */
package com.syvazo.dincore.user.api;

public interface ILoginStateChangedListener {
    void onLogout();

    void onNeedAutoLogin();
}
