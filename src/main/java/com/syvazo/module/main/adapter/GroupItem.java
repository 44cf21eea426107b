/*
 * Holds a title and a selection flag; both setters return this, so calls can be chained, as in new
 * GroupItem().setTitle(t).setSelect(true).
 */
package com.syvazo.module.main.adapter;

public class GroupItem {
    private String title;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public GroupItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public GroupItem setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
