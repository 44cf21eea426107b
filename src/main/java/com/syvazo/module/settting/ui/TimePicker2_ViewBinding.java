/*
 * Connects a TimePicker2 to its inflated layout. The constructor looks up each view by id in
 * source and assigns it to the fragment's package-private fields. It also routes clicks on the
 * save and back views to toSave and toClose. unbind undoes this by nulling those fields and
 * removing the two listeners, and a second unbind throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;
import com.iget.m5.R;

public class TimePicker2_ViewBinding implements Unbinder {
  private TimePicker2 target;

  /**
   * Kept so unbind can detach the click listeners; the back view has no field on the fragment.
   */
  private View timerPickerSaveView;

  private View commonBarBackView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or the type differs,
   * and the message names the field or method. The save view is both a field and a click target,
   * so it is looked up once, cast, and then reused for the listener.
   */
  public TimePicker2_ViewBinding(final TimePicker2 target, View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.timer_picker_save, "field 'timerPickerSave' and method 'toSave'");
    target.timerPickerSave = Utils.castView(view, R.id.timer_picker_save, "field 'timerPickerSave'", LocalCustomButton.class);
    timerPickerSaveView = view;
    // The debouncing listener passes one click and drops further clicks until it resets, so a
    // quick double tap calls toSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    target.timerPickerMin = Utils.findRequiredViewAsType(source, R.id.timer_picker_min, "field 'timerPickerMin'", WheelView.class);
    target.timerPickerSeconds = Utils.findRequiredViewAsType(source, R.id.timer_picker_seconds, "field 'timerPickerSeconds'", WheelView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_device_arm_disarm_sound, "field 'tvSwitch'", LocalTextView.class);
    target.switchSound = Utils.findRequiredViewAsType(source, R.id.switch_device_arm_disarm_sound, "field 'switchSound'", IOSSwitch.class);
    target.rlDeviceArmDisarmSound = Utils.findRequiredViewAsType(source, R.id.rl_device_arm_disarm_sound, "field 'rlDeviceArmDisarmSound'", LinearLayout.class);
    target.lineDeviceArmDisarmSoundTop = Utils.findRequiredView(source, R.id.line_device_arm_disarm_sound_top, "field 'lineDeviceArmDisarmSoundTop'");
    target.lineDeviceArmDisarmSoundBottom = Utils.findRequiredView(source, R.id.line_device_arm_disarm_sound_bottom, "field 'lineDeviceArmDisarmSoundBottom'");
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
   * The target is copied to a local and then the field is nulled, so a second call hits the null
   * check and throws instead of touching cleared fields.
   */
  @Override
  public void unbind() {
    TimePicker2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.timerPickerSave = null;
    target.timerPickerMin = null;
    target.timerPickerSeconds = null;
    target.tvSwitch = null;
    target.switchSound = null;
    target.rlDeviceArmDisarmSound = null;
    target.lineDeviceArmDisarmSoundTop = null;
    target.lineDeviceArmDisarmSoundBottom = null;

    timerPickerSaveView.setOnClickListener(null);
    timerPickerSaveView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
