package com.tuya.smart.sdk.enums;

/** Stand-in for the Tuya SDK enum of this name (not the real one): the ways a command can travel. */
public enum TYDevicePublishModeEnum {
    TYDevicePublishModeLocal, TYDevicePublishModeInternet, TYDevicePublishModeAuto
}
