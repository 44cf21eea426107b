/*
 * Fills the six view fields of a TuyaElectricItem.ViewHolder from one inflated row and releases
 * them on unbind. The row layout must supply both the month/value part and the year header part,
 * because the adapter switches between the two on the same recycled view.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaElectricItem$ViewHolder_ViewBinding implements Unbinder {
  private TuyaElectricItem.ViewHolder target;

  public TuyaElectricItem$ViewHolder_ViewBinding(TuyaElectricItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or names a view of another
    // class. A bad layout therefore fails when the holder is created, not later at a null field.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", LocalTextView.class);
    target.valuse = Utils.findRequiredViewAsType(source, R.id.valuse, "field 'valuse'", LocalTextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
    target.rlitem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlitem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TuyaElectricItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.valuse = null;
    target.line = null;
    target.llHeader = null;
    target.myDeviceItemHeader = null;
    target.rlitem = null;
  }
}
