/*
 * Finds the section-header title view by resource ID in a source view and stores it in the
 * adapter's homarmListHeaderName field. unbind clears that field, and a second unbind call throws.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class CustomizeHomeArmAdapter_ViewBinding implements Unbinder {
  private CustomizeHomeArmAdapter target;

  public CustomizeHomeArmAdapter_ViewBinding(CustomizeHomeArmAdapter target, View source) {
    this.target = target;

    target.homarmListHeaderName = Utils.findRequiredViewAsType(source, R.id.homarm_list_header_name, "field 'homarmListHeaderName'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    CustomizeHomeArmAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homarmListHeaderName = null;
  }
}
