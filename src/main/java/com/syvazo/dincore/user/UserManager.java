/*
 * Public entry point to user functions: a process-wide singleton that forwards every IUser call to
 * a BaseUserManager chosen once, at construction, by DinCore's compat mode. It also subscribes to
 * EventBus for LogoutEvent and LoginAgainEvent, delivered on the main thread. It turns them into
 * calls on the single registered ILoginStateChangedListener, clearing the session when a logout
 * event asks for it. A change to compat mode after the first getInstance call does not change
 * which implementation is used.
 */
package com.syvazo.dincore.user;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.ILoginStateChangedListener;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.dincore.user.bean.LoginAgainEvent;
import com.syvazo.dincore.user.bean.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManager implements IUser {

    /**
     * Either CompatUserManager or CommonUserManager. It is set once and never replaced, so every
     * call for the app's lifetime goes to the same implementation.
     */
    private final BaseUserManager proxy;
    /**
     * Only one listener is kept. A second set call replaces the first, and null turns
     * notifications off.
     */
    private ILoginStateChangedListener loginStateChangedListener;

    private UserManager() {
        // Registration happens in the constructor, so the handlers below start receiving events as
        // soon as the singleton is first created. They stay registered, since the static instance
        // is never released or unregistered.
        EventBus.getDefault().register(this);
        this.proxy = DinCore.getInstance().isCompatMode() ? new CompatUserManager() : new CommonUserManager();
    }

    /**
     * The Holder class defers construction to the first call, and class initialisation guarantees
     * the instance is built only once.
     */
    public static synchronized UserManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public DinUser getUser() {
        return proxy.getUser();
    }

    @Override
    public boolean isLogin() {
        return proxy.isLogin();
    }

    public  void autoLogin(ILoginCallback callback) {
        proxy.autoLogin(callback);
    }

    @Override
    public void logout(ILogoutCallback callback) {
        proxy.logout(callback);
    }

    public  String getToken() {
        return proxy.getToken();
    }

    @Override
    public void loginWithEmailPassword(String email, String passwd, ILoginCallback callback) {
        // Calls the protected login directly, which is reachable because both classes share a
        // package. The values 0, 1 and 2 match BaseUserManager's EMAIL, PHONE and UID.
        proxy.login(0, email, passwd, callback);
    }

    @Override
    public void loginWithPhonePassword(String code, String phone, String passwd, ILoginCallback callback) {
        // Same formatting as BaseUserManager: code "1" and phone "5550100" give the account "1
        // 5550100".
        proxy.login(1, code + " " + phone, passwd, callback);
    }

    @Override
    public void getPhoneValidateCode(String phone, IResultCallback callback) {
        proxy.getPhoneValidateCode(phone, callback);
    }

    @Override
    public void getEmailValidateCode(String email, IResultCallback callback) {
        proxy.getEmailValidateCode(email, callback);
    }

    @Override
    public void registerAccountWithPhone(String account, String code, IRegisterCallback callback) {
        proxy.registerAccountWithPhone(account, code, callback);
    }

    @Override
    public void registerAccountWithEmail(String account, String code, IRegisterCallback callback) {
        proxy.registerAccountWithEmail(account, code, callback);
    }

    @Override
    public void loginWithUUid(String uuid, String password, ILoginCallback callback) {
        proxy.login(2, uuid, password, callback);
    }

    @Override
    public void modifyUidPassword(String username, String password, IResultCallback callback) {
        proxy.modifyUidPassword(username, password, callback);
    }

    @Override
    public void changePassword(String oldPwd, String newPwd, IResultCallback callback) {
        proxy.changePassword(oldPwd, newPwd, callback);
    }

    @Override
    public void changeUid(String newUid, IResultCallback callback) {
        proxy.changeUid(newUid, callback);
    }

    @Override
    public void getForgetPWDbyEmail(String email, IResultCallback callback) {
        proxy.getForgetPWDbyEmail(email, callback);
    }

    @Override
    public void getForgetPWDbyPhone(String phone, IResultCallback callback) {
        proxy.getForgetPWDbyPhone(phone, callback);
    }

    @Override
    public void comfirmForgetPWDByEmailCode(String uuid, String code, String newPwd, IResultCallback callback) {
        proxy.comfirmForgetPWDByEmailCode(uuid, code, newPwd, callback);
    }

    @Override
    public void comfirmForgetPWDByPhoneCode(String uuid, String code, String newPwd, IResultCallback callback) {
        proxy.comfirmForgetPWDByPhoneCode(uuid, code, newPwd, callback);
    }

    @Override
    public void bindPhone(String code, String phone, IResultCallback callback) {
        proxy.bindPhone(code, phone, callback);
    }

    @Override
    public void unbindPhone(String phone, IResultCallback callback) {
        proxy.unbindPhone(phone, callback);
    }

    @Override
    public void verifyBindPhone(String code, String phone, String verifyCode, IResultCallback callback) {
        proxy.verifyBindPhone(code, phone, verifyCode, callback);
    }

    @Override
    public void verifyUnbindPhone(String phone, String verifyCode, IResultCallback callback) {
        proxy.verifyUnbindPhone(phone, verifyCode, callback);
    }

    @Override
    public void bindEmail(String email, IResultCallback callback) {
        proxy.bindEmail(email, callback);
    }

    @Override
    public void verifyBindEmailCode(String email, String verifyCode, IResultCallback callback) {
        proxy.verifyBindEmailCode(email, verifyCode, callback);
    }

    @Override
    public void unbindEmail(String email, IResultCallback callback) {
        proxy.unbindEmail(email, callback);
    }

    @Override
    public void verifyUnbindEmailCode(String email, String verifyCode, IResultCallback callback) {
        proxy.verifyUnbindEmailCode(email, verifyCode, callback);
    }

    @Override
    public void uploadUserAvatar(String path, IResultCallback2<String> callback) {
        proxy.uploadUserAvatar(path, callback);
    }

    @Override
    public void cleanCache() {
        proxy.cleanCache();
    }

    @Override
    public void deleteAccount(IResultCallback callback) {
        proxy.deleteAccount(callback);
    }

    @Override
    public void setLoginStateChangedListener(ILoginStateChangedListener loginStateChangedListener) {
        // The listener is kept here rather than passed to the proxy, so the proxy's
        // setLoginStateChangedListener is never reached through this class.
        this.loginStateChangedListener = loginStateChangedListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent ev) {
        // The listener hears of the logout first. Cleanup runs only when the event asks for it,
        // and then also posts LOGOUT_SUCCESS through the proxy.
        if (loginStateChangedListener != null) {
            loginStateChangedListener.onLogout();
        }
        if (ev.isNeedCleanCache()) {
            proxy.cleanCacheAfterLogout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginAgainEvent ev) {
        if (loginStateChangedListener != null) {
            loginStateChangedListener.onNeedAutoLogin();
        }
    }

    @Override
    public void verifyCodeOnly(String account, String code, IResultCallback2<Boolean> callback) {
        proxy.verifyCodeOnly(account, code, callback);
    }

    @Override
    public void changePasswordOnly(String account, String passwd, IResultCallback2<Boolean> callback) {
        proxy.changePasswordOnly(account, passwd, callback);
    }

    @Override
    public void checkPasswordOnly(String passwd, IResultCallback2<Boolean> callback) {
        proxy.checkPasswordOnly(passwd, callback);
    }


    /**
     * Holding the instance in a nested class delays building UserManager until getInstance first
     * touches Holder. The EventBus registration and the proxy choice are delayed with it.
     */
    private static class Holder {
        private static final UserManager INSTANCE = new UserManager();
    }

}
