/*
 * Fills the five view fields of a PlugsItem.ViewHolder from a row view by resource id, and clears
 * them again on unbind. The constructor does every lookup at once. unbind works only once per
 * binding: the target is nulled before the fields are cleared, so a second call finds it gone and
 * throws IllegalStateException.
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

public class PlugsItem$ViewHolder_ViewBinding implements Unbinder {
  private PlugsItem.ViewHolder target;

  public PlugsItem$ViewHolder_ViewBinding(PlugsItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the source view, or the view is not of the
    // named class, Utils throws instead of leaving the field null, and the quoted field name goes
    // into the error message.
    target.plugitemIcon = Utils.findRequiredViewAsType(source, R.id.plugitem_icon, "field 'plugitemIcon'", ImageView.class);
    target.plugitemName = Utils.findRequiredViewAsType(source, R.id.plugitem_name, "field 'plugitemName'", LocalTextView.class);
    target.plugitemLine = Utils.findRequiredView(source, R.id.plugitem_line, "field 'plugitemLine'");
    target.plugitemDescription = Utils.findRequiredViewAsType(source, R.id.plugitem_description, "field 'plugitemDescription'", TextView.class);
    target.plugitemSwitch = Utils.findRequiredViewAsType(source, R.id.plugs_switch, "field 'plugitemSwitch'", IOSSwitch.class);
  }

  @Override
  public void unbind() {
    PlugsItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plugitemIcon = null;
    target.plugitemName = null;
    target.plugitemLine = null;
    target.plugitemDescription = null;
    target.plugitemSwitch = null;
  }
}
