/*
 * Binds the title view of a DoorSensorItem header row to HeaderViewHolder.myDeviceItemHeader by
 * resource ID, failing with the field name if the view is absent. unbind clears the field once and
 * throws on a repeated call.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class DoorSensorItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private DoorSensorItem.HeaderViewHolder target;

  public DoorSensorItem$HeaderViewHolder_ViewBinding(DoorSensorItem.HeaderViewHolder target, View source) {
    this.target = target;

    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    DoorSensorItem.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemHeader = null;
  }
}
