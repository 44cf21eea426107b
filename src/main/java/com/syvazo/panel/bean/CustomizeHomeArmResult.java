/*
 * Holds a customised home-arm result: plugin entries kept as generic maps in three named groups,
 * plus a time value, a list of integer options and an entry-delay sound flag read and written
 * through plain accessors.
 */
package com.syvazo.panel.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomizeHomeArmResult extends SimplePluginResult2<Map<String, Object>> {

    private static final String KEY_THIRD_PART_PLUGIN = "third_path_plugin";
    private static final String KEY_OFFICIAL_PLUGIN = "official_plugin";
    private static final String KEY_ASK_PLUGIN = "ask_plugin";
    private int time;
    private List<Integer> options;
    private boolean entrydelaysound;

    /**
     * Creates all three group lists up front, so the getters below find a list rather than null,
     * and the inherited LinkedHashMap iterates them third-party, official, then ask.
     */
    public CustomizeHomeArmResult() {
        pluginMap.put(KEY_THIRD_PART_PLUGIN, new ArrayList<Map<String, Object>>());
        pluginMap.put(KEY_OFFICIAL_PLUGIN, new ArrayList<Map<String, Object>>());
        pluginMap.put(KEY_ASK_PLUGIN, new ArrayList<Map<String, Object>>());
    }

    /**
     * Returns the stored list itself, so adding to it fills the result; replacing or removing the
     * entry through getPluginMap changes what this and the other two group getters return.
     */
    public ArrayList<Map<String, Object>> getThirdPartPlugin() {
        return pluginMap.get(KEY_THIRD_PART_PLUGIN);
    }

    public ArrayList<Map<String, Object>> getOfficialPlugin() {
        return pluginMap.get(KEY_OFFICIAL_PLUGIN);
    }

    public ArrayList<Map<String, Object>> getAskPlugin() {
        return pluginMap.get(KEY_ASK_PLUGIN);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<Integer> getOptions() {
        return options;
    }

    public void setOptions(List<Integer> options) {
        this.options = options;
    }

    public boolean isEntrydelaysound() {
        return entrydelaysound;
    }

    public void setEntrydelaysound(boolean entrydelaysound) {
        this.entrydelaysound = entrydelaysound;
    }
}
