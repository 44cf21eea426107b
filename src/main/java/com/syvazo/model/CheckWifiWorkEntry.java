package com.syvazo.model;

/**
 * The cloud's answer to checking a device's Wi-Fi: its status and message.
 */
public class CheckWifiWorkEntry extends BaseHttpEntry {
}
