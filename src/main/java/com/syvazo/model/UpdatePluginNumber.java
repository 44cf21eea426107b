package com.syvazo.model;

/**
 * The number of members or plugins changed; the device settings page refreshes.
 */
public class UpdatePluginNumber {
}
