/*
 * Binds TuyaLightNewSettingOfflinefragment's annotated fields to views in its layout and wires two
 * clicks: the right bar icon calls toEdit and the back icon calls toBack. Calling unbind once
 * nulls every bound field and removes both listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaLightNewSettingOfflinefragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to reject a second call.
   */
  private TuyaLightNewSettingOfflinefragment target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View commonBarRightView;

  private View settingBackView;

  public TuyaLightNewSettingOfflinefragment_ViewBinding(
      final TuyaLightNewSettingOfflinefragment target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, cast, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.common_bar_right, "field 'commonBarRight' and method 'toEdit'");
    target.commonBarRight = Utils.castView(view, R.id.common_bar_right, "field 'commonBarRight'", ImageView.class);
    commonBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEdit();
      }
    });
    target.tuyaLightStatus = Utils.findRequiredViewAsType(source, R.id.tuya_light_status, "field 'tuyaLightStatus'", LocalTextView.class);
    target.layoutOffline = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'layoutOffline'", RelativeLayout.class);
    target.tuyaTitle = Utils.findRequiredViewAsType(source, R.id.tuya_title, "field 'tuyaTitle'", LocalTextView.class);
    // ButterKnife throws if the id is missing; the quoted text is used in that error.
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'toBack'");
    target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'", ImageView.class);
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    TuyaLightNewSettingOfflinefragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarRight = null;
    target.tuyaLightStatus = null;
    target.layoutOffline = null;
    target.tuyaTitle = null;
    target.settingBack = null;

    // Clearing the listeners drops the views' references to the fragment after it is unbound.
    commonBarRightView.setOnClickListener(null);
    commonBarRightView = null;
    settingBackView.setOnClickListener(null);
    settingBackView = null;
  }
}
