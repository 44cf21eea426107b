/*
 * Holds one contact row as plain fields, with a single derived check, canUsePush, that reads only
 * userId. Alert settings come in two layers: a master flag per channel (call, sms, push) and nine
 * flags named channel_kind, one for each channel and each of the kinds info, sos and sys. Because
 * the class is Serializable, every field must stay a serializable type; all current fields are
 * primitives or Strings.
 */
package com.syvazo.model;

import java.io.Serializable;

/**
 * One row of a home's contact list: a header (type 0), a member with an account (type 1) or a
 * contact with only a phone number (type 2), with its permission and alert channels.
 */
public class ContactItem implements Serializable {
    private int type;
    private String name;
    private String phone;
    private String photo;
    /**
     * uid and userId are separate fields; only userId decides canUsePush, so a row with a uid but
     * no userId still reports false.
     */
    private String uid;
    private String userId;
    private String contactid;
    /**
     * Kept as a raw int; this class gives its values no meaning and does no range check.
     */
    private int permission;
    private long time;
    private boolean bindPhone;
    /**
     * The master flags are independent of their per-kind flags below, and nothing here keeps the
     * two layers consistent: clearing call leaves call_info, call_sos and call_sys as they were.
     */
    private boolean call;
    private boolean sms;
    private boolean push;
    /**
     * All boolean flags start false, since Java defaults boolean fields to false, until a setter
     * or deserialization sets them.
     */
    private boolean sms_info;
    private boolean sms_sos;
    private boolean sms_sys;
    private boolean push_info;
    private boolean push_sos;
    private boolean push_sys;
    private boolean call_info;
    private boolean call_sos;
    private boolean call_sys;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactid() {
        return contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    /** A push reaches only someone with an account of the app: a member with a user id. */
    public boolean canUsePush() {
        // Example: a phone-only contact with userId null gives false, as does userId ""; userId
        // "42" gives true. The push flags are not read, so push may be true while this is false.
        return userId != null && !userId.isEmpty();
    }

    public boolean isSms_info() {
        return sms_info;
    }

    public void setSms_info(boolean sms_info) {
        this.sms_info = sms_info;
    }

    public boolean isSms_sos() {
        return sms_sos;
    }

    public void setSms_sos(boolean sms_sos) {
        this.sms_sos = sms_sos;
    }

    public boolean isSms_sys() {
        return sms_sys;
    }

    public void setSms_sys(boolean sms_sys) {
        this.sms_sys = sms_sys;
    }

    public boolean isPush_info() {
        return push_info;
    }

    public void setPush_info(boolean push_info) {
        this.push_info = push_info;
    }

    public boolean isPush_sos() {
        return push_sos;
    }

    public void setPush_sos(boolean push_sos) {
        this.push_sos = push_sos;
    }

    public boolean isPush_sys() {
        return push_sys;
    }

    public void setPush_sys(boolean push_sys) {
        this.push_sys = push_sys;
    }

    public boolean isCall_info() {
        return call_info;
    }

    public void setCall_info(boolean call_info) {
        this.call_info = call_info;
    }

    public boolean isCall_sos() {
        return call_sos;
    }

    public void setCall_sos(boolean call_sos) {
        this.call_sos = call_sos;
    }

    public boolean isCall_sys() {
        return call_sys;
    }

    public void setCall_sys(boolean call_sys) {
        this.call_sys = call_sys;
    }
}
