/*
 * Connects a ContactsPickerAdapterNew.ViewHolder to its row for ButterKnife. The constructor finds
 * the name and phone text views, the checkbox and the row layout by id and stores them in the
 * holder. unbind sets all four back to null. Each lookup fails when the layout lacks the id or the
 * view has a different type.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class ContactsPickerAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    private ContactsPickerAdapterNew.ViewHolder target;

    public ContactsPickerAdapterNew$ViewHolder_ViewBinding(ContactsPickerAdapterNew.ViewHolder target, View source) {
        this.target = target;

      target.contactPickerName = Utils.findRequiredViewAsType(source, R.id.contact_picker_name, "field 'contactPickerName'", TextView.class);
      target.contactPickerPhone = Utils.findRequiredViewAsType(source, R.id.contact_picker_phone, "field 'contactPickerPhone'", TextView.class);
      target.contactPickerCheckbox = Utils.findRequiredViewAsType(source, R.id.contact_picker_checkbox, "field 'contactPickerCheckbox'", CheckBox.class);
      target.contactPickLayout = Utils.findRequiredViewAsType(source, R.id.contact_picker_layout, "field 'contactPickLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ContactsPickerAdapterNew.ViewHolder target = this.target;
        // Guards against a second unbind, since the first one sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

      target.contactPickerName = null;
      target.contactPickerPhone = null;
      target.contactPickerCheckbox = null;
      target.contactPickLayout = null;
    }
}
