/*
 * Connects a CustomRemoteAdapter.ViewHolder to its row for ButterKnife. The constructor finds the
 * name text view and the checkbox by id and stores them in the holder, and unbind sets both back
 * to null. A missing or wrongly typed view makes the lookup fail.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class CustomRemoteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomRemoteAdapter.ViewHolder target;

    public CustomRemoteAdapter$ViewHolder_ViewBinding(CustomRemoteAdapter.ViewHolder target, View source) {
        this.target = target;

      target.customRemoteName = Utils.findRequiredViewAsType(source, R.id.custom_remote_name, "field 'customRemoteName'", TextView.class);
      target.customRemoteCheckbox = Utils.findRequiredViewAsType(source, R.id.custom_remote_checkbox, "field 'customRemoteCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CustomRemoteAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

      target.customRemoteName = null;
      target.customRemoteCheckbox = null;
    }
}
