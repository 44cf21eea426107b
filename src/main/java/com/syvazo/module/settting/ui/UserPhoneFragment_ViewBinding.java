/*
 * Wires a UserPhoneFragment's views and click handlers to it through ButterKnife, then releases
 * them. The constructor looks up each required view in the source hierarchy, stores it in the
 * fragment's fields, and attaches a click listener that forwards to one of the fragment's methods:
 * toSend, toUnbind, close or closeInput. It also keeps its own reference to each clicked view so
 * that unbind can detach those listeners later. unbind may run only once per binding, and
 * afterwards the fragment's view fields are null.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class UserPhoneFragment_ViewBinding implements Unbinder {
  private UserPhoneFragment target;

  private View view7f090385;

  private View view7f090388;

  private View view7f090198;

  private View view7f0900bf;

  /**
   * Utils.findRequiredView and castView throw if a view id is missing from source or has the wrong
   * type, so the layout must contain every id used here. The quoted descriptions only appear in
   * those error messages.
   */
  public UserPhoneFragment_ViewBinding(final UserPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone_send, "field 'changePhoneSend' and method 'toSend'");
    target.changePhoneSend = Utils.castView(view, R.id.change_phone_send, "field 'changePhoneSend'", LocalCustomButton.class);
    // Listener-only views are kept in these fields because the fragment holds no reference to
    // them, and unbind needs them to clear the listeners.
    view7f090385 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls toSend only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_unbind, "field 'changePhoneUnbind' and method 'toUnbind'");
    target.changePhoneUnbind = Utils.castView(view, R.id.change_phone_unbind, "field 'changePhoneUnbind'", LocalCustomButton.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUnbind();
      }
    });
    target.llInputPhone = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'llInputPhone'", LinearLayout.class);
    target.tvPhoneZone = Utils.findRequiredViewAsType(source, R.id.tv_phone_zone, "field 'tvPhoneZone'", TextView.class);
    target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // The back bar and the background are bound to methods only, so the fragment gets no field for
    // them; the local fields are the only handle on these views.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_background, "method 'closeInput'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInput();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneFragment target = this.target;
    // Reaching here a second time means target was already nulled, so a repeated unbind fails
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.changePhoneSend = null;
    target.changePhoneUnbind = null;
    target.llInputPhone = null;
    target.tvPhoneZone = null;
    target.vPhoneLine = null;
    target.etAccount = null;

    // Each anonymous listener captured the fragment, so clearing the listeners stops the views
    // from keeping the fragment reachable after unbind.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
