package com.syvazo.model;

/**
 * The cloud's answer to adding a device: its status and message.
 */
public class AddDeviceEntry extends BaseHttpEntry {
}
