/*
 * Binds a BleHelpDialog's views by id into its fields and routes taps on the OK button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * works only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleHelpDialog_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which makes a second call throw.
   */
  private BleHelpDialog target;

  private View btnOkView;

  public BleHelpDialog_ViewBinding(final BleHelpDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", LocalTextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", LocalTextView.class);
    // One lookup of btn_ok feeds both the btnOk field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", LocalCustomButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bleDialogLayout = Utils.findRequiredViewAsType(source, R.id.ble_dialog_layout, "field 'bleDialogLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BleHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.hint = null;
    target.btnOk = null;
    target.bleDialogLayout = null;

    // The listener captures the dialog, so it is removed as well as the field being cleared.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
