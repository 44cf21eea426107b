/*
 * Pairs a command type string with a plugin string, and both can be replaced after construction.
 */
package com.syvazo.model;

public class ShowBlockToastEvent {

    String plugin;
    String cmdType;

    /**
     * Without a plugin argument, plugin becomes an empty string rather than null.
     */
    public ShowBlockToastEvent(String cmdType) {
        this.cmdType = cmdType;
        this.plugin = "";
    }

    public ShowBlockToastEvent(String cmdType, String plugin) {
        this.cmdType = cmdType;
        this.plugin = plugin;
    }

    public String getPlugin() {
        return plugin;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }
}
