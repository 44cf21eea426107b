/*
 * Fills an EventListAdapter.ViewHolder's view fields from the row view given as source.
 * Construction fails if any required id is missing or its view is of the wrong type. unbind clears
 * those fields. No listeners are set, so unbinding only nulls fields, and a second unbind throws
 * because target is already null.
 */
package com.syvazo.module.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.CircularView;
import com.iget.m5.R;

public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventListAdapter.ViewHolder target;

  public EventListAdapter$ViewHolder_ViewBinding(EventListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view found is not of the named class.
    target.mainFragmentItemAvatar = Utils.findRequiredViewAsType(source, R.id.main_framgent_listview_item_avatar, "field 'mainFragmentItemAvatar'", CircularView.class);
    target.mainFragmentItem = Utils.findRequiredViewAsType(source, R.id.main_fragment_item_layout, "field 'mainFragmentItem'", RelativeLayout.class);
    target.mainFragmentListviewItemName = Utils.findRequiredViewAsType(source, R.id.main_fragment_listview_item_name, "field 'mainFragmentListviewItemName'", TextView.class);
    target.mainFragmentListviewItemTypeText = Utils.findRequiredViewAsType(source, R.id.main_fragment_listview_item_type_text, "field 'mainFragmentListviewItemTypeText'", TextView.class);
    target.mainFragmentListviewItemTimeText = Utils.findRequiredViewAsType(source, R.id.main_fragment_listview_item_time_text, "field 'mainFragmentListviewItemTimeText'", TextView.class);
    // The status view is kept as a plain View, so the layout may use any view type under that id.
    target.mainFragmentListViewItenStatus = Utils.findRequiredView(source, R.id.main_fragment_listview_item_status, "field 'mainFragmentListViewItenStatus'");
  }

  @Override
  public void unbind() {
    EventListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mainFragmentItemAvatar = null;
    target.mainFragmentItem = null;
    target.mainFragmentListviewItemName = null;
    target.mainFragmentListviewItemTypeText = null;
    target.mainFragmentListviewItemTimeText = null;
    target.mainFragmentListViewItenStatus = null;
  }
}
