package com.tuya.smart.home.sdk.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a device's business properties. */
public class DeviceBizPropBean {
    private String devId;
    private int otaUpgradeStatus;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getOtaUpgradeStatus() {
        return otaUpgradeStatus;
    }

    public void setOtaUpgradeStatus(int otaUpgradeStatus) {
        this.otaUpgradeStatus = otaUpgradeStatus;
    }
}
