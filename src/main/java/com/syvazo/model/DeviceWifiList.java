package com.syvazo.model;

/**
 * The cloud's answer to listing the Wi-Fi networks a device sees: its status and message.
 */
public class DeviceWifiList extends BaseHttpEntry {
}
