package com.philips.lighting.hue.sdk.wrapper.domain;

/** Stand-in for the Hue SDK's return codes (not the real one). */
public enum ReturnCode {
    SUCCESS, STOPPED, NOT_ALLOWED, NULL_PARAMETER, WRONG_PARAMETER, NOT_SUPPORTED, NOT_CONNECTED, ERROR
}
