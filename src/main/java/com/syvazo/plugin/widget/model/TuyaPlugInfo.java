package com.syvazo.plugin.widget.model;

/**
 * A Tuya smart plug the app hands to the widget. Plugs of the newer product send their switch
 * as "switch_1"; the others as "switch". Entries with the same id are the same plug.
 */
public class TuyaPlugInfo {
    private String id;
    private String name;
    private boolean on;
    private String code = "switch";

    public TuyaPlugInfo(String id) {
        this.id = id;
    }

    public TuyaPlugInfo(String id, String name, boolean on) {
        this.id = id;
        this.name = name;
        this.on = on;
    }

    public void setIsNewCode() {
        code = "switch_1";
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
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TuyaPlugInfo && id != null && id.equals(((TuyaPlugInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
