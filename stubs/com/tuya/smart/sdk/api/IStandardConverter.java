package com.tuya.smart.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): only its type is used. */
public interface IStandardConverter {
}
