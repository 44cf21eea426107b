/*
 * Looks up the text view and divider of a WifiAdapter.ViewHolder in a list row and nulls both on
 * unbind.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class WifiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WifiAdapter.ViewHolder target;

  public WifiAdapter$ViewHolder_ViewBinding(WifiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.apStepThreeWifiItemText = Utils.findRequiredViewAsType(source, R.id.ap_step_three_wifi_item_text, "field 'apStepThreeWifiItemText'", TextView.class);
    // The divider is bound as a plain View, so any view class under that id is accepted; the text
    // view must be a TextView.
    target.apStepThreeWifiLine = Utils.findRequiredView(source, R.id.ap_step_three_wifi_line, "field 'apStepThreeWifiLine'");
  }

  @Override
  public void unbind() {
    WifiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepThreeWifiItemText = null;
    target.apStepThreeWifiLine = null;
  }
}
