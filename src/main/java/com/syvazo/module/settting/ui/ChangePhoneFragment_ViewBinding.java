/*
 * Binds ChangePhoneFragment's annotated fields to views in its inflated layout, and routes taps on
 * the back and background views to close and closeInput. The fragment keeps this object as its
 * Unbinder, and unbind undoes every field assignment and listener.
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

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ChangePhoneFragment target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View commonBarBackView;

  private View commonBackgroundView;

  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", LocalCustomButton.class);
    target.llInputPhone = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'llInputPhone'", LinearLayout.class);
    target.tvPhoneZone = Utils.findRequiredViewAsType(source, R.id.tv_phone_zone, "field 'tvPhoneZone'", TextView.class);
    target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    // A debounced listener, so a quick burst of taps on back does not call close repeatedly.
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
    ChangePhoneFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.commonBarTitle = null;
    target.btnNext = null;
    target.llInputPhone = null;
    target.tvPhoneZone = null;
    target.vPhoneLine = null;
    target.etAccount = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBackgroundView.setOnClickListener(null);
    commonBackgroundView = null;
  }
}
