/*
 * Binds the door bell list fragment's views and click handlers to the target's fields, from the
 * inflated layout passed as source. The constructor looks up each required view by id and casts it
 * into the fragment, routing list item taps to toView and back-button clicks to toClose. It keeps
 * the two views that carry listeners so that unbind can detach them. unbind must be called at most
 * once: it nulls the target's fields and clears both listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.ui.RefrashSwipeListview;
import com.iget.m5.R;

public class DoorBellCapListFragment_ViewBinding implements Unbinder {
  private DoorBellCapListFragment target;

  /**
   * Holds the list view that received the item click listener, so unbind can remove that listener
   * after the target field is cleared.
   */
  private View doorbellListviewView;

  /**
   * Holds the back button view that received the click listener, kept for the same reason as the
   * list view.
   */
  private View commonBarBackView;

  /**
   * Each lookup fails with an exception if the id is missing from source, so the layout must
   * contain every bound view.
   */
  public DoorBellCapListFragment_ViewBinding(final DoorBellCapListFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The view is fetched once untyped so the same reference can be cast into the field and also
    // cast to AdapterView to attach the item listener.
    View view = Utils.findRequiredView(source, R.id.door_bell_cap_listview, "field 'doorbellListview' and method 'toView'");
    target.doorbellListview = Utils.castView(view, R.id.door_bell_cap_listview, "field 'doorbellListview'", RefrashSwipeListview.class);
    doorbellListviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row position is forwarded; the parent view, row view and row id are
        // dropped.
        target.toView(p2);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one is
    // processed, so a fast double tap calls toClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadingIcon2 = Utils.findRequiredViewAsType(source, R.id.loading_icon_2, "field 'loadingIcon2'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.doorBellPulllayout = Utils.findRequiredViewAsType(source, R.id.door_bell_pulllayout, "field 'doorBellPulllayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorBellCapListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so that any later unbind call takes the exception path
    // above.
    this.target = null;

    target.commonBarTitle = null;
    target.doorbellListview = null;
    target.listviewEmpty = null;
    target.commonBarBack = null;
    target.pullIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadingIcon2 = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.doorBellPulllayout = null;

    ((AdapterView<?>) doorbellListviewView).setOnItemClickListener(null);
    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    doorbellListviewView = null;
    // Like the list listener, this is detached so the back button can no longer call the unbound
    // fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
