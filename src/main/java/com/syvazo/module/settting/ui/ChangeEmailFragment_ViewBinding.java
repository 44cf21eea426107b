/*
 * Binds ChangeEmailFragment's three view fields to the inflated layout and routes taps on the back
 * bar and an empty area to its close and closeInput methods. The constructor does all the binding
 * at once and unbind undoes it. After unbind the fragment holds no views, and a second unbind
 * throws.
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

public class ChangeEmailFragment_ViewBinding implements Unbinder {
  private ChangeEmailFragment target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View commonBarBackView;

  private View emptyAreaView;

  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the layout lacks the id, and the quoted text names the field
    // or method in that error.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", LocalCustomButton.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_area, "method 'closeInput'");
    emptyAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInput();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailFragment target = this.target;
    // Clearing target first is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.etAccount = null;
    target.btnNext = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    emptyAreaView.setOnClickListener(null);
    emptyAreaView = null;
  }
}
