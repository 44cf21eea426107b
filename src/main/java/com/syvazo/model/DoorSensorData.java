/*
 * Serializable record of one sensor's display and state data: an icon int, name, description, open
 * flag, plug id, siren data, third-party flag, decode id, sub-category and a JSON object. Every
 * setter returns this so values chain in one expression, and the getters return fields as stored.
 */
package com.syvazo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DoorSensorData implements Serializable {
    private int icon;
    private String name;
    private String description;

    /**
     * Read and written through two accessor pairs, getIsOpen/setIsOpen and isOpen/setOpen, which
     * share this one field, so a value set through either pair is seen by both.
     */
    private boolean isOpen;
    private String plugId;
    private String sirenData;
    /**
     * Defaults to false; it is set through setThirdpartyData and read through isThirdpartyData.
     */
    private boolean isThirdpartyData;

    private String plugin_item_decode_id;
    private String plugin_item_sub_category;
    /**
     * Held by reference: getAskData returns the same JSONObject, so a caller's changes to it alter
     * this object's data.
     */
    private JSONObject askData;

    public int getIcon() {
        return icon;
    }

    /**
     * Example chain: new DoorSensorData().setIcon(i).setName(n).setOpen(true).setPlugId(p) fills
     * four fields in one expression.
     */
    public DoorSensorData setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public DoorSensorData setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DoorSensorData setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public DoorSensorData setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    public String getPlugId() {
        return plugId;
    }

    public DoorSensorData setPlugId(String plugId) {
        this.plugId = plugId;
        return this;
    }

    public String getSirenData() {
        return sirenData;
    }

    public DoorSensorData setSirenData(String sirenData) {
        this.sirenData = sirenData;
        return this;
    }

    public boolean isThirdpartyData() {
        return isThirdpartyData;
    }

    public DoorSensorData setThirdpartyData(boolean thirdpartyData) {
        isThirdpartyData = thirdpartyData;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public DoorSensorData setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPlugin_item_decode_id() {
        return plugin_item_decode_id;
    }

    public DoorSensorData setPlugin_item_decode_id(String plugin_item_decode_id) {
        this.plugin_item_decode_id = plugin_item_decode_id;
        return this;
    }

    public String getPlugin_item_sub_category() {
        return plugin_item_sub_category;
    }

    public DoorSensorData setPlugin_item_sub_category(String plugin_item_sub_category) {
        this.plugin_item_sub_category = plugin_item_sub_category;
        return this;
    }

    public JSONObject getAskData() {
        return askData;
    }

    public DoorSensorData setAskData(JSONObject askData) {
        this.askData = askData;
        return this;
    }
}
