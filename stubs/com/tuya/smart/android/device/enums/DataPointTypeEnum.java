package com.tuya.smart.android.device.enums;

/** Stand-in for the Tuya SDK enum of this name (not the real one): the period of a statistic. */
public enum DataPointTypeEnum {
    DAY("day"), WEEK("week"), MONTH("month");

    private final String type;

    DataPointTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
