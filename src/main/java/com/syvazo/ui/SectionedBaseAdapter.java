/*
 * Maps flat ListView positions onto a section and a position in that section by walking the
 * sections in order, each taking its item count plus one header row. getSectionForPosition and
 * getPositionInSectionForPosition do the walk; getItem, getItemId and getView use them to send
 * each row to the header method or to the subclass's item methods. Headers and items use separate
 * view types, so recycled views are not mixed.
 */
package com.syvazo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section is one header row followed by its items. A flat
 * position counts the headers too; subclasses answer by section and position in the section.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedSectionedHeaderAdapter {

    /**
     * Items use type 0 and headers type 1, which is why getViewTypeCount returns 2.
     */
    private static final int HEADER_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Example: sections of 2 and 3 items give (2 + 1) + (3 + 1) = 7 rows.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // Header rows have no item: null here, and -1 as their id below.
        return inSection < 0 ? null : getItem(section, inSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection < 0 ? -1 : getItemId(section, inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        if (inSection < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, inSection, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) < 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Example with sections of 2 and 3 items: section 0 covers rows 0 to 2 and section 1
        // covers rows 3 to 6, so row 4 is in section 1.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        // A position past the end maps to the last section, or to 0 when there are none.
        return Math.max(0, getSectionCount() - 1);
    }

    /**
     * The item's position in its section, or -1 for the section's header row.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // Subtracting one skips the header row: row 4 above gives 4 - 3 - 1 = 0, the first
                // item, and row 3 gives -1, the header.
                return position - start - 1;
            }
            start = end;
        }
        // A position past the end reads as a header row.
        return -1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return HEADER_VIEW_TYPE;
    }
}
