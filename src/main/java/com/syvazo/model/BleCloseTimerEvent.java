package com.syvazo.model;

/**
 * Asks the BLE set-up screens to stop their time-out timers.
 */
public class BleCloseTimerEvent {
}
