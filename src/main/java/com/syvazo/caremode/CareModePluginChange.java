package com.syvazo.caremode;

/**
 * Posted when the life-monitor plugin list is saved: the new plugin_info, as JSON text.
 */
public class CareModePluginChange {
    private final String data;

    public CareModePluginChange(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
