/*
 * Connects the list fragment's view fields and handlers to its layout. The constructor looks up
 * the title, list and empty label by id, routes list item clicks to toChangePlugName and back
 * clicks to toClose. unbind clears those fields and both listeners, and a second call throws
 * IllegalStateException.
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

public class SecurityPlugsListFragment_ViewBinding implements Unbinder {
  private SecurityPlugsListFragment target;

  private View securityListviewView;
  private View commonBarBackView;

  public SecurityPlugsListFragment_ViewBinding(final SecurityPlugsListFragment target,
      View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.security_listview, "field 'securityListview' and method 'toChangePlugName'");
    target.securityListview = Utils.castView(view, R.id.security_listview, "field 'securityListview'", SwipeMenuListView.class);
    securityListviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position, which counts header rows, so it indexes mData directly.
        target.toChangePlugName(p2);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    // The debouncing listener ignores repeated back clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityPlugsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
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
