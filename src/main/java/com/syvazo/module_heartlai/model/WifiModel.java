/*
 * A plain holder with no logic: each getter returns what its setter stored, and unset fields stay
 * null or 0. Serialization needs no extra code because every field is a String or an int.
 */
package com.syvazo.module_heartlai.model;

import java.io.Serializable;

/**
 * One network from a camera's Wi-Fi scan.
 */
public class WifiModel implements Serializable {

    private String ssid;
    private String ssidutf8;
    private int signal;
    private int encryption;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsidutf8() {
        return ssidutf8;
    }

    public void setSsidutf8(String ssidutf8) {
        this.ssidutf8 = ssidutf8;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }
}
