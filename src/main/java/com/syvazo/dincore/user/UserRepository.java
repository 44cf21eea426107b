/*
 * Thin asynchronous gateway to the account endpoints: each method builds a call from Api.getApi()
 * with its arguments and enqueues it. So it returns at once, and the result arrives later in the
 * Retrofit Callback passed in. No method checks its arguments, parses a response or keeps state,
 * and all success and failure handling lives in the callers. The image upload is the one path that
 * bypasses Api and goes through the Qiniu upload manager.
 */
package com.syvazo.dincore.user;

import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dincore.user.bean.RegisterResponse;
import com.syvazo.dincore.utils.QiNiuUploadManager;
import com.qiniu.android.storage.UpCompletionHandler;

import retrofit2.Callback;

public class UserRepository {

    public void getPhoneValidateCode(String fzone_phone, Callback<StringResponseEntry> callback) {
        Api.getApi().getPhoneValidateCode(fzone_phone).enqueue(callback);
    }

    /**
     * Unlike the send-code call above, code validation is typed to RegisterResponse rather than
     * StringResponseEntry.
     */
    public void validatePhoneCode(String fzone_phone, String codePWD, Callback<RegisterResponse> callback) {
        Api.getApi().validatePhoneCode(fzone_phone, codePWD).enqueue(callback);
    }

    /**
     * Takes the numeric login type alongside the account (0 email, 1 phone, 2 uid, per
     * BaseUserManager). loginCompat below sends no type.
     */
    public void login(int type, String userid, String pwd, Callback<DinUserLoginResponse> myRequestCallback) {
        Api.getApi().login(type, userid, pwd).enqueue(myRequestCallback);
    }

    public void logout(Callback<StringResponseEntry> myRequestCallback) {
        Api.getApi().logout().enqueue(myRequestCallback);
    }

    public void modifyUuidPassword(String username, String password, Callback<StringResponseEntry> callback) {
        Api.getApi().modifyUidPasswordCall(username, password).enqueue(callback);
    }

    public void changePassword(String oldPwd, String newPwd, Callback<StringResponseEntry> callback) {
        Api.getApi().changePasswordCall(oldPwd, newPwd).enqueue(callback);
    }

    /**
     * Repository and Api method names differ in several places, e.g. changeUuid forwards to
     * getChangeUidCall, and modifyUuidPassword to modifyUidPasswordCall.
     */
    public void changeUuid(String newUid, Callback<StringResponseEntry> callback) {
        Api.getApi().getChangeUidCall(newUid).enqueue(callback);
    }

    public void getForgetPWDbyEmail(String email, Callback<StringResponseEntry> callback) {
        Api.getApi().getForgetPWDbyEmail(email).enqueue(callback);
    }

    public void comfirmForgetPWDByEmailCode(String uuid, String verifyCode, String newPassword, Callback<StringResponseEntry> callback) {
        Api.getApi().comfirmForgetPWDByEmailCode(uuid, verifyCode, newPassword).enqueue(callback);
    }

    public void getForgetPWDbyPhone(String fzone_phone, Callback<StringResponseEntry> callback) {
        Api.getApi().getForgetPWDbyPhone(fzone_phone).enqueue(callback);
    }

    public void comfirmForgetPWDByPhoneCode(String uuid, String verifyCode, String newPassword, Callback<StringResponseEntry> callback) {
        Api.getApi().comfirmForgetPWDByPhoneCode(uuid, verifyCode, newPassword).enqueue(callback);
    }

    /**
     * Takes a single phone string, while IUser.bindPhone takes a code and a phone separately, so
     * combining them is up to the caller.
     */
    public void bindPhone(String phone, Callback<StringResponseEntry> callback) {
        Api.getApi().bindPhoneCall(phone).enqueue(callback);
    }

    public void unbindPhone(String phone, Callback<StringResponseEntry> callback) {
        Api.getApi().unbindPhoneCall(phone).enqueue(callback);
    }

    public void verifyBindPhone(String phone, String authCode, Callback<StringResponseEntry> callback) {
        Api.getApi().verifyBindPhoneCall(phone, authCode).enqueue(callback);
    }

    public void verifyUnbindPhone(String phone, String code, Callback<StringResponseEntry> callback) {
        Api.getApi().verifyUnBindPhoneCall(phone, code).enqueue(callback);
    }

    public void bindEmail(String email, Callback<StringResponseEntry> callback) {
        Api.getApi().bindEmailCall(email).enqueue(callback);
    }

    public void verifyBindEmailCall(String email, String code, Callback<StringResponseEntry> callback) {
        Api.getApi().verifyBindEmailCall(email, code).enqueue(callback);
    }

    public void unbindEmail(String email, Callback<StringResponseEntry> callback) {
        Api.getApi().unbindEmailCall(email).enqueue(callback);
    }

    public void verifyUnbindEmail(String email, String code, Callback<StringResponseEntry> callback) {
        Api.getApi().verifyUnBindEmailCall(email, code).enqueue(callback);
    }

    public void getUploadToken(Callback<StringResponseEntry> callback) {
        Api.getApi().getUploadToken().enqueue(callback);
    }

    /**
     * Hands the file at filePath to Qiniu's UploadManager.put with the given token, a null key and
     * null options. Completion is reported to handler, not to a Retrofit Callback.
     */
    public void uploadImage(String uploadToken, String filePath, UpCompletionHandler handler) {
        QiNiuUploadManager.getInstance().getUploadManager().put(filePath, null, uploadToken, handler, null);
    }

    /**
     * Sends only the image key string, not any file data.
     */
    public void uploadImageKey(String imageKey, Callback<StringResponseEntry> callback) {
        Api.getApi().uploadImageKey(imageKey).enqueue(callback);
    }

    public void getEmailValidateCode(String fuser_email, Callback<StringResponseEntry> callback) {
        Api.getApi().getEmailValidateCode(fuser_email).enqueue(callback);
    }

    public void validateEmailCode(String fuser_email, String codePWD, Callback<RegisterResponse> callback) {
        Api.getApi().validateEmailCode(fuser_email, codePWD).enqueue(callback);
    }

    public void deleteAccount(Callback<StringResponseEntry> callback) {
        Api.getApi().deleteAccount().enqueue(callback);
    }

    /**
     * The three Only calls return their outcome as a StringResponseEntry. CompatUserManager never
     * calls them, answering those requests with -404 itself.
     */
    public void verifyCodeOnly(String account, String code, Callback<StringResponseEntry> callback) {
        Api.getApi().verifyCodeOnly(account, code).enqueue(callback);
    }

    public void changePasswordOnly(String account, String password, Callback<StringResponseEntry> callback) {
        Api.getApi().changePasswordOnly(account, password).enqueue(callback);
    }

    public void checkPasswordOnly(String passwd, Callback<StringResponseEntry> callback) {
        Api.getApi().checkPasswordOnly(passwd).enqueue(callback);
    }

    /**
     * Compat-mode login used by CompatUserManager. Unlike login, it sends only the uid and
     * password.
     */
    public void loginCompat(String userId, String pwd, Callback<DinUserLoginResponse> myRequestCallback) {
        Api.getApi().loginCompat(userId, pwd).enqueue(myRequestCallback);
    }

}
