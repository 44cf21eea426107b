/*
 * Immutable event naming a device id, a device-type code and an operation code; the constants here
 * supply the codes for type and operation.
 */
package com.syvazo.module.ipc.heartlai.event;

public class IPCListUpdateEvent {

    public static final int DEVICE_TYPE_DSCAM = 1;
    public static final int DEVICE_TYPE_HEARTLAI = 2;
    public static final int DEVICE_TYPE_DSDOOLBEEL = 4;//双向通话门铃

    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_DELETE = 2;

    private final String deviceId;
    private final int deviceType;
    private final int operationType;

    public IPCListUpdateEvent() {
        // The no-argument form gives an empty id and zero for type and operation, which matches
        // none of the declared constants.
        this("", 0, 0);
    }

    public IPCListUpdateEvent(String deviceId, int deviceType, int operationType) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.operationType = operationType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getOperationType() {
        return operationType;
    }
}
