/*
 * Binds the fragment's views and click handlers in the form ButterKnife expects, and clears them
 * again. The constructor looks up each required view in the inflated layout, assigns it to the
 * fragment's fields, and attaches debouncing click listeners that call toShowNextPassword,
 * toShowConfirmPassword, toNext and toBack. unbind nulls those fields and detaches the listeners,
 * after which the fragment's view fields are null.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleStepThreeWifiPassFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind turns a second call into an
   * IllegalStateException.
   */
  private BleStepThreeWifiPassFragment target;

  private View viewPasswordIcon;

  private View viewPasswordConfirmIcon;

  private View viewNext;

  /**
   * The back button has no field on the fragment, so this reference is the only way to clear its
   * listener in unbind.
   */
  private View viewBarBack;

  public BleStepThreeWifiPassFragment_ViewBinding(final BleStepThreeWifiPassFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    target.apStepWifiPassName = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_name, "field 'apStepWifiPassName'", EditText.class);
    target.apStepWifiPassPassword = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password, "field 'apStepWifiPassPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon' and method 'toShowNextPassword'");
    target.apStepWifiPassPasswordIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon'", ImageView.class);
    viewPasswordIcon = view;
    // DebouncingOnClickListener ignores a second click that comes in quick succession, so a double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowNextPassword();
      }
    });
    target.apStepWifiPassPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password_confirm, "field 'apStepWifiPassPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon' and method 'toShowConfirmPassword'");
    target.apStepWifiPassPasswordConfirmIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon'", ImageView.class);
    viewPasswordConfirmIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowConfirmPassword();
      }
    });
    // The confirm button's listener calls toNext. toNext still checks the binder and the
    // passwords, because this click is wired regardless of the button's state.
    view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_exit, "field 'apStepNext'", LocalCustomButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
    target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toBack'");
    viewBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    BleStepThreeWifiPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.apStepWifiPassName = null;
    target.apStepWifiPassPassword = null;
    target.apStepWifiPassPasswordIcon = null;
    target.apStepWifiPassPasswordConfirm = null;
    target.apStepWifiPassPasswordConfirmIcon = null;
    target.apStepNext = null;
    target.wifiRemember = null;
    target.indicatorGroupView = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment held by
    // these views.
    viewPasswordIcon.setOnClickListener(null);
    viewPasswordIcon = null;
    viewPasswordConfirmIcon.setOnClickListener(null);
    viewPasswordConfirmIcon = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
  }
}
