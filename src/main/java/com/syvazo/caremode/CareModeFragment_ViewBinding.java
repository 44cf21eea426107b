/*
 * Binds the views of CareModeFragment's inflated layout to its annotated fields and wires the back
 * button to toClose. The constructor looks up each view by resource ID and casts it to the field's
 * type, failing with the given field description when a view is missing or of the wrong type.
 * unbind, reached from the fragment's onDestroyView through the Unbinder it holds, nulls every
 * bound field and detaches the click listener, and may run only once per binding.
 */
package com.syvazo.caremode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class CareModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private CareModeFragment target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View commonBarBackView;

  public CareModeFragment_ViewBinding(final CareModeFragment target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and serves both the commonBarBack field and the toClose
    // click handler, which is why its description names both.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // rapid double tap calls toClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.ltView = Utils.findRequiredViewAsType(source, R.id.lt_view, "field 'ltView'", ImageView.class);
    // Divider lines are plain View fields needing no cast, so findRequiredView only checks that
    // they exist.
    target.careModeSwitchLine1 = Utils.findRequiredView(source, R.id.care_mode_switch_line_1, "field 'careModeSwitchLine1'");
    target.careModeSwitchText = Utils.findRequiredViewAsType(source, R.id.care_mode_switch_text, "field 'careModeSwitchText'", LocalTextView.class);
    target.careModeSwitch = Utils.findRequiredViewAsType(source, R.id.care_mode_switch, "field 'careModeSwitch'", IOSSwitch.class);
    target.careModeSwitchLine2 = Utils.findRequiredView(source, R.id.care_mode_switch_line_2, "field 'careModeSwitchLine2'");
    target.careModeSwitchLayout = Utils.findRequiredViewAsType(source, R.id.care_mode_switch_layout, "field 'careModeSwitchLayout'", RelativeLayout.class);
    target.careModeHint = Utils.findRequiredViewAsType(source, R.id.care_mode_hint, "field 'careModeHint'", LocalTextView.class);
    target.careModeLifeMotionLine1 = Utils.findRequiredView(source, R.id.care_mode_life_motion_line_1, "field 'careModeLifeMotionLine1'");
    target.careModeLifeMotionText = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_text, "field 'careModeLifeMotionText'", LocalTextView.class);
    target.careModeLifeMotionArrow = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_arrow, "field 'careModeLifeMotionArrow'", ImageView.class);
    target.careModeLifeMotionStatus = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_status, "field 'careModeLifeMotionStatus'", LocalTextView.class);
    target.careModeLifeMotionHintBar = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_hint_bar, "field 'careModeLifeMotionHintBar'", ImageView.class);
    target.careModeLifeMotionLine2 = Utils.findRequiredView(source, R.id.care_mode_life_motion_line_2, "field 'careModeLifeMotionLine2'");
    target.careModeLifeMotionLayout = Utils.findRequiredViewAsType(source, R.id.care_mode_life_motion_layout, "field 'careModeLifeMotionLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CareModeFragment target = this.target;
    // A second unbind throws instead of silently running again on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.titleLayout = null;
    target.ltView = null;
    target.careModeSwitchLine1 = null;
    target.careModeSwitchText = null;
    target.careModeSwitch = null;
    target.careModeSwitchLine2 = null;
    target.careModeSwitchLayout = null;
    target.careModeHint = null;
    target.careModeLifeMotionLine1 = null;
    target.careModeLifeMotionText = null;
    target.careModeLifeMotionArrow = null;
    target.careModeLifeMotionStatus = null;
    target.careModeLifeMotionHintBar = null;
    target.careModeLifeMotionLine2 = null;
    target.careModeLifeMotionLayout = null;

    // Removing the listener keeps the back button from calling toClose on the released fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
