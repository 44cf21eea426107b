/*
 * Connects AppPasswordFragment's fields to views in its layout by id and routes back-arrow clicks
 * to close. Each lookup fails if its view is missing, and the typed lookups also fail on the wrong
 * class; the six placeholders are bound as plain View. The back arrow has no field, so it is held
 * here only to detach its listener in unbind. unbind nulls every field and throws if called a
 * second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class AppPasswordFragment_ViewBinding implements Unbinder {
  private AppPasswordFragment target;

  private View commonBarBackView;

  public AppPasswordFragment_ViewBinding(final AppPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.appPasswordInput = Utils.findRequiredViewAsType(source, R.id.app_password_input, "field 'appPasswordInput'", GridPasswordView.class);
    target.appPasswordOne = Utils.findRequiredView(source, R.id.app_password_one, "field 'appPasswordOne'");
    target.appPasswordTwo = Utils.findRequiredView(source, R.id.app_password_two, "field 'appPasswordTwo'");
    target.appPasswordThree = Utils.findRequiredView(source, R.id.app_password_three, "field 'appPasswordThree'");
    target.appPasswordFour = Utils.findRequiredView(source, R.id.app_password_four, "field 'appPasswordFour'");
    target.appPasswordFive = Utils.findRequiredView(source, R.id.app_password_five, "field 'appPasswordFive'");
    target.appPasswordSix = Utils.findRequiredView(source, R.id.app_password_six, "field 'appPasswordSix'");
    target.appPasswordTitle = Utils.findRequiredViewAsType(source, R.id.app_password_title, "field 'appPasswordTitle'", LocalTextView.class);
    // The back arrow is looked up only for its click; no fragment field receives it.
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
    AppPasswordFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.appPasswordInput = null;
    target.appPasswordOne = null;
    target.appPasswordTwo = null;
    target.appPasswordThree = null;
    target.appPasswordFour = null;
    target.appPasswordFive = null;
    target.appPasswordSix = null;
    target.appPasswordTitle = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
