/*
 * Looks up the six views of a RecordItem.ViewHolder in a record row by id and assigns them, then
 * nulls them all on unbind. The binding holds the target only until unbind. Calling unbind twice
 * throws IllegalStateException, since the target field is cleared on the first call.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class RecordItem$ViewHolder_ViewBinding implements Unbinder {
  private RecordItem.ViewHolder target;

  public RecordItem$ViewHolder_ViewBinding(RecordItem.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row, or if the view is not of the
    // expected class, and names the field in the message. A layout mismatch therefore shows up
    // when the row is bound.
    target.itemBackground = Utils.findRequiredViewAsType(source, R.id.record_item_background, "field 'itemBackground'", RelativeLayout.class);
    target.recordIcon = Utils.findRequiredViewAsType(source, R.id.record_icon, "field 'recordIcon'", ImageView.class);
    target.recordItemText = Utils.findRequiredViewAsType(source, R.id.record_item_text, "field 'recordItemText'", TextView.class);
    target.recordNor = Utils.findRequiredViewAsType(source, R.id.record_nor, "field 'recordNor'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.recordDay = Utils.findRequiredViewAsType(source, R.id.record_day, "field 'recordDay'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBackground = null;
    target.recordIcon = null;
    target.recordItemText = null;
    target.recordNor = null;
    target.recordTime = null;
    target.recordDay = null;
  }
}
