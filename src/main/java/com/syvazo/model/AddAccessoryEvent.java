package com.syvazo.model;

/**
 * Asks the device settings page to open the add-accessory screen.
 */
public class AddAccessoryEvent {
}
