package com.tuya.sdk.device.presenter;

import com.tuya.smart.sdk.api.ITuyaGroup;

/** Stand-in for the Tuya SDK class of this name (not the real one): the SDK's own group, only its type is used. */
public abstract class TuyaGroupManager implements ITuyaGroup {
}
