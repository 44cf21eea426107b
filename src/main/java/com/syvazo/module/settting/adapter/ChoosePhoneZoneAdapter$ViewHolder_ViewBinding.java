/*
 * Connects a ChoosePhoneZoneAdapter.ViewHolder to its row view for ButterKnife. The constructor
 * looks up the text view by id and stores it in the holder, and unbind clears it.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class ChoosePhoneZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChoosePhoneZoneAdapter.ViewHolder target;

    public ChoosePhoneZoneAdapter$ViewHolder_ViewBinding(ChoosePhoneZoneAdapter.ViewHolder target, View source) {
        this.target = target;

        target.choosePhoneZoneText = Utils.findRequiredViewAsType(source, R.id.choose_phone_zone_text, "field 'choosePhoneZoneText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoosePhoneZoneAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.choosePhoneZoneText = null;
    }
}
