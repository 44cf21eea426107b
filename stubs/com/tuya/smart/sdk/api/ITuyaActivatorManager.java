package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;

/** Stand-in for the Tuya SDK's activator manager (not the real one): the members that the project calls. */
public interface ITuyaActivatorManager {
    void getActivatorToken(long homeId, ITuyaActivatorGetToken callback);

    ITuyaActivator newActivator(ActivatorBuilder builder);
}
