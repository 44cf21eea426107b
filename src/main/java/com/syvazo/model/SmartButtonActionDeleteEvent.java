package com.syvazo.model;

/**
 * A smart button's action was deleted: the rows of that button forget their settled action.
 */
public class SmartButtonActionDeleteEvent {

    private final String pluginId;

    public SmartButtonActionDeleteEvent(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginId() {
        return pluginId;
    }
}
