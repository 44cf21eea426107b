package com.philips.lighting.hue.sdk.wrapper.domain.resource;

/** Stand-in for the Hue SDK's action type (not the real one): something a group or scene can apply. */
public interface Action {
}
