/*
 * Connects the views of an inflated layout to the fields of a PasswordSettingFragment and routes
 * three clicks. The set-password row calls toSetPassword, the change row calls toChangePasssword,
 * and the back button calls close. Every clickable view is kept in a field so that unbind can
 * remove its listener. unbind then clears the fragment's fields and can run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class PasswordSettingFragment_ViewBinding implements Unbinder {
  private PasswordSettingFragment target;

  private View passwordSetPassView;

  private View passwordSetPassChangeView;

  public PasswordSettingFragment_ViewBinding(final PasswordSettingFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    // The set-password row is both a bound field and a click source, so it is found once and then
    // cast to LocalTextView.
    view = Utils.findRequiredView(source, R.id.password_set_pass, "field 'passwordSetPass' and method 'toSetPassword'");
    target.passwordSetPass = Utils.castView(view, R.id.password_set_pass, "field 'passwordSetPass'", LocalTextView.class);
    passwordSetPassView = view;
    // Debounced, so a quick double tap does not open two verification screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_set_pass_change, "field 'passwordSetPassChange' and method 'toChangePasssword'");
    target.passwordSetPassChange = Utils.castView(view, R.id.password_set_pass_change, "field 'passwordSetPassChange'", LocalTextView.class);
    passwordSetPassChangeView = view;
    // This listener also fires the click when the row is disabled, since setEnabled(false) in
    // initData blocks normal clicks on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePasssword();
      }
    });
    target.passwordHint = Utils.findRequiredViewAsType(source, R.id.password_hint, "field 'passwordHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSettingFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.passwordSetPass = null;
    target.passwordSetPassChange = null;
    target.passwordHint = null;

    // Listeners are removed so that the detached views no longer call into the fragment.
    passwordSetPassView.setOnClickListener(null);
    passwordSetPassView = null;
    passwordSetPassChangeView.setOnClickListener(null);
    passwordSetPassChangeView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View commonBarBackView;
}
