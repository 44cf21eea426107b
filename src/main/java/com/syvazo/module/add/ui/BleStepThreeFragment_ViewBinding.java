/*
 * Connects the fragment's annotated fields and handlers to views in its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * attaches click listeners to the LAN, 4G and back views and an item listener to the Wi-Fi list.
 * unbind reverses this by nulling the fields and detaching the listeners; it can run only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleStepThreeFragment_ViewBinding implements Unbinder {
  private BleStepThreeFragment target;

  /**
   * Views that received listeners are kept here, so unbind can detach them after the target's
   * fields are nulled.
   */
  private View apStepThreeLanView;
  private View apStepThreeWifiView;
  private View apStepThree4GView;
  private View commonBarBackView;

  /**
   * Each lookup fails with an exception carrying the quoted field or method description if the id
   * is absent or the view has another type.
   */
  public BleStepThreeFragment_ViewBinding(final BleStepThreeFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan, "field 'apStepThreeLan' and method 'toChooseLan'");
    target.apStepThreeLan = Utils.castView(view, R.id.ap_step_three_lan, "field 'apStepThreeLan'", LocalTextView.class);
    apStepThreeLanView = view;
    // Debounced listeners ignore a second click that arrives before the first is handled, so a
    // double tap does not push two next-step fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseLan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_three_wifi, "field 'apStepThreeWifi' and method 'toSetWifiPassword'");
    target.apStepThreeWifi = Utils.castView(view, R.id.ap_step_three_wifi, "field 'apStepThreeWifi'", InnerListview.class);
    apStepThreeWifiView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.toSetWifiPassword(p2);
      }
    });
    target.apStepThreeLanHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_lan_hint, "field 'apStepThreeLanHint'", LocalTextView.class);
    target.apStepThreeWifiHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_wifi_hint, "field 'apStepThreeWifiHint'", LocalTextView.class);
    target.apStepWifiRefresh = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_refresh, "field 'apStepWifiRefresh'", ImageView.class);
    target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
    target.apStepThree4GHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_4g_hint, "field 'apStepThree4GHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_three_4g, "field 'apStepThree4G' and method 'toChoose4G'");
    target.apStepThree4G = Utils.castView(view, R.id.ap_step_three_4g, "field 'apStepThree4G'", LocalTextView.class);
    apStepThree4GView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChoose4G();
      }
    });
    target.pb4gLoading = Utils.findRequiredViewAsType(source, R.id.pb_4g_loading, "field 'pb4gLoading'", ProgressBar.class);
    // The back button has only a handler and no field, so its view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toBack'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    BleStepThreeFragment target = this.target;
    // target also serves as the bound flag. It is nulled first, so a second unbind throws instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.apStepThreeLan = null;
    target.apStepThreeWifi = null;
    target.apStepThreeLanHint = null;
    target.apStepThreeWifiHint = null;
    target.apStepWifiRefresh = null;
    target.indicatorGroupView = null;
    target.apStepThree4GHint = null;
    target.apStepThree4G = null;
    target.pb4gLoading = null;

    // Removing the listeners stops the views from holding the fragment through their handlers.
    apStepThreeLanView.setOnClickListener(null);
    apStepThreeLanView = null;
    ((AdapterView<?>) apStepThreeWifiView).setOnItemClickListener(null);
    apStepThreeWifiView = null;
    apStepThree4GView.setOnClickListener(null);
    apStepThree4GView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
