/*
 * Connects a VerificationFragment's fields and click handlers to the views in its layout, then
 * undoes that on unbind. The constructor finds each required view, casts it, and assigns it to the
 * matching fragment field. Clickable views get a debouncing listener that calls
 * toPhoneVerification, toEmailVerification or close. The clickable views are also held here so
 * unbind can clear their listeners and drop the captured fragment.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class VerificationFragment_ViewBinding implements Unbinder {
  private VerificationFragment target;

  private View view7f0902df;

  private View view7f0902e0;

  private View view7f0902e1;

  private View view7f090198;

  /**
   * Construction fails with an exception if any id is absent from source or has an unexpected
   * type, so every view below must exist in verification_layout.
   */
  public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.verification_icon, "field 'verificationIcon'", ImageView.class);
    target.verificationContent = Utils.findRequiredViewAsType(source, R.id.verification_content, "field 'verificationContent'", LocalTextView.class);
    // This view becomes the verificationPhone field and is also a click target, so one lookup
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.verification_phone, "field 'verificationPhone' and method 'toPhoneVerification'");
    target.verificationPhone = Utils.castView(view, R.id.verification_phone, "field 'verificationPhone'", LocalCustomButton.class);
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhoneVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_email, "field 'verificationEmail' and method 'toEmailVerification'");
    target.verificationEmail = Utils.castView(view, R.id.verification_email, "field 'verificationEmail'", LocalCustomButton.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEmailVerification();
      }
    });
    // The cancel button and the back bar (at common_bar_back) each get their own listener, and
    // both call close.
    view = Utils.findRequiredView(source, R.id.verification_cancel, "field 'verificationCancel' and method 'close'");
    target.verificationCancel = Utils.castView(view, R.id.verification_cancel, "field 'verificationCancel'", LocalCustomButton.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.verificationIcon = null;
    target.verificationContent = null;
    target.verificationPhone = null;
    target.verificationEmail = null;
    target.verificationCancel = null;

    // The listeners hold the final target parameter, so they must be removed to stop the views
    // from referencing the fragment.
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
