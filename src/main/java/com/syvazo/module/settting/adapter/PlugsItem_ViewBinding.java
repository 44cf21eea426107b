/*
 * Binds the adapter's own homarmListHeaderName field from a source view by id and clears it on
 * unbind. A missing or mistyped view makes the constructor throw, and a second unbind throws
 * because the stored target is already null.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class PlugsItem_ViewBinding implements Unbinder {
  private PlugsItem target;

  public PlugsItem_ViewBinding(PlugsItem target, View source) {
    this.target = target;

    target.homarmListHeaderName = Utils.findRequiredViewAsType(source, R.id.homarm_list_header_name, "field 'homarmListHeaderName'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    PlugsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homarmListHeaderName = null;
  }
}
