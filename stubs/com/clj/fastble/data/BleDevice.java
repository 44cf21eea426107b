package com.clj.fastble.data;

/**
 * Stand-in for FastBle's BleDevice (not the real one): a device seen in a scan, by name, address
 * and advertisement.
 */
public class BleDevice {

    private final String name;
    private final String mac;
    private final byte[] scanRecord;
    private final int rssi;

    public BleDevice(String name, String mac, byte[] scanRecord, int rssi) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public String getKey() {
        return name + mac;
    }
}
