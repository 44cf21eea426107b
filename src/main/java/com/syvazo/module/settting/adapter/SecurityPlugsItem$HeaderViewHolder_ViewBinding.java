/*
 * Assigns the header holder's title view by id from the inflated header layout, and nulls it on
 * unbind. The constructor throws if the view is missing or is not a LocalTextView. A second unbind
 * throws because the target is already cleared.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SecurityPlugsItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private SecurityPlugsItem.HeaderViewHolder target;

  public SecurityPlugsItem$HeaderViewHolder_ViewBinding(SecurityPlugsItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    SecurityPlugsItem.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemHeader = null;
  }
}
