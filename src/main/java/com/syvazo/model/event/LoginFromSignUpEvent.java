/*
 * Carries an account and an optional phone zone, tagged by userType, plus a mutable password and
 * auto-login flag that start as an empty string and false. The one-argument and two-argument
 * constructors fix userType to 0 and 1 respectively and delegate to the three-argument one.
 * isEmailLogin and isPhoneLogin compare against those same two numbers.
 */
package com.syvazo.model.event;

import java.util.Objects;

/**
 * 注册后登录事件
 */
public class LoginFromSignUpEvent {
    private final int userType;     // 0:email  1:phone
    private final String account;
    private final String phoneZone;
    private String pwd = "";
    private boolean autoLogin = false;

    /**
     * Any other userType value makes both isPhoneLogin and isEmailLogin return false.
     */
    public LoginFromSignUpEvent(int userType, String account, String phoneZone) {
        this.userType = userType;
        this.account = account;
        this.phoneZone = phoneZone;
    }

    public LoginFromSignUpEvent(String account) {
        this(0, account, null);
    }

    public LoginFromSignUpEvent(String account, String phoneZone) {
        this(1, account, phoneZone);
    }

    public int getUserType() {
        return userType;
    }

    public String getAccount() {
        return account;
    }

    public String getPhoneZone() {
        return phoneZone;
    }

    public boolean isPhoneLogin() {
        return 1 == userType;
    }

    public boolean isEmailLogin() {
        return 0 == userType;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginFromSignUpEvent that = (LoginFromSignUpEvent) o;
        // account is dereferenced directly, so a null account on this object throws
        // NullPointerException here, while phoneZone and pwd are compared through Objects.equals,
        // which accepts nulls.
        return userType == that.userType &&
                autoLogin == that.autoLogin &&
                account.equals(that.account) &&
                Objects.equals(phoneZone, that.phoneZone) &&
                Objects.equals(pwd, that.pwd);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so events that are equal also get equal hash codes.
        return Objects.hash(userType, account, phoneZone, pwd, autoLogin);
    }

    @Override
    public String toString() {
        return "LoginFromSignUpEvent{" +
                "userType=" + userType +
                ", account='" + account + '\'' +
                ", phoneZone='" + phoneZone + '\'' +
                ", pwd='" + pwd + '\'' +
                ", autoLogin=" + autoLogin +
                '}';
    }
}
