/*
 * Serializable value object for one plugin entry, carrying an icon resource, name, code, state
 * flags and extra type and send fields as-is. Setters return this so a model can be built in one
 * chained expression, and equals compares by id only.
 */
package com.syvazo.plugin.widget.model;

import java.io.Serializable;

public class PluginModel implements Serializable {
    private int resId;
    private String id;
    private String name;
    /**
     * Defaults to empty rather than null; TimeTaskViewModel treats an empty code as the case where
     * the name is passed through Local.s, so this default selects that path.
     */
    private String code = "";
    private boolean isOn;
    private boolean isEnabel;
    private boolean isAskPlug;

    private int dtype;
    private String stype;

    private String sendid;

    /**
     * Leaves id null, so equals() matches only this same instance until an id is set.
     */
    public PluginModel(int resId, String name) {
        this.name = name;
        this.resId = resId;
    }

    /**
     * Sets only the id, the one field equals reads, so an instance built this way matches any
     * model with the same id in calls such as List.contains or indexOf.
     */
    public PluginModel(String id) {
        this.id = id;
    }

    /**
     * Leaves resId at 0 and every flag other than isOn at false.
     */
    public PluginModel(boolean isOn, String name, String code, String id) {
        this.isOn = isOn;
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public PluginModel setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getId() {
        return id;
    }

    public PluginModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public PluginModel setCode(String code) {
        this.code = code;
        return this;
    }

    public boolean isOn() {
        return isOn;
    }

    public PluginModel setOn(boolean on) {
        isOn = on;
        return this;
    }

    public String getName() {
        return name;
    }

    public PluginModel setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Equality is by id alone. Any other type, or a null id on this instance, is unequal
     * unless it is the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PluginModel)) {
            return false;
        }
        PluginModel p = (PluginModel) obj;
        // A null id on the other model gives false here. Example: new PluginModel("a") equals a
        // model built with id "a" whatever its name or flags.
        return this.id != null && this.id.equals(p.id);
    }


    public boolean isEnabel() {
        return isEnabel;
    }

    public PluginModel setEnabel(boolean enabel) {
        isEnabel = enabel;
        return this;
    }

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public PluginModel setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
        return this;
    }

    public int getDtype() {
        return dtype;
    }

    public PluginModel setDtype(int dtype) {
        this.dtype = dtype;
        return this;
    }

    public String getStype() {
        return stype;
    }

    public PluginModel setStype(String stype) {
        this.stype = stype;
        return this;
    }

    public String getSendid() {
        return sendid;
    }

    public PluginModel setSendid(String sendid) {
        this.sendid = sendid;
        return this;
    }
}
