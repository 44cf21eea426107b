package com.syvazo.model;

/**
 * The cloud's answer to registering the phone's push token: its status and message.
 */
public class DeviceTokenEntry extends BaseHttpEntry {
}
