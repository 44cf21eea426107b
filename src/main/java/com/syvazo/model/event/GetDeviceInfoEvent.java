/*
 * Carries three mutable flags (success, device offline and new device), all set by the constructor
 * and each changeable through its setter.
 */
package com.syvazo.model.event;

public class GetDeviceInfoEvent {

    boolean isDeviceOffline;

    boolean isSuccess;

    boolean isNewDevice;


    /**
     * The argument order is success, offline, new, which differs from the order in which the
     * fields are declared.
     */
    public GetDeviceInfoEvent(boolean isSuccess, boolean isDeviceOffline, boolean isNewDevice) {
        this.isSuccess = isSuccess;
        this.isDeviceOffline = isDeviceOffline;
        this.isNewDevice = isNewDevice;
    }

    public boolean isDeviceOffline() {
        return isDeviceOffline;
    }

    public void setDeviceOffline(boolean deviceOffline) {
        isDeviceOffline = deviceOffline;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isNewDevice() {
        return isNewDevice;
    }

    public void setNewDevice(boolean newDevice) {
        isNewDevice = newDevice;
    }
}
