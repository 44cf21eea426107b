/*
 * Binds DeviceSettingFragment's hint text, add-row text, add-row layout and RecyclerView to the
 * views in its layout, and clears them again in unbind. A click on the add-row layout is debounced
 * and forwarded to toAddAccessory. Each lookup throws if the id is missing or the view has a
 * different type.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
  private DeviceSettingFragment target;

  /**
   * Held only so unbind can detach the click listener from the add-row layout.
   */
  private View addLayoutView;

  public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
    this.target = target;

    View view;
    target.deviceSetttingHint = Utils.findRequiredViewAsType(source, R.id.device_settting_hint, "field 'deviceSetttingHint'", LocalTextView.class);
    target.deviceManagementAddText = Utils.findRequiredViewAsType(source, R.id.device_management_add_text, "field 'deviceManagementAddText'", LocalTextView.class);
    // The add layout is fetched once as a plain View. The same instance receives the listener and
    // is cast to RelativeLayout for the fragment's field.
    view = Utils.findRequiredView(source, R.id.device_management_add_layout, "field 'deviceManagementAddLayout' and method 'toAddAccessory'");
    target.deviceManagementAddLayout = Utils.castView(view, R.id.device_management_add_layout, "field 'deviceManagementAddLayout'", RelativeLayout.class);
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddAccessory();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetttingHint = null;
    target.deviceManagementAddText = null;
    target.deviceManagementAddLayout = null;
    target.rv = null;

    // Detaching the listener stops a late click from calling toAddAccessory after the fields are
    // cleared.
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
