/*
 * Binds the four views of a SmartPlugsGridItem.ViewHolder and later clears them. The constructor
 * looks up each view by id in source and stores it in the holder's field, and unbind sets those
 * fields back to null.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SmartPlugsGridItem$ViewHolder_ViewBinding implements Unbinder {
    private SmartPlugsGridItem.ViewHolder target;

    public SmartPlugsGridItem$ViewHolder_ViewBinding(SmartPlugsGridItem.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is absent or of another type, naming the
        // quoted field in its message.
        target.mainSectionIcon = Utils.findRequiredViewAsType(source, R.id.main_section_icon, "field 'mainSectionIcon'", ImageView.class);
        target.smartPluginEdit = Utils.findRequiredViewAsType(source, R.id.smart_plugin_edit, "field 'smartPluginEdit'", ImageView.class);
        target.mainSectionStatus = Utils.findRequiredViewAsType(source, R.id.main_section_status, "field 'mainSectionStatus'", LocalTextView.class);
        target.mainSectionName = Utils.findRequiredViewAsType(source, R.id.main_section_name, "field 'mainSectionName'", TextView.class);
    }

    @Override
    public void unbind() {
        SmartPlugsGridItem.ViewHolder target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainSectionIcon = null;
        target.smartPluginEdit = null;
        target.mainSectionStatus = null;
        target.mainSectionName = null;
    }
}
