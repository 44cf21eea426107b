/*
 * Binds HeartBitPlugsListFragment's title, list and empty-view fields, and wires list item clicks
 * to toChangePlugName and back-button clicks to toClose. unbind nulls the fields and removes both
 * listeners, so the views no longer call into the fragment.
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

public class HeartBitPlugsListFragment_ViewBinding implements Unbinder {
  private HeartBitPlugsListFragment target;

  /**
   * Kept so that unbind can remove the item click listener after the field is nulled.
   */
  private View securityListviewView;

  private View commonBarBackView;

  public HeartBitPlugsListFragment_ViewBinding(final HeartBitPlugsListFragment target,
      View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    // The list view serves both as a field and as the source of item clicks, so it is found once
    // and then cast to SwipeMenuListView.
    target.securityListview = Utils.castView(view = Utils.findRequiredView(source, R.id.security_listview, "field 'securityListview' and method 'toChangePlugName'"), R.id.security_listview, "field 'securityListview'", SwipeMenuListView.class);
    securityListviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded. The view and row id are dropped.
        target.toChangePlugName(p2);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    // The back button has no field and is looked up only to attach toClose.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after a handled one, so
    // toClose is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    HeartBitPlugsListFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.securityListview = null;
    target.listviewEmpty = null;

    ((AdapterView<?>) securityListviewView).setOnItemClickListener(null);
    securityListviewView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
