/*
 * Lists firmware upgrade states, each tagged with an integer code, and maps a code back to its
 * constant.
 */
package com.tuya.sdk.device.enums;

/**
 * 固件升级状态
 */
public enum DevUpgradeStatusEnum {

    DEFAULT(0),
    READY(1),
    UPGRADING(2),
    SUCCESS(3),       // 升级成功
    FAILURE(4),       // 升级失败
    WAITEXE(5),
    DOWNLOADED(6),
    TIMEOUT(7),

    /**
     * These two codes sit outside the 0 to 7 run, so lookups for 8 through 99 return null.
     */
    LOCALPREPARE(100),
    OTA_DEVICE_PID_TYPE(-101);

    public int status;

    DevUpgradeStatusEnum(int status) {
        this.status = status;
    }

    /**
     * Linear scan that returns the matching constant, or null when no status equals the code.
     */
    public static DevUpgradeStatusEnum to(int status) {
        for (DevUpgradeStatusEnum mode : DevUpgradeStatusEnum.values()) {
            if (mode.status == status) {
                return mode;
            }
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
