/*
 * Lists the firmware upgrade methods, each tagged with an integer code, and maps a code back to
 * its constant.
 */
package com.tuya.sdk.device.enums;

/**
 * 固件升级方式
 */
public enum DevFirmwareMethodEnum {

    OTA_METHOD_BLE(0),

    OTA_METHOD_BLE_MESH(1),

    /**
     * 策略：sigMesh升级
     */

    OTA_METHOD_SIG_MESH(2),

    /**
     * 策略：Galaxy Mesh 升级
     */

    OTA_METHOD_GALAXY_SIG_MESH(3),

    /**
     * 策略：wifi升级
     */

    OTA_METHOD_WIFI(4),

    OTA_METHOD_SIG_MESH_GW(5),

    OTA_METHOD_BLE_X(6);


    public int methodType;

    DevFirmwareMethodEnum(int methodType) {
        this.methodType = methodType;
    }

    /**
     * Scans values() in order and returns the first constant whose methodType equals the code, or
     * null for an unknown code such as 7. Because methodType is public and has a setter, changing
     * it changes what this lookup finds everywhere.
     */
    public static DevFirmwareMethodEnum to(int methode) {
        for (DevFirmwareMethodEnum mode : DevFirmwareMethodEnum.values()) {
            if (mode.methodType == methode) {
                return mode;
            }
        }
        return null;
    }

    public int getMethodType() {
        return methodType;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }
}
