/*
 * Sets the image and name fields of a MyFamilyListAdapter entry holder from its row view and
 * clears both on unbind.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class MyFamilyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFamilyListAdapter.ViewHolder target;

  public MyFamilyListAdapter$ViewHolder_ViewBinding(MyFamilyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image field is taken from the view with id my_device_item_checkbox, which must exist and
    // be an ImageView or the lookup throws.
    target.myDeviceItemImageView = Utils.findRequiredViewAsType(source, R.id.my_device_item_checkbox, "field 'myDeviceItemImageView'", ImageView.class);
    target.myDeviceItemName = Utils.findRequiredViewAsType(source, R.id.my_device_item_name, "field 'myDeviceItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFamilyListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemImageView = null;
    target.myDeviceItemName = null;
  }
}
