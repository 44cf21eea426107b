package com.syvazo.model;

/**
 * Posted when a plugin has been deleted: its id.
 */
public class DeletePlugin {

    private String id;

    public DeletePlugin(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
