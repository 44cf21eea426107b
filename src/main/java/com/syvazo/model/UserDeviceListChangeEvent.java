package com.syvazo.model;

/**
 * Posted when the user's device list has changed.
 */
public class UserDeviceListChangeEvent {
}
