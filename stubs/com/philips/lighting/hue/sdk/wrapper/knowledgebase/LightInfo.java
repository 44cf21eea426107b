package com.philips.lighting.hue.sdk.wrapper.knowledgebase;

/** Stand-in for the Hue SDK's light knowledge-base entry (not the real one): no member is called here. */
public class LightInfo implements DeviceInfo {
}
