/*
 * Serializable value object describing one plug: an id, code and name, on, enable and ask flags, a
 * dtype number, and stype and sendid strings. Its setters return the object itself, so several can
 * be chained after a constructor. equals and hashCode both use only id, so an instance works as a
 * key in hash-based collections and can be matched by a bare new AiFollowPluginInfo(id).
 */
package com.syvazo.plugin.widget.model;

import java.io.Serializable;

public class AiFollowPluginInfo implements Serializable {
    private boolean enable;
    private String id;
    /**
     * Default for the no-argument and id-only constructors; the three-argument constructor
     * replaces it with whatever code is passed, null included.
     */
    private String code = "smart_plug";
    private String name;
    private boolean isOn;
    private boolean isAskPlug;
    private int dtype;
    private String stype;
    private String sendid;

    public boolean isEnable() {
        return enable;
    }

    public AiFollowPluginInfo setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public String getId() {
        return id;
    }

    public AiFollowPluginInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public AiFollowPluginInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public AiFollowPluginInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AiFollowPluginInfo(boolean enable, String id, String code) {
        this.enable = enable;
        this.id = id;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AiFollowPluginInfo)) return false;
        AiFollowPluginInfo info = (AiFollowPluginInfo) obj;
        // Two null ids count as equal; otherwise the ids are compared with String.equals, which
        // agrees with hashCode mapping a null id to 0.
        return id == null ? info.id == null : id.equals(info.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public AiFollowPluginInfo(String id) {
        this.id = id;
    }

    public AiFollowPluginInfo() {

    }

    public boolean isOn() {
        return isOn;
    }

    public AiFollowPluginInfo setOn(boolean on) {
        isOn = on;
        return this;
    }

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public AiFollowPluginInfo setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
        return this;
    }

    public int getDtype() {
        return dtype;
    }

    public AiFollowPluginInfo setDtype(int dtype) {
        this.dtype = dtype;
        return this;
    }

    public String getStype() {
        return stype;
    }

    public AiFollowPluginInfo setStype(String stype) {
        this.stype = stype;
        return this;
    }

    public String getSendid() {
        return sendid;
    }

    public AiFollowPluginInfo setSendid(String sendid) {
        this.sendid = sendid;
        return this;
    }
}
