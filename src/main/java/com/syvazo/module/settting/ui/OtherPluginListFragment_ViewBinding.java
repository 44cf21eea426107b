/*
 * Connects the views of an inflated layout to the fields of an OtherPluginListFragment and routes
 * its events. A list item tap calls toChangePlugName with the tapped position, and a back-button
 * click calls toClose. The two views that get listeners are kept in fields so that unbind can
 * detach them and clear every bound field. unbind can run only once per binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class OtherPluginListFragment_ViewBinding implements Unbinder {
  private OtherPluginListFragment target;

  /**
   * Kept so that unbind can remove the item-click listener from this view.
   */
  private View smartPlugsListView;

  public OtherPluginListFragment_ViewBinding(final OtherPluginListFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    // A required lookup, so a layout without this id fails here instead of returning null.
    view = Utils.findRequiredView(source, R.id.smart_plugs_list, "field 'smartPlugsList' and method 'toChangePlugName'");
    target.smartPlugsList = Utils.castView(view, R.id.smart_plugs_list, "field 'smartPlugsList'", SwipeMenuListView.class);
    smartPlugsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position, which toChangePlugName uses as an index into mData.
        target.toChangePlugName(p2);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.smartListBottomLeftIcon = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_left_icon, "field 'smartListBottomLeftIcon'", ImageView.class);
    target.smartListBottomText = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_text, "field 'smartListBottomText'", LocalTextView.class);
    target.smartListBottomLine = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_line, "field 'smartListBottomLine'", ImageView.class);
    target.smartListBottomGoto = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_goto, "field 'smartListBottomGoto'", ImageView.class);
    target.smartListBottomBtn = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_btn, "field 'smartListBottomBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    // The debouncing listener drops clicks that come too quickly after one another, so one tap
    // does not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    OtherPluginListFragment target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.smartPlugsList = null;
    target.listviewEmpty = null;
    target.smartListBottomLeftIcon = null;
    target.smartListBottomText = null;
    target.smartListBottomLine = null;
    target.smartListBottomGoto = null;
    target.smartListBottomBtn = null;

    ((AdapterView<?>) smartPlugsListView).setOnItemClickListener(null);
    smartPlugsListView = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View commonBarBackView;
}
