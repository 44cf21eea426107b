package com.syvazo.model;

/**
 * Posted when the phone's Wi-Fi connection changes; the trigger screen then checks the network
 * again before pairing a Tuya device.
 */
public class WifiChangeEvent {
}
