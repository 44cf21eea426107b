package com.syvazo.module_dscam.bean;

import java.util.Objects;

/**
 * A camera that answered the LAN discovery broadcast: its address, port and device id. Two answers
 * from the same camera are equal, so the discovery list holds each camera once.
 */
public class LanDevice {

    private String ip;
    private int port;
    private String deviceID;

    public LanDevice(String ip, int port, String deviceID) {
        this.ip = ip;
        this.port = port;
        this.deviceID = deviceID;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getDeviceID() {
        return deviceID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanDevice)) return false;
        LanDevice that = (LanDevice) o;
        return port == that.port && Objects.equals(ip, that.ip) && Objects.equals(deviceID, that.deviceID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, port, deviceID);
    }
}
