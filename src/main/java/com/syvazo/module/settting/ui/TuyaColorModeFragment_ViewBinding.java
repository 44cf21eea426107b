/*
 * Binds the fragment's six view fields from the inflated layout and routes clicks on the switch
 * button to toChangeSwitch; unbind releases both.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.ColorWheelView;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaColorModeFragment_ViewBinding implements Unbinder {
  private TuyaColorModeFragment target;

  private View btnTuyaSwitchView;

  /**
   * Each lookup throws an exception naming the field if the id is absent from the layout or the
   * view has the wrong type.
   */
  public TuyaColorModeFragment_ViewBinding(final TuyaColorModeFragment target, View source) {
    this.target = target;

    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorWheelView.class);
    target.tvSeekBarPercent = Utils.findRequiredViewAsType(source, R.id.tv_seekBar_percent, "field 'tvSeekBarPercent'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.imgBtnLeft = Utils.findRequiredViewAsType(source, R.id.img_btn_left, "field 'imgBtnLeft'", ImageView.class);
    target.textBtnSwitch = Utils.findRequiredViewAsType(source, R.id.text_btn_switch, "field 'textBtnSwitch'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tuya_switch, "field 'btnTuyaSwitch' and method 'toChangeSwitch'");
    target.btnTuyaSwitch = Utils.castView(view, R.id.btn_tuya_switch, "field 'btnTuyaSwitch'", RelativeLayout.class);
    btnTuyaSwitchView = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a fast
    // double tap sends a single toggle command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    TuyaColorModeFragment target = this.target;
    // A second unbind throws; the first call clears the target and every view field so the
    // fragment's views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPickerView = null;
    target.tvSeekBarPercent = null;
    target.seekBar = null;
    target.imgBtnLeft = null;
    target.textBtnSwitch = null;
    target.btnTuyaSwitch = null;

    // The click listener is removed as well, because it holds a reference to the fragment.
    btnTuyaSwitchView.setOnClickListener(null);
    btnTuyaSwitchView = null;
  }
}
