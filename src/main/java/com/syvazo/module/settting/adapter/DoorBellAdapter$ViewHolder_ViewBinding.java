/*
 * Connects the six views of one door-bell history row to the fields of DoorBellAdapter.ViewHolder,
 * and clears them again. The constructor looks up each view by resource ID in the row and checks
 * its type. unbind nulls the fields once and refuses any second call.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class DoorBellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoorBellAdapter.ViewHolder target;

  /**
   * All six lookups are required. A row layout that lacks any of the IDs, or holds a different
   * view type under one, fails with an exception naming the quoted field.
   */
  public DoorBellAdapter$ViewHolder_ViewBinding(DoorBellAdapter.ViewHolder target, View source) {
    this.target = target;

    target.doorBellItemIcon = Utils.findRequiredViewAsType(source, R.id.door_bell_item_icon, "field 'doorBellItemIcon'", ImageView.class);
    target.doorBellItemTime = Utils.findRequiredViewAsType(source, R.id.door_bell_item_time, "field 'doorBellItemTime'", TextView.class);
    target.doorBellItemName = Utils.findRequiredViewAsType(source, R.id.door_bell_item_name, "field 'doorBellItemName'", TextView.class);
    target.doorBellItemNameLayout = Utils.findRequiredViewAsType(source, R.id.door_bell_item_name_layout, "field 'doorBellItemNameLayout'", RelativeLayout.class);
    target.doorBellItemNor = Utils.findRequiredViewAsType(source, R.id.door_bell_item_nor, "field 'doorBellItemNor'", ImageView.class);
    target.contactListBackground = Utils.findRequiredViewAsType(source, R.id.contact_list_background, "field 'contactListBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DoorBellAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so this check makes unbind a single-use call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doorBellItemIcon = null;
    target.doorBellItemTime = null;
    target.doorBellItemName = null;
    target.doorBellItemNameLayout = null;
    target.doorBellItemNor = null;
    target.contactListBackground = null;
  }
}
