package com.philips.lighting.hue.sdk.wrapper.knowledgebase;

/** Stand-in for the Hue SDK's device knowledge-base entry type (not the real one). */
public interface DeviceInfo {
}
