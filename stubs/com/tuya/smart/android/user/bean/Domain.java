package com.tuya.smart.android.user.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): where the user's cloud answers. */
public class Domain {
    private String mobileApiUrl;

    public String getMobileApiUrl() {
        return mobileApiUrl;
    }

    public void setMobileApiUrl(String mobileApiUrl) {
        this.mobileApiUrl = mobileApiUrl;
    }
}
