/*
 * Maps list positions to sections and supplies section header views and their view types, so
 * headers can be pinned.
 */
package com.syvazo.ui;

import android.view.View;
import android.view.ViewGroup;

public interface PinnedSectionedHeaderAdapter {

    int getCount();

    boolean isSectionHeader(int position);

    View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    int getSectionHeaderViewType(int section);

    int getSectionForPosition(int position);

}
