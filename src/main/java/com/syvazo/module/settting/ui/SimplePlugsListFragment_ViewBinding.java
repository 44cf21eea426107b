/*
 * Binds SimplePlugsListFragment's title, swipe list, empty-state text and bottom-bar views, and
 * routes three inputs to its methods. A list item tap calls toChangePlugName with the row
 * position, the bottom button calls toCustomRemote, and the back button calls toClose. unbind
 * nulls the fields and removes all three listeners; a second call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SimplePlugsListFragment_ViewBinding implements Unbinder {
  private SimplePlugsListFragment target;

  private View smartPlugsListView;
  private View smartListBottomBtnView;
  private View commonBarBackView;

  @UiThread
  public SimplePlugsListFragment_ViewBinding(final SimplePlugsListFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.smart_plugs_list, "field 'smartPlugsList' and method 'toChangePlugName'");
    target.smartPlugsList = Utils.castView(view, R.id.smart_plugs_list, "field 'smartPlugsList'", SwipeMenuListView.class);
    // The view is kept as a plain View, so both here and in unbind it is cast to AdapterView to
    // reach setOnItemClickListener; the layout view must be an AdapterView or the cast fails.
    smartPlugsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the clicked view and the row id are ignored.
        target.toChangePlugName(p2);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.smartListBottomLeftIcon = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_left_icon, "field 'smartListBottomLeftIcon'", ImageView.class);
    target.smartListBottomText = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_text, "field 'smartListBottomText'", LocalTextView.class);
    target.smartListBottomLine = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_line, "field 'smartListBottomLine'", ImageView.class);
    target.smartListBottomGoto = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_goto, "field 'smartListBottomGoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.smart_list_bottom_btn, "field 'smartListBottomBtn' and method 'toCustomRemote'");
    target.smartListBottomBtn = Utils.castView(view, R.id.smart_list_bottom_btn, "field 'smartListBottomBtn'", RelativeLayout.class);
    smartListBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCustomRemote();
      }
    });
    // The back button has no field, only a listener, and commonBarBackView is the reference unbind
    // uses to clear it.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePlugsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw before it touches the
    // already-cleared fields.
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
    // The item listener is cleared through the same cast used to set it, before the reference is
    // dropped.
    smartPlugsListView = null;
    smartListBottomBtnView.setOnClickListener(null);
    smartListBottomBtnView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
