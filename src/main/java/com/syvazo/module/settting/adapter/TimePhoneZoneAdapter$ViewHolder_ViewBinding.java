/*
 * Connects the single text field of a TimePhoneZoneAdapter.ViewHolder to its view in an inflated
 * zone row, and clears it on unbind.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class TimePhoneZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimePhoneZoneAdapter.ViewHolder target;

  public TimePhoneZoneAdapter$ViewHolder_ViewBinding(TimePhoneZoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with a message naming the field if the row has no such view or it is not a TextView.
    target.choosePhoneZoneText = Utils.findRequiredViewAsType(source, R.id.choose_phone_zone_text, "field 'choosePhoneZoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    TimePhoneZoneAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosePhoneZoneText = null;
  }
}
