/*
 * Connects a TimePicker to its layout. The constructor assigns the title, the single wheel and the
 * save button to the fragment's fields. It routes save and back clicks to toSave and toClose
 * through debouncing listeners. unbind clears the three fields and both listeners, and throws if
 * called twice.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;
import com.iget.m5.R;

public class TimePicker_ViewBinding implements Unbinder {
  private TimePicker target;

  private View timerPickerSaveView;

  private View commonBarBackView;

  public TimePicker_ViewBinding(final TimePicker target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.timerPicker = Utils.findRequiredViewAsType(source, R.id.timer_picker, "field 'timerPicker'", WheelView.class);
    View view;
    // Looked up once and then cast, because the same view serves as the timerPickerSave field and
    // as the toSave click target; a missing id or wrong type throws.
    view = Utils.findRequiredView(source, R.id.timer_picker_save, "field 'timerPickerSave' and method 'toSave'");
    target.timerPickerSave = Utils.castView(view, R.id.timer_picker_save, "field 'timerPickerSave'", LocalCustomButton.class);
    timerPickerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
  }

  /**
   * The back view has no fragment field, so only its listener is cleared here.
   */
  @Override
  public void unbind() {
    TimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.timerPicker = null;
    target.timerPickerSave = null;

    timerPickerSaveView.setOnClickListener(null);
    timerPickerSaveView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
