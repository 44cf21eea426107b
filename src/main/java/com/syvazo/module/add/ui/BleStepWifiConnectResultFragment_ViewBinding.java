/*
 * Assigns BleStepWifiConnectResultFragment's annotated fields from views found in an inflated
 * layout. It also wires the three buttons to toRetry, toResetNetWork and toExit through debounced
 * click listeners. The fragment's ButterKnife.bind call creates one instance. unbind later nulls
 * every view field and removes the listeners, and it can run only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleStepWifiConnectResultFragment_ViewBinding implements Unbinder {
  private BleStepWifiConnectResultFragment target;

  /**
   * The three click-wired views are kept so unbind can remove their listeners.
   */
  private View retryView;

  private View selectOtherView;

  private View exitView;

  public BleStepWifiConnectResultFragment_ViewBinding(
      final BleStepWifiConnectResultFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type throws, and the
    // message names the field.
    target.apStepWifiConnectResult = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result, "field 'apStepWifiConnectResult'", LocalTextView.class);
    target.apStepWifiConnectResultHint1 = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_hint_1, "field 'apStepWifiConnectResultHint1'", LocalTextView.class);
    target.apStepWifiConnectResultName = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_name, "field 'apStepWifiConnectResultName'", LocalTextView.class);
    target.apStepWifiConnectResultCode = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_code, "field 'apStepWifiConnectResultCode'", LocalTextView.class);
    // The retry view is found once, then used both as the cast field value and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.ap_step_retry, "field 'apStepRetry' and method 'toRetry'");
    target.apStepRetry = Utils.castView(view, R.id.ap_step_retry, "field 'apStepRetry'", LocalCustomButton.class);
    retryView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs toRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_select_other, "field 'apStepSelectOther' and method 'toResetNetWork'");
    target.apStepSelectOther = Utils.castView(view, R.id.ap_step_select_other, "field 'apStepSelectOther'", LocalCustomButton.class);
    selectOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toResetNetWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepExit' and method 'toExit'");
    target.apStepExit = Utils.castView(view, R.id.ap_step_exit, "field 'apStepExit'", LocalCustomButton.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toExit();
      }
    });
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
  }

  @Override
  public void unbind() {
    BleStepWifiConnectResultFragment target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepWifiConnectResult = null;
    target.apStepWifiConnectResultHint1 = null;
    target.apStepWifiConnectResultName = null;
    target.apStepWifiConnectResultCode = null;
    target.apStepRetry = null;
    target.apStepSelectOther = null;
    target.apStepExit = null;
    target.apStepThreeIcon = null;
    target.indicatorGroupView = null;

    // Clearing the listeners stops the views from referencing the fragment through their click
    // handlers.
    retryView.setOnClickListener(null);
    retryView = null;
    selectOtherView.setOnClickListener(null);
    selectOtherView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
