/*
 * Holds a scan result string and a boolean flag; the constructor takes the flag first and the
 * result second.
 */
package com.syvazo.model;

public class ScanQREvent {
    String result;//扫码结果
    boolean isAddDevice; //true,用于添加设备的扫码
    public ScanQREvent(boolean isAddDevice, String result) {
        this.result = result;
        this.isAddDevice = isAddDevice;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isAddDevice() {
        return isAddDevice;
    }

    public void setAddDevice(boolean addDevice) {
        isAddDevice = addDevice;
    }
}
