/*
 * Implements the user manager for compat mode, where only uid-and-password login reaches the
 * server, through UserRepository.loginCompat. Every other account operation, and autoLogin,
 * reports error -404 to its callback without any network traffic, and logout is handled locally.
 * Login results flow from the Retrofit callback into BaseUserManager.updateUserInfo. That
 * refreshes the cached and persisted user before the caller's callback is told.
 */
package com.syvazo.dincore.user;

import android.text.TextUtils;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.http.NetWorkException;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.ILoginStateChangedListener;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CompatUserManager extends BaseUserManager {

    /**
     * Joined with ERROR_INFO_EXT to form the message every unsupported call reports, or with a
     * uid-only note when a login is rejected.
     */
    private static final String ERROR_INFO = "Unsupported API";
    private static final String ERROR_INFO_EXT = ": not support on compat mode!";

    @Override
    protected void login(final int type, final String account, final String password, final ILoginCallback callback) {
        // Email (0) and phone (1) logins are refused before any request, e.g.
        // loginWithEmailPassword ends in onError(-404, ...) with no network call.
        if (type != UID) {
            if (callback != null) {
                callback.onError(-404, ERROR_INFO + ": Only uuid login is support on compat mode.");
            }
            return;
        }
        // Both uid and password must be non-empty. Otherwise the caller gets -4001 and no request
        // is sent.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            userRepository.loginCompat(account, password, new Callback<DinUserLoginResponse>() {
                @Override
                public void onResponse(Call<DinUserLoginResponse> call, Response<DinUserLoginResponse> response) {
                    // updateUserInfo returns early on a null body, leaving mUser as it was before
                    // onSuccess reads it.
                    DinUserLoginResponse user = response.body();
                    // Type, account and password are stored under the keys cleanCache later
                    // removes, before the user cache is updated.
                    KV.putInt("KEY_LOGIN_TYPE", type);
                    KV.putString("KEY_USER_ACCOUNT", account);
                    KV.putString("KEY_USER_PASSWORD", password);
                    updateUserInfo(user, password);
                    if (callback != null) {
                        // mUser is read directly rather than through getUser, so it is the value
                        // updateUserInfo has just set.
                        callback.onSuccess(mUser);
                    }
                }

                @Override
                public void onFailure(Call<DinUserLoginResponse> call, Throwable t) {
                    DDLog.e(TAG, "fail code:" + 0 + " message:" + t.getMessage());
                    if (callback != null) {
                        // A NetWorkException passes its own status code to the caller. Any other
                        // failure is reported as -1 with its message.
                        if (t instanceof NetWorkException) {
                            callback.onError(((NetWorkException) t).getStatus(), t.getMessage());
                        } else {
                            callback.onError(-1, "Unknown Error: " + t.getMessage());
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(-4001, "uuid and password can't be null!");
            }
        }
    }

    @Override
    public void autoLogin(ILoginCallback callback) {
        // autoLogin has no compat counterpart and fails at once with the standard unsupported
        // error.
        if (callback != null) {
            callback.onError(-404, ERROR_INFO + ERROR_INFO_EXT);
        }
    }

    @Override
    public void logout(ILogoutCallback callback) {
        // Logout makes no server request here. It asks the home service to disconnect via
        // EventBus, then reports success and clears state locally.
        EventBus.getDefault().post(new CommonCmdEvent("disconnect_home")); //NOTE:  disconnect home service

        // The callback runs before cleanCacheAfterLogout, so code inside it still sees the old
        // user, e.g. isLogin() still returns true there.
        if (callback != null) {
            callback.onSuccess();
        }
        // Clears the stored account keys and the cached user, then posts LOGOUT_SUCCESS.
        cleanCacheAfterLogout();
    }

    /**
     * From here on, each account-management call answers through onDefaultError with -404 and
     * never contacts the server.
     */
    @Override
    public void getPhoneValidateCode(String phone, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void getEmailValidateCode(String email, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void registerAccountWithPhone(String account, String code, IRegisterCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void registerAccountWithEmail(String account, String code, IRegisterCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void modifyUidPassword(String username, String password, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void changePassword(String oldPwd, String newPwd, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void changeUid(String newUid, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void getForgetPWDbyEmail(String email, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void comfirmForgetPWDByEmailCode(String uuid, String code, String newPwd, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void getForgetPWDbyPhone(String phone, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void comfirmForgetPWDByPhoneCode(String uuid, String code, String newPwd, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void bindPhone(String code, String phone, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void unbindPhone(String phone, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void verifyBindPhone(String code, String phone, String verifyCode, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void verifyUnbindPhone(String phone, String verifyCode, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void bindEmail(String email, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void verifyBindEmailCode(String email, String verifyCode, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void unbindEmail(String email, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void verifyUnbindEmailCode(String email, String verifyCode, IResultCallback callback) {
        onDefaultError(callback);
    }

    @Override
    public void uploadUserAvatar(String path, IResultCallback2<String> callback) {
        onDefaultError(callback);
    }


    @Override
    public void deleteAccount(IResultCallback callback) {
        onDefaultError(callback);
    }

    /**
     * UserManager stores its own listener and does not forward this call to the proxy.
     */
    @Override
    public void setLoginStateChangedListener(ILoginStateChangedListener loginStateChangedListener) {
        //ignore
    }

    @Override
    public void verifyCodeOnly(String account, String code, IResultCallback2<Boolean> callback) {
        onDefaultError(callback);
    }

    @Override
    public void changePasswordOnly(String account, String passwd, IResultCallback2<Boolean> callback) {
        onDefaultError(callback);
    }

    @Override
    public void checkPasswordOnly(String passwd, IResultCallback2<Boolean> callback) {
        onDefaultError(callback);
    }

    /**
     * There is one overload per callback interface, since each interface reports errors through
     * its own onError. All three deliver the same -404 message and ignore a null callback.
     */
    private void onDefaultError(IResultCallback callback) {
        if (callback != null) {
            callback.onError(-404, ERROR_INFO + ERROR_INFO_EXT);
        }
    }

    private void onDefaultError(IResultCallback2<?> callback) {
        if (callback != null) {
            callback.onError(-404, ERROR_INFO + ERROR_INFO_EXT);
        }
    }

    private void onDefaultError(IRegisterCallback callback) {
        if (callback != null) {
            callback.onError(-404, ERROR_INFO + ERROR_INFO_EXT);
        }
    }

}
