package com.philips.lighting.hue.sdk.wrapper.domain.device;

/** Stand-in for the Hue SDK's software update states (not the real one). */
public enum DeviceSoftwareUpdateState {
    NO_UPDATE, READY_TO_INSTALL
}
