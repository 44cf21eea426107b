package com.syvazo.plugin.widget.model;

/**
 * A Tuya bulb the app hands to the widget; its switch code is "switch_led". Entries with the
 * same id are the same bulb.
 */
public class TuyaBlubInfo {
    private String id;
    private String name;
    private boolean on;

    public TuyaBlubInfo(String id) {
        this.id = id;
    }

    public TuyaBlubInfo(String id, String name, boolean on) {
        this.id = id;
        this.name = name;
        this.on = on;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return on;
    }

    public String getCode() {
        return "switch_led";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TuyaBlubInfo && id != null && id.equals(((TuyaBlubInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
