package com.philips.lighting.hue.sdk.wrapper.domain.resource;

/** Stand-in for the Hue SDK's group (not the real one): no member is called here. */
public class Group {
}
