/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the mode row, the confirm button and the back button to changeMode, toNext and toBack. All
 * lookups happen in the constructor, so a missing required id fails there rather than on first
 * use. unbind() clears the fields and listeners and works only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleStepThreeLanFragment_ViewBinding implements Unbinder {
  private BleStepThreeLanFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View apStepThreeLanModeView;
  private View apStepNextView;
  private View commonBarBackView;

  public BleStepThreeLanFragment_ViewBinding(final BleStepThreeLanFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode' and method 'changeMode'");
    target.apStepThreeLanMode = Utils.castView(view, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode'", LocalTextView.class);
    apStepThreeLanModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    target.apStepLanIpv4 = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_ipv4, "field 'apStepLanIpv4'", EditText.class);
    target.apStepLanMaskwork = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_maskwork, "field 'apStepLanMaskwork'", EditText.class);
    target.apStepLanRouter = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_router, "field 'apStepLanRouter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_exit, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a double tap on confirm does not call toNext twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.apStepLanDns = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_dns, "field 'apStepLanDns'", EditText.class);
    target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
    // The back button has no field in the fragment; only its click handler is wired.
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
    BleStepThreeLanFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.apStepThreeLanMode = null;
    target.apStepLanIpv4 = null;
    target.apStepLanMaskwork = null;
    target.apStepLanRouter = null;
    target.apStepNext = null;
    target.apStepLanDns = null;
    target.indicatorGroupView = null;

    apStepThreeLanModeView.setOnClickListener(null);
    apStepThreeLanModeView = null;
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
