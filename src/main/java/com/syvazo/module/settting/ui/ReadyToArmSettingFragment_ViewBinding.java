/*
 * Connects ReadyToArmSettingFragment to its inflated layout by storing each required view in the
 * fragment's fields. It also routes clicks on the back and buy views to close() and toBuy(). The
 * constructor does the lookups and attaches the listeners. unbind later nulls the fields and
 * detaches both listeners, and it can run only once per binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ReadyToArmSettingFragment_ViewBinding implements Unbinder {
  private ReadyToArmSettingFragment target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131296708;

  /**
   * Holds the buy button so that unbind can remove its click listener.
   */
  private View view2131296522;

  public ReadyToArmSettingFragment_ViewBinding(final ReadyToArmSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that appear in the error raised when the
    // id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    view2131296708 = view;
    // The debouncing listener ignores repeat clicks that come too fast, so close() is not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.readyToArmNoDoorSensorHint = Utils.findRequiredViewAsType(source, R.id.ready_to_arm_no_door_sensor_hint, "field 'readyToArmNoDoorSensorHint'", LocalTextView.class);
    target.readyToArmHint = Utils.findRequiredViewAsType(source, R.id.ready_to_arm_hint, "field 'readyToArmHint'", LocalTextView.class);
    target.btnIsReadyToArm = Utils.findRequiredViewAsType(source, R.id.btn_is_ready_to_arm, "field 'btnIsReadyToArm'", IOSSwitch.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'toBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", LocalCustomButton.class);
    view2131296522 = view;
    // The buy button forwards clicks to toBuy, which opens the stored url if one exists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
  }

  @Override
  public void unbind() {
    ReadyToArmSettingFragment target = this.target;
    // A second unbind throws, because the target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.readyToArmNoDoorSensorHint = null;
    target.readyToArmHint = null;
    target.btnIsReadyToArm = null;
    target.imgBuy = null;
    target.btnBuy = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
