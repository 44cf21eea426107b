package com.syvazo.model;

/**
 * Posted when the panel comes back online.
 */
public class DeviceOnlineEvent {
}
