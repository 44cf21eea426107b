/*
 * Wires the views of an inflated IPCSosRecordListFragment layout into the fragment's fields and
 * routes taps back to the fragment's methods, using ButterKnife's helper calls. The constructor
 * looks up each view by id, casts it to the field's type, and attaches listeners that call close,
 * toItemClick or clickCurrentPlanCard on the fragment. It keeps the target and the four views that
 * carry listeners, so unbind can later null every field and detach every listener. unbind works
 * once; a second call throws because the target has already been cleared.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IPCSosRecordListView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PullToRefreshLayout;
import com.iget.m5.R;

public class IPCSosRecordListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private IPCSosRecordListFragment target;

  /**
   * Views that carry listeners are held here rather than read back from the target, because unbind
   * nulls the target's fields before it removes the listeners.
   */
  private View viewCommonBarBack;

  private View viewIpcSosRecordListview;

  private View viewLlAlertService;

  /**
   * The manage button has no matching fragment field, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewBtnManage;

  public IPCSosRecordListFragment_ViewBinding(final IPCSosRecordListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text only
    // describes this binding in that failure's message; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back does
    // not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeft = Utils.findRequiredViewAsType(source, R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    // The list needs both a typed field and an item-click listener, so it takes the find-then-cast
    // path instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ipc_sos_record_listview, "field 'ipcSosRecordListview' and method 'toItemClick'");
    target.ipcSosRecordListview = Utils.castView(view, R.id.ipc_sos_record_listview, "field 'ipcSosRecordListview'", IPCSosRecordListView.class);
    viewIpcSosRecordListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four item-click arguments (the adapter view, row view, position and row id) pass
        // through unchanged; unlike the buttons, item clicks are not debounced.
        target.toItemClick(p0, p1, p2, p3);
      }
    });
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadingIcon2 = Utils.findRequiredViewAsType(source, R.id.loading_icon_2, "field 'loadingIcon2'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.ipcSosRecordPulllayout = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_pulllayout, "field 'ipcSosRecordPulllayout'", PullToRefreshLayout.class);
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.tvVideoListHint = Utils.findRequiredViewAsType(source, R.id.tv_video_list_hint, "field 'tvVideoListHint'", LocalTextView.class);
    // Both the alert-service card and the manage button lead to clickCurrentPlanCard, so tapping
    // either one has the same effect.
    view = Utils.findRequiredView(source, R.id.layout_alert_service, "field 'llAlertService' and method 'clickCurrentPlanCard'");
    target.llAlertService = Utils.castView(view, R.id.layout_alert_service, "field 'llAlertService'", ViewGroup.class);
    viewLlAlertService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCurrentPlanCard();
      }
    });
    // This view stays a plain View: it gets no cast and no listener.
    target.llAlertServiceBeta = Utils.findRequiredView(source, R.id.layout_alert_service_beta, "field 'llAlertServiceBeta'");
    // This binding names only a method, so no fragment field receives the manage button.
    view = Utils.findRequiredView(source, R.id.btn_manage, "method 'clickCurrentPlanCard'");
    viewBtnManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCurrentPlanCard();
      }
    });
  }

  @Override
  public void unbind() {
    IPCSosRecordListFragment target = this.target;
    // The target is copied to a local first, so this.target can be reset before the fields are
    // cleared through the local reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeft = null;
    target.commonTitleBar = null;
    target.pullIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.ipcSosRecordListview = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadingIcon2 = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.ipcSosRecordPulllayout = null;
    target.listviewEmpty = null;
    target.tvVideoListHint = null;
    target.llAlertService = null;
    target.llAlertServiceBeta = null;

    // Each listener is removed before its reference is dropped, so the views no longer keep
    // anonymous listeners that capture the fragment.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    ((AdapterView<?>) viewIpcSosRecordListview).setOnItemClickListener(null);
    viewIpcSosRecordListview = null;
    viewLlAlertService.setOnClickListener(null);
    viewLlAlertService = null;
    viewBtnManage.setOnClickListener(null);
    viewBtnManage = null;
  }
}
