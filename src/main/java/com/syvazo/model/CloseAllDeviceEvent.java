package com.syvazo.model;

/**
 * Asks the open device screens to close (for example when an alarm comes in).
 */
public class CloseAllDeviceEvent {
}
