package com.syvazo.model;

/**
 * Asks the BLE set-up flow to scan for devices again.
 */
public class BleStartScanEvent {
}
