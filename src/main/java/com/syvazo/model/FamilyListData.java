/*
 * Row for a selectable list: a name and id, selected, header and bottom flags, and an int level.
 * Setters return this, so a row can be built in one chain, e.g. new
 * FamilyListData().setName(n).setId(i).setHeader(true).setLevel(1). Unset flags stay false and the
 * level stays 0.
 */
package com.syvazo.model;

public class FamilyListData {
    private String name;
    private boolean isSelect;
    private boolean isHeader;
    private boolean isBottom;
    private String id;
    /**
     * No range check: any int, negative included, is stored as given.
     */
    private int level;

    public String getName() {
        return name;
    }

    public FamilyListData setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public FamilyListData setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public FamilyListData setHeader(boolean header) {
        isHeader = header;
        return this;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public FamilyListData setBottom(boolean bottom) {
        isBottom = bottom;
        return this;
    }

    public String getId() {
        return id;
    }

    public FamilyListData setId(String id) {
        this.id = id;
        return this;
    }

    public FamilyListData setLevel(int level) {
       this.level = level;
       return this;
    }

    public int getLevel() {
        return level;
    }
}
