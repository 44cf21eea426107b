package com.syvazo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sectioned lists (event list, plugin lists): each section is its header row, then its items. */
@RunWith(RobolectricTestRunner.class)
public class SectionedBaseAdapterTest {

    private final int[] counts = {2, 0, 1};

    private final SectionedBaseAdapter adapter = new SectionedBaseAdapter() {
        public Object getItem(int section, int position) { return section + "." + position; }
        public long getItemId(int section, int position) { return section * 10 + position; }
        public int getSectionCount() { return counts.length; }
        public int getCountForSection(int section) { return counts[section]; }
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            return text("item " + getItem(section, position));
        }
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            return text("header " + section);
        }
    };

    @Test
    public void flatPositionsCountTheHeaders() {
        assertEquals(6, adapter.getCount());
        String[] rows = {"header 0", "item 0.0", "item 0.1", "header 1", "header 2", "item 2.0"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        assertEquals(2, adapter.getSectionForPosition(5));
        assertEquals(1, adapter.getPositionInSectionForPosition(2));
        assertEquals(-1, adapter.getPositionInSectionForPosition(3));
        assertEquals(20L, adapter.getItemId(5));
    }

    private static TextView text(String s) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(s);
        return view;
    }
}
