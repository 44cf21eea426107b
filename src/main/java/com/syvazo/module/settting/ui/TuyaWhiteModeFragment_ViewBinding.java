/*
 * Connects the fragment's annotated fields to views found under the given root, and routes clicks
 * on the switch view to toChangeSwitch through a debouncing listener. unbind reverses this by
 * nulling every field and removing that click listener. A second unbind throws, because the first
 * one clears target.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.VerticalSeekBar;
import com.iget.m5.R;

public class TuyaWhiteModeFragment_ViewBinding implements Unbinder {
  private TuyaWhiteModeFragment target;

  private View btnTuyaSwitchView;

  public TuyaWhiteModeFragment_ViewBinding(final TuyaWhiteModeFragment target, View source) {
    this.target = target;

    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", VerticalSeekBar.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgBtnLeft = Utils.findRequiredViewAsType(source, R.id.img_btn_left, "field 'imgBtnLeft'", ImageView.class);
    target.textBtnSwitch = Utils.findRequiredViewAsType(source, R.id.text_btn_switch, "field 'textBtnSwitch'", LocalTextView.class);
    // Looked up once as a plain View so the same instance fills the field and is kept for removing
    // its click listener in unbind.
    View view = Utils.findRequiredView(source, R.id.btn_tuya_switch, "field 'btnTuyaSwitch' and method 'toChangeSwitch'");
    target.btnTuyaSwitch = Utils.castView(view, R.id.btn_tuya_switch, "field 'btnTuyaSwitch'", RelativeLayout.class);
    btnTuyaSwitchView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself, so a burst of
    // taps sends one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeSwitch();
      }
    });
    target.tvSeekBarPercent = Utils.findRequiredViewAsType(source, R.id.tv_seekBar_percent, "field 'tvSeekBarPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    TuyaWhiteModeFragment target = this.target;
    if (target == null) {
      // Each bind allows exactly one unbind; the fragment calls it from onDestroyView.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgUp = null;
    target.seekBar = null;
    target.imgDown = null;
    target.imgBtnLeft = null;
    target.textBtnSwitch = null;
    target.btnTuyaSwitch = null;
    target.tvSeekBarPercent = null;

    btnTuyaSwitchView.setOnClickListener(null);
    btnTuyaSwitchView = null;
  }
}
