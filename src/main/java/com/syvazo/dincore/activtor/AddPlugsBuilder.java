/*
 * Mutable holder for the details of a plugin being added: ids, token, name, IPC data, siren
 * setting, an official flag and an sType string. Each setter returns this, so values can be
 * chained after newInstance(), and the getters read them back. The fields are package-private, so
 * classes in the same package can also read them directly.
 */
package com.syvazo.dincore.activtor;

public class AddPlugsBuilder {
    String uid;
    String plugid;
    String messageid;
    String deviceToken;
    String plugName;
    String decodeid;
    String ipcData;
    String sirenSetting;
    /**
     * A primitive boolean, so it reads false until setOffical(true) is called.
     */
    boolean isOffical;
    String sType;

    /**
     * Returns a new empty holder; every String field starts as null.
     */
    public static AddPlugsBuilder newInstance() {
        return new AddPlugsBuilder();
    }

    public String getUid() {
        return uid;
    }

    public AddPlugsBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getPlugid() {
        return plugid;
    }

    public AddPlugsBuilder setPlugid(String plugid) {
        this.plugid = plugid;
        return this;
    }

    public String getMessageid() {
        return messageid;
    }

    public AddPlugsBuilder setMessageid(String messageid) {
        this.messageid = messageid;
        return this;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public AddPlugsBuilder setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public String getPlugName() {
        return plugName;
    }

    public AddPlugsBuilder setPlugName(String plugName) {
        this.plugName = plugName;
        return this;
    }

    public String getDecodeid() {
        return decodeid;
    }

    public AddPlugsBuilder setDecodeid(String decodeid) {
        this.decodeid = decodeid;
        return this;
    }

    public String getIpcData() {
        return ipcData;
    }

    public AddPlugsBuilder setIpcData(String ipcData) {
        this.ipcData = ipcData;
        return this;
    }

    public String getSirenSetting() {
        return sirenSetting;
    }

    public AddPlugsBuilder setSirenSetting(String sirenSetting) {
        this.sirenSetting = sirenSetting;
        return this;
    }

    public boolean isOffical() {
        return isOffical;
    }

    /**
     * Sets isOffical and returns this, so it can sit in the same chain as the other setters.
     */
    public AddPlugsBuilder setOffical(boolean offical) {
        isOffical = offical;
        return this;
    }

    public String getsType() {
        return sType;
    }

    public AddPlugsBuilder setsType(String sType) {
        this.sType = sType;
        return this;
    }
}
