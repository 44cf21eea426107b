/*
 * Carries the plugin's new name, fixed at construction and read through getName.
 */
package com.syvazo.model;

/**
 * A plugin was renamed.
 */
public class PlugsNameChangeEvent {
    private final String name;

    public PlugsNameChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
