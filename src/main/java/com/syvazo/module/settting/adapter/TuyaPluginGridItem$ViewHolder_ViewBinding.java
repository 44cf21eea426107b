/*
 * Looks up the five views of a TuyaPluginGridItem.ViewHolder in a grid tile and nulls them on
 * unbind. The tile layout has to contain all five ids with the listed view types, because the
 * adapter touches these fields on each bind, including blank filler tiles.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TuyaPluginGridItem$ViewHolder_ViewBinding implements Unbinder {
  private TuyaPluginGridItem.ViewHolder target;

  public TuyaPluginGridItem$ViewHolder_ViewBinding(TuyaPluginGridItem.ViewHolder target,
      View source) {
    this.target = target;

    target.mainSectionIcon = Utils.findRequiredViewAsType(source, R.id.main_section_icon, "field 'mainSectionIcon'", ImageView.class);
    target.smartPluginEdit = Utils.findRequiredViewAsType(source, R.id.smart_plugin_edit, "field 'smartPluginEdit'", ImageView.class);
    target.mainSectionStatus = Utils.findRequiredViewAsType(source, R.id.main_section_status, "field 'mainSectionStatus'", LocalTextView.class);
    target.mainSectionName = Utils.findRequiredViewAsType(source, R.id.main_section_name, "field 'mainSectionName'", TextView.class);
    target.btnColorChange = Utils.findRequiredViewAsType(source, R.id.btn_color_change, "field 'btnColorChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    TuyaPluginGridItem.ViewHolder target = this.target;
    // Binding works only once: target is cleared before the fields, so a repeated unbind fails at
    // once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSectionIcon = null;
    target.smartPluginEdit = null;
    target.mainSectionStatus = null;
    target.mainSectionName = null;
    target.btnColorChange = null;
  }
}
