/*
 * Wires the fragment's bound views and click handlers: the constructor looks up each view in the
 * inflated root, stores it in the fragment's fields and attaches debounced click listeners, and
 * unbind undoes all of it. Reset goes to toSave, Confirm to toConfirm, and both Cancel and the
 * bar's back view go to toClose.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; common_bar_back has no matching
   * field on the fragment.
   */
  private View viewCommonBarBack;

  private View viewResetPasswordReset;

  private View viewResetPasswordConfirm;

  private View viewResetPasswordCancel;

  /**
   * Every lookup is required: a view missing from source makes the ButterKnife Utils call throw,
   * and the quoted description names the field or method in that error.
   */
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.resetPasswordHint = Utils.findRequiredViewAsType(source, R.id.reset_password_hint, "field 'resetPasswordHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.reset_password_reset, "field 'resetPasswordReset' and method 'toSave'");
    target.resetPasswordReset = Utils.castView(view, R.id.reset_password_reset, "field 'resetPasswordReset'", LocalCustomButton.class);
    viewResetPasswordReset = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap calls toSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_cancel, "field 'resetPasswordCancel' and method 'toClose'");
    target.resetPasswordCancel = Utils.castView(view, R.id.reset_password_cancel, "field 'resetPasswordCancel'", LocalCustomButton.class);
    viewResetPasswordCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.resetPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_input_layout, "field 'resetPasswordInputLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_password_confirm, "field 'resetPasswordConfirm' and method 'toConfirm'");
    target.resetPasswordConfirm = Utils.castView(view, R.id.reset_password_confirm, "field 'resetPasswordConfirm'", LocalTextView.class);
    viewResetPasswordConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConfirm();
      }
    });
    target.resetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.reset_password_title, "field 'resetPasswordTitle'", LocalTextView.class);
    target.resetPasswordInput = Utils.findRequiredViewAsType(source, R.id.reset_password_input, "field 'resetPasswordInput'", GridPasswordView.class);
    // The back view is bound only for its click; Cancel above calls the same toClose.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second unbind throws; target is cleared first, so the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree.
    target.commonBarTitle = null;
    target.resetPasswordHint = null;
    target.resetPasswordReset = null;
    target.resetPasswordCancel = null;
    target.resetPasswordInputLayout = null;
    target.resetPasswordConfirm = null;
    target.resetPasswordTitle = null;
    target.resetPasswordInput = null;

    // Listeners are detached before the stored views are released, so the views no longer hold the
    // fragment through the anonymous listeners that capture it.
    viewResetPasswordReset.setOnClickListener(null);
    viewResetPasswordReset = null;
    viewResetPasswordCancel.setOnClickListener(null);
    viewResetPasswordCancel = null;
    viewResetPasswordConfirm.setOnClickListener(null);
    viewResetPasswordConfirm = null;
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
