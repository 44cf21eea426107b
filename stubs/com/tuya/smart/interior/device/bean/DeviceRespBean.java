package com.tuya.smart.interior.device.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a device as the home detail lists it. */
public class DeviceRespBean {
    private String devId;
    private String ownerId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
