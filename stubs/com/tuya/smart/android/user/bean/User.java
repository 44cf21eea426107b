package com.tuya.smart.android.user.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): the logged-in user. */
public class User {
    private String uid;
    private String username;
    private String phoneCode;
    private Domain domain = new Domain();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public Domain getDomain() {
        return domain;
    }
}
