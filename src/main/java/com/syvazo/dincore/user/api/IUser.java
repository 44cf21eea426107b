package com.syvazo.dincore.user.api;

import com.syvazo.dincore.user.bean.DinUser;

/**
 * Account operations for the current user. Results come back through callbacks, not return values;
 * only getUser, isLogin and cleanCache answer directly. Some methods say in their own docs that
 * the password must already be MD5-hashed. The others say nothing, so check what each one expects
 * before passing a plain password.
 */
public interface IUser {


    /**
     * 注册
     *
     * @param phoneNumber  手机号
     * @param password     密码
     * @param loginListner 回调事件，成功则会返回用户信息
     */
    void registerAccountWithPhone(String phoneNumber, String password, IRegisterCallback loginListner);

    /**
     * 注册
     *
     * @param email        email
     * @param password     密码
     * @param loginListner 回调事件，成功则会返回用户信息
     */
    void registerAccountWithEmail(String email, String password, IRegisterCallback loginListner);

    /**
     * 获取用户信息
     *
     * @return 返回用户，如果没登录则返回null
     */
    DinUser getUser();

    /**
     * 判断用户是否登录
     *
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * 登出
     */
    void logout(ILogoutCallback listener);

    /**
     * 验证uid
     *
     * @param uuid     设备
     * @param listener 回调事件
     */
    void loginWithUUid(final String uuid,
                       final String password,
                       final ILoginCallback listener);

    /**
     * 绑定手机
     */
    void bindPhone(String phone, String code, IResultCallback listener);

    /**
     * 解绑手机
     * password use md5 method first
     */
    void unbindPhone(final String password, IResultCallback listener);


    /**
     * 绑定邮箱
     */
    void bindEmail(final String email, final IResultCallback listener);

    /**
     * 解绑邮箱
     * password use md5 method first
     */
    void unbindEmail(final String password, IResultCallback listener);

    /***
     * 设置登录状态回调，可以回调登录失败的状态
     */
    void setLoginStateChangedListener(ILoginStateChangedListener loginStateChangedListener);


    /**
     * Phone login takes the country code apart from the number, while registerAccountWithPhone has
     * no country code parameter. The outcome arrives only through listener.
     */
    void loginWithPhonePassword(final String phonenumber,
                                final String password,
                                final String countryCode,
                                final ILoginCallback listener);

    /**
     * Email login takes no country code. The outcome arrives only through listener.
     */
    void loginWithEmailPassword(final String accout,
                                final String password,
                                final ILoginCallback listener);

    /**
     * 更改用户密码
     */
    void changePassword(String oldPwd, String newPwd, IResultCallback listener);

    /**
     * 获取忘记密码验证码（号码）
     */
    void getPhoneValidateCode(String phone, IResultCallback listener);

    /**
     * 获取忘记密码验证码（邮箱）
     */
    void getEmailValidateCode(String email, IResultCallback listener);

    /**
     * 根据手机获取修改密码验证码
     */
    void getForgetPWDbyPhone(String phone, IResultCallback listener);

    /**
     * 根据邮箱获取修改密码验证码
     */
    void getForgetPWDbyEmail(String email, IResultCallback listener);

    /**
     * 手机验证码确认修改密码
     */
    void comfirmForgetPWDByPhoneCode(String phone, String code, String newpwd, IResultCallback listener);


    /**
     * 邮箱验证码确认修改密码
     */
    void comfirmForgetPWDByEmailCode(String email, String code, String newpwd, IResultCallback listener);


    /**
     * @param verifyNumber 邮箱号
     * @param validateCode 验证码
     */
    void verifyBindEmailCode(String verifyNumber, String validateCode, IResultCallback listener);

    /**
     * MD5 phone
     *
     * @param password     newpassword MD5
     * @param verifyNumber 手机号
     * @param validateCode 验证码
     */
    void verifyBindPhone(String password, String verifyNumber, String validateCode, IResultCallback listener);

    /**
     * 修改UID
     */
    void changeUid(String uid, IResultCallback listener);

    /**
     * @param newPasswordMD5 newpassword MD5
     * @param number         verifynumber MD5
     */
    void verifyUnbindEmailCode(String newPasswordMD5, String number, IResultCallback listener);

    /**
     * @param newPasswordMD5 newpassword MD5
     * @param number         verifynumber MD5
     */
    void verifyUnbindPhone(String newPasswordMD5, String number, IResultCallback listener);


    /**
     * 判断密码是否正确. MD5 Password.
     */
    void checkPasswordOnly(final String password, IResultCallback2<Boolean> listener);


    /**
     * 更改用户密码
     */
    void changePasswordOnly(String oldPwd, String newPwd, IResultCallback2<Boolean> listener);

    /**
     * earse clean all login data
     */
    void deleteAccount(IResultCallback listener) ;

    /**
     * 上传头像.
     */
    void uploadUserAvatar(String path, IResultCallback2<String> listener);

    /**
     * 修改小熊UID
     */
    void modifyUidPassword(String uid, String password, IResultCallback listener);

    /**
     * 清除登录数据
     */
    void cleanCache();

    /**
     * 验证账号和验证码，不会触发登陆操作。
     */
    void verifyCodeOnly(String account, String code, IResultCallback2<Boolean> listener);

}
