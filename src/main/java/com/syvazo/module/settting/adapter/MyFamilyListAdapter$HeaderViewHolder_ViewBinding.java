/*
 * Sets the header label field of a MyFamilyListAdapter header holder from its row view and clears
 * it on unbind.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class MyFamilyListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MyFamilyListAdapter.HeaderViewHolder target;

  public MyFamilyListAdapter$HeaderViewHolder_ViewBinding(MyFamilyListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view with id my_device_item_header is missing or is not a LocalTextView.
    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    MyFamilyListAdapter.HeaderViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemHeader = null;
  }
}
