/*
 * Checks how SectionedBaseAdapter turns sections into flat list rows, using three sections with 2,
 * 0 and 1 items whose views are TextViews carrying their labels. The second test puts the adapter
 * in a PinnedHeaderListView under a list header. It scrolls one pixel past that header's height
 * and back, then checks the visibility of the first section's header row.
 */
package com.syvazo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sectioned lists (event list, plugin lists): each section is its header row, then its items. */
@RunWith(RobolectricTestRunner.class)
public class SectionedBaseAdapterTest {

    /**
     * Sections of 2, 0 and 1 items give three header rows plus three item rows, 6 flat positions
     * in all; the empty section 1 still has its header.
     */
    private final int[] counts = {2, 0, 1};

    private final SectionedBaseAdapter adapter = new SectionedBaseAdapter() {
        public Object getItem(int section, int position) { return section + "." + position; }
        // An id is section*10+position, so item 2.0 has id 20, which the flat getItemId(5) has to
        // return.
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
        // Flat position 5 is item 2.0, coming after header 0, two items, header 1 and header 2.
        assertEquals(2, adapter.getSectionForPosition(5));
        assertEquals(1, adapter.getPositionInSectionForPosition(2));
        // Position 3 is the header of section 1, and a header row has no position within its
        // section, hence -1.
        assertEquals(-1, adapter.getPositionInSectionForPosition(3));
        assertEquals(20L, adapter.getItemId(5));
    }

    @Test
    public void aHeaderRowHiddenAsPinnedShowsAgainWhenTheListHeaderScrollsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinnedHeaderListView list = new PinnedHeaderListView(activity);
        list.addHeaderView(text("list header"));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the list header, so child 1 is the header row of section 0.
        View firstHeader = list.getChildAt(1);
        int scroll = list.getChildAt(0).getHeight() + 1;

        list.scrollListBy(scroll);
        assertEquals("drawn pinned instead", View.INVISIBLE, firstHeader.getVisibility());
        list.scrollListBy(-scroll);
        // After scrolling back, the child at index 1 has to be header 0 again and visible.
        assertEquals("header 0", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
    }

    private static TextView text(String s) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(s);
        return view;
    }
}
