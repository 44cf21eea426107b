/*
 * Looks up the header text view of a TuyaElectricItem.HeaderViewHolder in a row view, then nulls
 * it on unbind so the holder no longer refers to that view.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaElectricItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private TuyaElectricItem.HeaderViewHolder target;

  public TuyaElectricItem$HeaderViewHolder_ViewBinding(TuyaElectricItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    TuyaElectricItem.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemHeader = null;
  }
}
