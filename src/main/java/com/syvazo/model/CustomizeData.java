/*
 * Selectable list item with a type code, name, description, avatar string and selected flag. Every
 * setter returns this, so an item can be built in one chained expression, e.g. new
 * CustomizeData().setType(1).setName(n).setSelect(true). Unset fields stay 0, null or false.
 */
package com.syvazo.model;

public class CustomizeData {

    private int type;
    private String name;
    private String description;
    private String avatar;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public String getAvatar() {
        return avatar;
    }

    public CustomizeData setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getName() {
        return name;
    }

    public CustomizeData setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CustomizeData setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public CustomizeData setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public int getType() {
        return type;
    }

    public CustomizeData setType(int type) {
        this.type = type;
        return this;
    }
}
