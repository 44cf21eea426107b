/*
 * Connects each view in one row of the home-arm plugin list to the matching field of
 * CustomizeHomeArmAdapter.ViewHolder, and clears those fields again. The constructor looks up
 * every view by resource ID in the row and checks its type. unbind is the teardown step and can
 * run only once.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class CustomizeHomeArmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomizeHomeArmAdapter.ViewHolder target;

  /**
   * Every lookup is required. If the row layout lacks one of the five IDs, or holds another view
   * type under it, the lookup fails with an exception that names the quoted field. Note that the
   * switch field is read from plugs_switch.
   */
  public CustomizeHomeArmAdapter$ViewHolder_ViewBinding(CustomizeHomeArmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.plugitemIcon = Utils.findRequiredViewAsType(source, R.id.plugitem_icon, "field 'plugitemIcon'", ImageView.class);
    target.plugitemName = Utils.findRequiredViewAsType(source, R.id.plugitem_name, "field 'plugitemName'", LocalTextView.class);
    target.plugitemLine = Utils.findRequiredView(source, R.id.plugitem_line, "field 'plugitemLine'");
    target.plugitemDescription = Utils.findRequiredViewAsType(source, R.id.plugitem_description, "field 'plugitemDescription'", TextView.class);
    target.plugitemSwitch = Utils.findRequiredViewAsType(source, R.id.plugs_switch, "field 'plugitemSwitch'", IOSSwitch.class);
  }

  @Override
  public void unbind() {
    CustomizeHomeArmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above makes any repeated unbind throw
    // instead of clearing the fields twice.
    this.target = null;

    target.plugitemIcon = null;
    target.plugitemName = null;
    target.plugitemLine = null;
    target.plugitemDescription = null;
    target.plugitemSwitch = null;
  }
}
