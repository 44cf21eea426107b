package com.syvazo.model;

/**
 * The cloud's answer to asking a device to scan for Wi-Fi networks again: its status and message.
 */
public class RefreshDeviceWifiList extends BaseHttpEntry {
}
