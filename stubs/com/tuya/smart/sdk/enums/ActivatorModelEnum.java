package com.tuya.smart.sdk.enums;

/** Stand-in for the Tuya SDK enum of this name (not the real one): how a device is paired over Wi-Fi. */
public enum ActivatorModelEnum {
    TY_EZ, TY_AP
}
