/*
 * Implements the account operations of BaseUserManager on top of the inherited userRepository.
 * Most public methods check their arguments first and reject bad input with -4001. They then start
 * an asynchronous repository call, and on the reply they update the shared mUser, persist it with
 * save, and report to an optional callback. Login type, account and password are also kept in KV
 * under three keys; login and modifyUidPassword write them, autoLogin reads them back to replay
 * login, and the password-changing methods keep the password entry in step. Avatar upload chains
 * three calls: fetch an upload token, upload the file, then register the returned image key.
 */
package com.syvazo.dincore.user;

import android.text.TextUtils;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.http.NetWorkException;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.ILoginStateChangedListener;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dincore.user.bean.RegisterResponse;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclass of BaseUserManager; mUser, userRepository and TAG are not declared here, so every
 * method reads and writes the inherited instances.
 */
class CommonUserManager extends BaseUserManager {

    /**
     * Sends the login request and, when any response arrives, stores type, account and password in
     * KV so autoLogin can replay them later. It then passes the body and the plain password to
     * updateUserInfo and reports mUser to the caller.
     */
    @Override
    protected void login(int type, String account, String password, ILoginCallback callback) {
        userRepository.login(type, account, password, new Callback<DinUserLoginResponse>() {
            @Override
            public void onResponse(Call<DinUserLoginResponse> call, Response<DinUserLoginResponse> response) {

                DinUserLoginResponse dinUser = response.body();

                // Credentials are written before updateUserInfo runs, so KV already holds the
                // account just used when the user object is refreshed.
                KV.putInt("KEY_LOGIN_TYPE", type);
                KV.putString("KEY_USER_ACCOUNT", account);
                KV.putString("KEY_USER_PASSWORD", password);

                CommonUserManager.this.updateUserInfo(dinUser, password);
                if (callback != null) {
                    // Reports the shared mUser rather than the raw response, so the caller gets
                    // whatever updateUserInfo left in the user object.
                    callback.onSuccess(mUser);
                }
            }

            @Override
            public void onFailure(Call<DinUserLoginResponse> call, Throwable t) {
                // The logged code is a fixed 0; the real status is sent to the callback below.
                DDLog.e(TAG, "fail code:" + 0 + " message:" + t.getMessage());

                if (callback != null) {
                    // A NetWorkException keeps its status and getMessage text. Any other
                    // throwable, for example one whose message is "timeout", becomes onError(-1,
                    // "Unknown Error: timeout").
                    if (t instanceof NetWorkException) {
                        callback.onError(((NetWorkException) t).getStatus(), t.getMessage());
                    } else {
                        callback.onError(-1, "Unknown Error: " + t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Replays the last successful login from KV without asking the user. -1 is the default login
     * type, meaning nothing was stored. If the type is -1 or either string is missing or empty, it
     * fails with -1 and makes no network call. Otherwise it calls login, which writes the same
     * values back on success.
     */
    @Override
    public void autoLogin(ILoginCallback callback) {
        DDLog.i(TAG, "autoLogin");
        int lastLoginType = KV.getInt("KEY_LOGIN_TYPE", -1);
        String lastLoginAccount = KV.getString("KEY_USER_ACCOUNT", null);
        String lastLoginPassword = KV.getString("KEY_USER_PASSWORD", null);
        // Each of the three values must be present, e.g. a stored type of 2 with account "a" and
        // an empty password still takes the error branch.
        if (-1 == lastLoginType || TextUtils.isEmpty(lastLoginAccount) || TextUtils.isEmpty(lastLoginPassword)) {
            if (callback != null) {
                callback.onError(-1, "无法获取之前登录的账号信息，自动登录失败");
            }
        } else {
            login(lastLoginType, lastLoginAccount, lastLoginPassword, callback);
        }

    }


    /**
     * Logs out in three steps: announce the disconnect, end the server session if a token exists,
     * then clear local caches. The callback is invoked without a null check on every path here, so
     * callers must pass a non-null one.
     */
    @Override
    public void logout(ILogoutCallback callback) {
        String token = getToken();
        // Posted before the token check, so subscribers see the disconnect event whether or not a
        // server call follows.
        EventBus.getDefault().post(new CommonCmdEvent("disconnect_home"));
        // Without a token there is no server session to end, so only the local steps run.
        if (TextUtils.isEmpty(token)) {
            // onSuccess fires before cleanCacheAfterLogout on all three paths, so the callback
            // still runs while the cached data is in place.
            callback.onSuccess();
            cleanCacheAfterLogout();
        } else {
            userRepository.logout(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    // The reply body is not inspected; any response counts as a completed logout.
                    callback.onSuccess();
                    cleanCacheAfterLogout();

                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    DDLog.e(TAG, "fail code:" + 0 + " message:" + t.getMessage());

                    t.printStackTrace();
                    // The local logout still completes when the server call fails
                    callback.onSuccess();
                    cleanCacheAfterLogout();
                }
            });
        }
    }

    /**
     * Asks the server to send a verification code to the given phone account. Any response counts
     * as success, and no local state changes. The code is later checked by
     * registerAccountWithPhone or verifyCodeOnly.
     */
    @Override
    public void getPhoneValidateCode(String account, IResultCallback callback) {
        userRepository.getPhoneValidateCode(account, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                // Network errors pass their status and getMsgDes text through; anything else
                // becomes -1 with an empty message. The same mapping is repeated in most callbacks
                // below.
                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Same flow as getPhoneValidateCode, but the code goes to an email account through
     * getEmailValidateCode.
     */
    @Override
    public void getEmailValidateCode(String account, IResultCallback callback) {
        userRepository.getEmailValidateCode(account, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Completes registration by checking the phone code. The server's RegisterResponse becomes a
     * DinUser, which is made current with setUser and persisted with save. No KV credentials are
     * written, so autoLogin has nothing new to replay after this path alone.
     */
    @Override
    public void registerAccountWithPhone(final String account, String code, IRegisterCallback callback) {
        userRepository.validatePhoneCode(account, code, new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                DinUser dinUser = DinUser.from(registerResponse);
                // Set after DinUser.from, so the phone number the user registered with overrides
                // whatever the conversion filled in.
                dinUser.setPhone(account);
                CommonUserManager.this.setUser(dinUser);
                // setUser comes before save, so the object persisted is the one now held as the
                // current user.
                CommonUserManager.this.save(dinUser);
                if (callback != null) {
                    callback.onSuccess(dinUser);
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }

            }
        });
    }

    /**
     * Email counterpart of registerAccountWithPhone: it validates the email code, builds the user
     * from the reply, sets its email to the account, makes it current and saves it.
     */
    @Override
    public void registerAccountWithEmail(final String account, String code, IRegisterCallback callback) {
        userRepository.validateEmailCode(account, code, new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                DinUser dinUser = DinUser.from(registerResponse);
                dinUser.setEmail(account);
                CommonUserManager.this.setUser(dinUser);
                CommonUserManager.this.save(dinUser);
                if (callback != null) {
                    callback.onSuccess(dinUser);
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }

            }
        });
    }

    /**
     * Sets a new uid and password on the server. Both must be non-empty, otherwise the method
     * fails locally with -4001 and no request is sent. On success mUser gets both values, is
     * saved, and KV is rewritten so the next autoLogin uses the new uid.
     */
    @Override
    public void modifyUidPassword(final String username, final String password, IResultCallback callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            DDLog.e(TAG, "modifyUuidPassword, username or password is null.");
            if (callback != null) {
                callback.onError(-4001, "username or password is null.");
            }
            return;
        }

        userRepository.modifyUuidPassword(username, password, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: modifyUuidPassword");
                mUser.setUid(username);
                mUser.setPassword(password);
                CommonUserManager.this.save(mUser);

                // Login type 2 is recorded together with the uid as the account, so autoLogin will
                // call login(2, username, password, ...).
                KV.putInt("KEY_LOGIN_TYPE", 2);
                KV.putString("KEY_USER_ACCOUNT", username);
                KV.putString("KEY_USER_PASSWORD", password);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: modifyUuidPassword");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Changes the password, checking the old one on the server. Both values must be non-empty,
     * otherwise the method fails with -4001. On success the reply's result string replaces mUser's
     * token, and the new password goes to mUser and KV before saving.
     */
    @Override
    public void changePassword(final String oldPassword, final String newPassword, IResultCallback callback) {
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            DDLog.e(TAG, "changePassword, oldPassword or newPassword is null.");
            if (callback != null) {
                callback.onError(-4001, "oldPassword or newPassword is null.");
            }
            return;
        }

        userRepository.changePassword(oldPassword, newPassword, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: changePassword");

                // The reply body is dereferenced directly, so this line relies on a non-null body
                // for a successful response.
                mUser.setToken(response.body().getResult());
                mUser.setPassword(newPassword);
                // Only the password key changes; login type and account in KV stay as they were.
                KV.putString("KEY_USER_PASSWORD", newPassword);
                CommonUserManager.this.save(mUser);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: changePassword");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Renames the uid on the server and, on success, in mUser. An empty newUuid fails locally with
     * -4001. KV entries are not touched, so KEY_USER_ACCOUNT keeps its previous value.
     */
    @Override
    public void changeUid(String newUuid, IResultCallback callback) {
        if (TextUtils.isEmpty(newUuid)) {
            DDLog.e(TAG, "changeUuid, newUuid is null.");
            if (callback != null) {
                callback.onError(-4001, "newUuid is null.");
            }
            return;
        }

        userRepository.changeUuid(newUuid, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: changeUuid");

                mUser.setUid(newUuid);
                CommonUserManager.this.save(mUser);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: changeUuid");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Starts password recovery by email for the given uid; an empty uid fails with -4001. Success
     * only confirms the request was accepted, and no local state changes.
     */
    @Override
    public void getForgetPWDbyEmail(String uuid, IResultCallback callback) {
        if (TextUtils.isEmpty(uuid)) {
            DDLog.e(TAG, "forgetPassword, uuid is null.");
            if (callback != null) {
                callback.onError(-4001, "uuid is null.");
            }
            return;
        }

        userRepository.getForgetPWDbyEmail(uuid, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: forgetPassword");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: forgetPassword");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Phone variant of getForgetPWDbyEmail with the same guard and callbacks.
     */
    @Override
    public void getForgetPWDbyPhone(String uuid, IResultCallback callback) {
        if (TextUtils.isEmpty(uuid)) {
            DDLog.e(TAG, "forgetPassword, uuid is null.");
            if (callback != null) {
                callback.onError(-4001, "uuid is null.");
            }
            return;
        }

        userRepository.getForgetPWDbyPhone(uuid, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: forgetPassword");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: forgetPassword");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Finishes email-based recovery with the uid, the received code and the new password. All
     * three must be non-empty. On success only the callback fires; mUser and KV keep whatever
     * password they held.
     */
    @Override
    public void comfirmForgetPWDByEmailCode(String uuid, String verifyCode, String newPassword, IResultCallback callback) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(newPassword)) {
            DDLog.e(TAG, "forgetPasswordSetNewPassword, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.comfirmForgetPWDByEmailCode(uuid, verifyCode, newPassword, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: forgetPasswordSetNewPassword");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: forgetPasswordSetNewPassword");

                if (callback == null) {
                    return;
                }
                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Phone variant of comfirmForgetPWDByEmailCode with identical checks and no local update.
     */
    @Override
    public void comfirmForgetPWDByPhoneCode(String uuid, String verifyCode, String newPassword, IResultCallback callback) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(newPassword)) {
            DDLog.e(TAG, "forgetPasswordSetNewPassword, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.comfirmForgetPWDByPhoneCode(uuid, verifyCode, newPassword, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: forgetPasswordSetNewPassword");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: forgetPasswordSetNewPassword");

                if (callback == null) {
                    return;
                }
                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Requests a phone binding, which sends a code to the number. Both parts must be non-empty.
     * mUser is not changed here; the number is stored only after verifyBindPhone succeeds.
     */
    @Override
    public void bindPhone(String areCode, String phone, IResultCallback callback) {
        if (TextUtils.isEmpty(areCode) || TextUtils.isEmpty(phone)) {
            DDLog.e(TAG, "bindPhone, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        // The server receives area code, one space, then number: "+1" and "5550100" give "+1
        // 5550100".
        String newPhone = areCode + " " + phone;
        userRepository.bindPhone(newPhone, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: bindPhone");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: bindPhone");

                if (callback == null) {
                    DDLog.e(TAG, "Error on: bindPhone callback null");
                    return;
                }
                if (t instanceof NetWorkException) {
                    DDLog.e(TAG, "Error on: bindPhone callback NetWorkException");

                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    DDLog.e(TAG, "Error on: bindPhone callback ondefault");

                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Requests removal of the bound phone with no argument check. mUser keeps its phone until
     * verifyUnbindPhone succeeds.
     */
    @Override
    public void unbindPhone(String phone, IResultCallback callback) {
        userRepository.unbindPhone(phone, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: unbindPhone");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: unbindPhone");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }

            }
        });

    }

    /**
     * Confirms a phone binding with the received code. Only verifyCode is checked, so the joined
     * number is built even from empty parts. A null area code concatenates as the text "null",
     * giving "null 5550100".
     */
    @Override
    public void verifyBindPhone(String areCode, String phone, String verifyCode, IResultCallback callback) {
        if (TextUtils.isEmpty(verifyCode)) {
            DDLog.e(TAG, "verifyBindPhone, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        // Built the same way as in bindPhone, so the server matches this request to the earlier
        // one.
        userRepository.verifyBindPhone(areCode + " " + phone, verifyCode, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: verifyBindPhone");

                // The stored phone uses the same "area number" form sent to the server.
                mUser.setPhone(areCode + " " + phone);
                CommonUserManager.this.save(mUser);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: verifyBindPhone");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Confirms phone removal. Unlike most methods here, it reads the reply's status. A status of 1
     * clears mUser's phone to an empty string and saves. Any other status is forwarded as the
     * error code with an empty message. A missing body gives -1.
     */
    @Override
    public void verifyUnbindPhone(String account, String verifyCode, IResultCallback callback) {
        if (TextUtils.isEmpty(verifyCode)) {
            DDLog.e(TAG, "verifyUnbindPhone, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.verifyUnbindPhone(account, verifyCode, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: verifyUnbindPhone");

                StringResponseEntry responseEntry = response.body();
                if (responseEntry != null) {
                    int status = responseEntry.getStatus();
                    // Example: status 1 clears the phone, while a body with status 0 yields
                    // onError(0, "") and leaves mUser unchanged.
                    if (1 == status) {
                        mUser.setPhone("");
                        CommonUserManager.this.save(mUser);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(status, "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-1, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: verifyUnbindPhone");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Requests an email binding; an empty email fails with -4001. As with bindPhone, mUser changes
     * only after the code is verified.
     */
    @Override
    public void bindEmail(String email, IResultCallback callback) {
        if (TextUtils.isEmpty(email)) {
            DDLog.e(TAG, "bindEmail, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.bindEmail(email, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: bindEmail");

                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: bindEmail");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Confirms an email binding. Only the email is checked, so an empty code still reaches the
     * server. On success mUser's email becomes the given address and is saved.
     */
    @Override
    public void verifyBindEmailCode(String email, String code, IResultCallback callback) {
        if (TextUtils.isEmpty(email)) {
            DDLog.e(TAG, "bindEmail, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.verifyBindEmailCall(email, code, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: bindEmail");

                mUser.setEmail(email);
                CommonUserManager.this.save(mUser);

                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: bindEmail");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Requests removal of the bound email with no argument check; mUser is left as is until
     * verifyUnbindEmailCode succeeds.
     */
    @Override
    public void unbindEmail(String account, IResultCallback callback) {
        userRepository.unbindEmail(account, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: unbindEmail");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: unbindEmail");

                if (callback == null) {
                    return;
                }
                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Email twin of verifyUnbindPhone. A reply status of 1 clears mUser's email and saves; another
     * status is forwarded as the error code, and a missing body gives -1.
     */
    @Override
    public void verifyUnbindEmailCode(String account, String verifyCode, IResultCallback callback) {
        if (TextUtils.isEmpty(verifyCode)) {
            DDLog.e(TAG, "verifyUnbindEmailCode, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.verifyUnbindEmail(account, verifyCode, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: verifyUnbindEmailCode");

                StringResponseEntry responseEntry = response.body();
                if (responseEntry != null) {
                    int status = responseEntry.getStatus();
                    if (1 == status) {
                        mUser.setEmail("");
                        CommonUserManager.this.save(mUser);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(status, "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-1, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: verifyUnbindEmailCode");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }


    /**
     * First of three chained steps that replace the avatar. The path must be non-empty and name an
     * existing file, otherwise the method fails with -4001 before any request. An upload token is
     * then fetched, and with a non-empty token the chain continues in uploadImageByQiuNiu.
     */
    @Override
    public void uploadUserAvatar(final String imageFilePath, final IResultCallback2<String> callback) {
        if (TextUtils.isEmpty(imageFilePath) || !new File(imageFilePath).exists()) {
            DDLog.e(TAG, "uploadUserAvatar, param is null.");
            if (callback != null) {
                callback.onError(-4001, "param is null.");
            }
            return;
        }

        userRepository.getUploadToken(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry uploadTokenResponseEntry = response.body();
                if (uploadTokenResponseEntry != null) {
                    // The token is the reply's result string; a null body and an empty token are
                    // reported as two different -1 errors.
                    String uploadToken = uploadTokenResponseEntry.getResult();
                    if (TextUtils.isEmpty(uploadToken)) {
                        if (callback != null) {
                            callback.onError(-1, "Empty upload token.");
                        }
                    } else {
                        // The same callback travels down the chain, so errors from any later step
                        // reach the original caller.
                        uploadImageByQiuNiu(uploadToken, imageFilePath, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-1, "Empty data on get upload token.");
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: getUploadToken");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Second step: uploads the file with the token. On an OK result it reads the "key" field from
     * the JSON response and passes it to uploadImageKey. A missing key raises JSONException, and a
     * non-OK result is reported as -1.
     */
    private void uploadImageByQiuNiu(String uploadToken, String imagePath, final IResultCallback2<String> callback) {
        userRepository.uploadImage(uploadToken, imagePath, (key, info, response) -> {
            // Logged whenever the completion handler runs, including failures; the outcome is
            // decided by info.isOK() below.
            DDLog.i(TAG, "Upload image success by qiu niu.");

            if (info.isOK()) {
                try {
                    String imageKey = response.getString("key");
                    uploadImageKey(imageKey, callback);
                } catch (JSONException e) {
                    DDLog.e(TAG, "Can't get image's key");
                    e.printStackTrace();

                    if (callback != null) {
                        callback.onError(-1, "Can't get image's key");
                    }
                }
            } else {
                DDLog.e(TAG, "Upload image by qiu niu error.");

                if (callback != null) {
                    callback.onError(-1, "Upload image by qiu niu error.");
                }
            }
        });
    }

    /**
     * Last step: tells the account server which stored image is the avatar. On success mUser's
     * avatar is set to the key, saved, and the key is returned to the caller.
     */
    private void uploadImageKey(final String imageKey, final IResultCallback2<String> callback) {
        userRepository.uploadImageKey(imageKey, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on: uploadImageKey");

                mUser.setAvatar(imageKey);
                CommonUserManager.this.save(mUser);

                if (callback != null) {
                    callback.onSuccess(imageKey);
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on: uploadImageKey");

                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Deletes the account on the server. No local user data or KV entries are touched here, so
     * clearing them is left to the caller.
     */
    @Override
    public void deleteAccount(IResultCallback callback) {
        DDLog.i(TAG, "deleteAccount");

        userRepository.deleteAccount(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on deleteAccount");
                if (null != callback) {
                    // Success needs a non-null body whose status is 1; a body with status 0 gives
                    // onError(-1, "Unknown Error!!!").
                    if (null == response || null == response.body() || 1 != response.body().getStatus()) {
                        callback.onError(-1, "Unknown Error!!!");
                    } else {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on deleteAccount");

                if (null != callback) {
                    // Only statuses -25 and -97 pass through with getMessage; e.g. -25 becomes
                    // onError(-25, message), while -3 or a non-network error becomes onError(-1,
                    // "Unknown Error!!!").
                    if (t instanceof NetWorkException && (-25 == ((NetWorkException) t).getStatus() || -97 == ((NetWorkException) t).getStatus())) {
                        callback.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMessage());
                    } else {
                        callback.onError(-1, "Unknown Error!!!");
                    }
                }
            }
        });
    }

    /**
     * Empty body: the listener is neither stored nor called.
     */
    @Override
    public void setLoginStateChangedListener(ILoginStateChangedListener loginStateChangedListener) {

    }

    /**
     * Checks a verification code without changing any local state. The reply must have status 1,
     * and its result string is then read as the boolean delivered through onSuccess.
     */
    @Override
    public void verifyCodeOnly(String account, String code, IResultCallback2<Boolean> callback) {
        userRepository.verifyCodeOnly(account,code, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callback != null) {
                    StringResponseEntry responseEntry = response.body();
                    if (responseEntry == null || 1 != responseEntry.getStatus()) {
                        callback.onError(-1, "Empty response or status != 1");
                    } else {
                        boolean result = false;

                        try {
                            // parseBoolean returns true only for "true" in any letter case; "TRUE"
                            // gives true, while "1", "yes" or null give false, which is still
                            // reported through onSuccess.
                            result = Boolean.parseBoolean(responseEntry.getResult());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Sets a new password for an account after a status-1 reply. mUser and the KV password are
     * then updated and saved, and true is reported. A missing body or any other status gives -1.
     */
    @Override
    public void changePasswordOnly(String account, String password, IResultCallback2<Boolean> callback) {

        userRepository.changePasswordOnly(account, password, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // The body is examined even when callback is null, so the local password update
                // happens with or without a listener.
                StringResponseEntry responseEntry = response.body();
                if (responseEntry == null || 1 != responseEntry.getStatus()) {
                    if (callback != null) {
                        callback.onError(-1, "Empty response or status != 1");
                    }
                } else {
                    // A status of 1 alone counts as success
                    boolean result = true;

                    if (result) {
                        mUser.setPassword(password);
                        KV.putString("KEY_USER_PASSWORD", password);
                        CommonUserManager.this.save(mUser);
                    }

                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }

    /**
     * Asks the server whether the password is correct, without changing local state. Status 1 is
     * required, and the result string is parsed as in verifyCodeOnly: "true" gives true, anything
     * else gives false.
     */
    @Override
    public void checkPasswordOnly(String password, IResultCallback2<Boolean> callback) {
        userRepository.checkPasswordOnly(password, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callback != null) {
                    StringResponseEntry responseEntry = response.body();
                    if (responseEntry == null || 1 != responseEntry.getStatus()) {
                        callback.onError(-1, "Empty response or status != 1");
                    } else {
                        boolean result = false;

                        try {
                            result = Boolean.parseBoolean(responseEntry.getResult());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (callback == null) {
                    return;
                }

                if (t instanceof NetWorkException) {
                    NetWorkException netWorkException = (NetWorkException) t;
                    callback.onError(netWorkException.getStatus(), netWorkException.getMsgDes());
                } else {
                    callback.onError(-1, "");
                }
            }
        });
    }
}
