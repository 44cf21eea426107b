/*
 * Connects a DoorSensorListFragment to its inflated layout. The constructor looks up the title,
 * the swipe-menu list and the empty-state text by id and stores them in the fragment's fields. It
 * also routes list item clicks and the back control to fragment methods. unbind reverses all of
 * this once, nulling the fragment's fields and detaching both listeners, and a second call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class DoorSensorListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private DoorSensorListFragment target;

    /**
     * Kept only so unbind can detach the item click listener set on the list.
     */
    private View securityListviewView;

    private View commonBarBackView;

    public DoorSensorListFragment_ViewBinding(final DoorSensorListFragment target, View source) {
        this.target = target;

        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        View view;
        // findRequiredView throws when the id is missing from source, so a layout without the list
        // fails here at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.security_listview, "field 'securityListview' and method 'toChangePlugName'");
        target.securityListview = Utils.castView(view, R.id.security_listview, "field 'securityListview'", SwipeMenuListView.class);
        securityListviewView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the clicked position is passed on; the parent, row view and row id are
                // dropped. A tap on the third row calls toChangePlugName(2).
                target.toChangePlugName(p2);
            }
        });
        target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
        commonBarBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls toClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
    }

    @Override
    public void unbind() {
        DoorSensorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields so any further unbind call fails the check above.
        this.target = null;

        target.commonBarTitle = null;
        target.securityListview = null;
        target.listviewEmpty = null;

        ((AdapterView<?>)securityListviewView).setOnItemClickListener(null);
        securityListviewView = null;

        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
