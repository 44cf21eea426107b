/*
 * An event carrying a single string id, set at construction, with no setter.
 */
package com.syvazo.module.settting.ui.event;

public class PluginDeleteEvent {

    private String id;

    public PluginDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
