/*
 * Carries a command type and a plugin string. The one-argument constructor sets plugin to an empty
 * string rather than null, so getPlugin returns null only if null is passed or set explicitly.
 */
package com.syvazo.panel.operate.bean.event;

public class ShowBlockToastEvent {

    String cmdType;
    String plugin;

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
