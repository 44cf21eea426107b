package com.syvazo.plugin.widget.model;

/**
 * One of the panel's own smart plugs (old plugs and ASK plugs). Two entries are the same plug
 * when their ids match, which the lists' contains and indexOf rely on.
 */
public class SmartPlugInfo {
    private String pluginid;
    private String name;
    private boolean on;
    private String time;
    private boolean askPlug;
    private int dtype;
    private String stype;
    private String sendid;

    public SmartPlugInfo() {
    }

    public SmartPlugInfo(String id) {
        this.pluginid = id;
    }

    public SmartPlugInfo(String id, String name, boolean on) {
        this.pluginid = id;
        this.name = name;
        this.on = on;
    }

    public String getId() {
        return pluginid;
    }

    public void setPluginid(String pluginid) {
        this.pluginid = pluginid;
    }

    /** The type code of the panel's own plugs in the widget's lists. */
    public String getCode() {
        return "smart_plug";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isAskPlug() {
        return askPlug;
    }

    public void setAskPlug(boolean askPlug) {
        this.askPlug = askPlug;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SmartPlugInfo && pluginid != null && pluginid.equals(((SmartPlugInfo) o).pluginid);
    }

    @Override
    public int hashCode() {
        return pluginid == null ? 0 : pluginid.hashCode();
    }
}
