package com.syvazo.model;

/**
 * Asks the device settings page to open the SOS message screen.
 */
public class SetSOSEvent {
}
