/*
 * Binds BaseToastFragment's view fields to the inflated layout by ID, failing when a view is
 * missing or has the wrong type. It also attaches a debouncing click listener to the button that
 * calls close. unbind clears the fragment's view fields and the listener, and it may run only
 * once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BaseToastFragment_ViewBinding implements Unbinder {
  private BaseToastFragment target;

  private View baseToastBtnView;

  public BaseToastFragment_ViewBinding(final BaseToastFragment target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.baseToastIcon = Utils.findRequiredViewAsType(source, R.id.base_toast_icon, "field 'baseToastIcon'", LottieAnimationView.class);
    target.baseToastContent = Utils.findRequiredViewAsType(source, R.id.base_toast_content, "field 'baseToastContent'", LocalTextView.class);
    View view;
    // The button is looked up as a plain View first, so this same view gets the listener and can
    // have it cleared in unbind.
    view = Utils.findRequiredView(source, R.id.base_toast_btn, "field 'baseToastBtn' and method 'close'");
    target.baseToastBtn = Utils.castView(view, R.id.base_toast_btn, "field 'baseToastBtn'", LocalCustomButton.class);
    baseToastBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    BaseToastFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBar = null;
    target.baseToastIcon = null;
    target.baseToastContent = null;
    target.baseToastBtn = null;

    // Removing the listener drops its reference to the fragment held through the captured target.
    baseToastBtnView.setOnClickListener(null);
    baseToastBtnView = null;
  }
}
