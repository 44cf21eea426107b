package com.syvazo.model;

/**
 * The panel's plugins changed; the device settings page refreshes.
 */
public class PluginUpdata {
}
