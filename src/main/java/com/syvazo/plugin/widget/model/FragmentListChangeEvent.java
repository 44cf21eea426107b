package com.syvazo.plugin.widget.model;

/**
 * Posted when the widget's fragment stack grows (true) or shrinks (false).
 */
public class FragmentListChangeEvent {
    private final boolean isAdd;

    public FragmentListChangeEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
