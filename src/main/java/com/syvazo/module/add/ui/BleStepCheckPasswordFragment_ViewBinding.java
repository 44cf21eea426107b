/*
 * Wires the fragment's annotated fields to views in the inflated layout and routes clicks on the
 * Next and back views to toSetPassword and clickBack. The fragment gets an instance from
 * ButterKnife.bind and calls unbind in onDestroyView, which reverses all of it.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class BleStepCheckPasswordFragment_ViewBinding implements Unbinder {
  private BleStepCheckPasswordFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View apStepNextView;
  private View commonBarBackView;

  public BleStepCheckPasswordFragment_ViewBinding(final BleStepCheckPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the layout lacks the view
    // or it has another type.
    target.apStepDevicePasswordTitle = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password_title, "field 'apStepDevicePasswordTitle'", LocalTextView.class);
    target.apStepDevicePassword = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password, "field 'apStepDevicePassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepNext' and method 'toSetPassword'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_exit, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // processed on the main thread, so a double tap does not send the password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'clickBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.apStepDeivcePasswordLayout = Utils.findRequiredViewAsType(source, R.id.ap_step_deivce_password_layout, "field 'apStepDeivcePasswordLayout'", RelativeLayout.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
  }

  @Override
  public void unbind() {
    BleStepCheckPasswordFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepDevicePasswordTitle = null;
    target.apStepDevicePassword = null;
    target.apStepNext = null;
    target.commonBarBack = null;
    target.apStepDeivcePasswordLayout = null;
    target.loadingIcon = null;
    target.indicatorGroupView = null;

    // Removing the listeners drops the views' references back to the fragment.
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
