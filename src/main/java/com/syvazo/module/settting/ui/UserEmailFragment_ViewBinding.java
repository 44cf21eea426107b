/*
 * Binds a fragment's title, two buttons and account field from an inflated view, and routes clicks
 * on four views to the fragment's toSend, toUnbind, close and closeInput methods. The constructor
 * does every lookup and listener hookup at once, and keeps each clicked view so unbind can later
 * detach its listener. unbind may run only once: it clears the fragment's fields and all four
 * listeners, so the views no longer point back to the fragment.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class UserEmailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is also the sign that the bindings were already released.
   */
  private UserEmailFragment target;

  private View changeEmailSendView;

  private View changeEmailUnbindView;

  private View commonBarBackView;

  private View commonBackgroundView;

  /**
   * Each Utils.findRequiredView call throws if the id is absent from source, so a layout missing
   * any of these ids fails here rather than later on a null field. The quoted strings only feed
   * that error message.
   */
  public UserEmailFragment_ViewBinding(final UserEmailFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.change_email_send, "field 'changeEmailSend' and method 'toSend'");
    target.changeEmailSend = Utils.castView(view, R.id.change_email_send, "field 'changeEmailSend'", LocalCustomButton.class);
    changeEmailSendView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls toSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_unbind, "field 'changeEmailUnbind' and method 'toUnbind'");
    target.changeEmailUnbind = Utils.castView(view, R.id.change_email_unbind, "field 'changeEmailUnbind'", LocalCustomButton.class);
    changeEmailUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUnbind();
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_background, "method 'closeInput'");
    commonBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInput();
      }
    });
  }

  @Override
  public void unbind() {
    UserEmailFragment target = this.target;
    // Without this guard, a second unbind would call setOnClickListener on view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.changeEmailSend = null;
    target.changeEmailUnbind = null;
    target.etAccount = null;

    changeEmailSendView.setOnClickListener(null);
    changeEmailSendView = null;
    changeEmailUnbindView.setOnClickListener(null);
    changeEmailUnbindView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBackgroundView.setOnClickListener(null);
    commonBackgroundView = null;
  }
}
