/*
 * Holds a member's ids, avatar, level, phone binding and eight notification switches, decoded by
 * field name. The identity fields are read-only. The four push flags and four sms flags have
 * setters, so they are the only values that can change after decoding. compatMode is computed
 * rather than decoded, and because it is transient it is left out of serialization.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.DinCore;

import java.io.Serializable;

/**
 * One member of a home with the notifications it gets. The field names are the reply keys.
 */
public class HomeMember implements Serializable {

    private String user_id;

    private String uid;

    private String avatar;

    private int level;

    private boolean bind_phone;

    /**
     * Booleans default to false, so a reply missing any of these flags reads as switched off.
     */
    private boolean push;

    private boolean push_sos;

    private boolean push_info;

    private boolean push_sys;

    private boolean sms;

    private boolean sms_sos;

    private boolean sms_info;

    private boolean sms_sys;

    /**
     * Whether the SDK runs in compat mode, where members have no sms flags.
     */
    private transient boolean compatMode = DinCore.getInstance() != null && DinCore.getInstance().isCompatMode();

    public String getUser_id() {
        return user_id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public boolean isBind_phone() {
        return bind_phone;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isPush_sos() {
        return push_sos;
    }

    public void setPush_sos(boolean push_sos) {
        this.push_sos = push_sos;
    }

    public boolean isPush_info() {
        return push_info;
    }

    public void setPush_info(boolean push_info) {
        this.push_info = push_info;
    }

    public boolean isPush_sys() {
        return push_sys;
    }

    public void setPush_sys(boolean push_sys) {
        this.push_sys = push_sys;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isSms_sos() {
        return sms_sos;
    }

    public void setSms_sos(boolean sms_sos) {
        this.sms_sos = sms_sos;
    }

    public boolean isSms_info() {
        return sms_info;
    }

    public void setSms_info(boolean sms_info) {
        this.sms_info = sms_info;
    }

    public boolean isSms_sys() {
        return sms_sys;
    }

    public void setSms_sys(boolean sms_sys) {
        this.sms_sys = sms_sys;
    }

    /**
     * Returns the value taken when the object was constructed. An object read back through Java
     * deserialization reports false whatever the current mode, because transient fields are not
     * restored and field initializers do not run again.
     */
    public boolean isCompatMode() {
        return compatMode;
    }
}
