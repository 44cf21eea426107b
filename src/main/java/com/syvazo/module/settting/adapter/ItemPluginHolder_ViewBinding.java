/*
 * Connects each @BindView field of ItemPluginHolder to its view in a plugin row and later releases
 * them. ButterKnife.bind in the holder's constructor finds this class by the holder's name plus
 * _ViewBinding.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ItemPluginHolder_ViewBinding implements Unbinder {
  private ItemPluginHolder target;

  /**
   * Every field must be assigned before any ItemPluginHolder method runs, which the holder's
   * constructor ensures by binding first.
   */
  public ItemPluginHolder_ViewBinding(ItemPluginHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type; the
    // quoted field name appears in that error.
    target.tvPluginName = Utils.findRequiredViewAsType(source, R.id.tv_plugin_name, "field 'tvPluginName'", LocalTextView.class);
    target.ivPluginNameSignal = Utils.findRequiredViewAsType(source, R.id.iv_plugin_name_signal, "field 'ivPluginNameSignal'", ImageView.class);
    target.tvPluginNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_plugin_name_center, "field 'tvPluginNameCenter'", LocalTextView.class);
    target.ivPluginNameCenterSignal = Utils.findRequiredViewAsType(source, R.id.iv_plugin_name_center_signal, "field 'ivPluginNameCenterSignal'", ImageView.class);
    target.ivStateLoading = Utils.findRequiredViewAsType(source, R.id.iv_state_loading, "field 'ivStateLoading'", ImageView.class);
    target.tvPluginStatusFirst = Utils.findRequiredViewAsType(source, R.id.tv_plugin_status_first, "field 'tvPluginStatusFirst'", LocalTextView.class);
    target.tvPluginStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_plugin_status_second, "field 'tvPluginStatusSecond'", LocalTextView.class);
    target.tvPluginStatusThird = Utils.findRequiredViewAsType(source, R.id.tv_plugin_status_third, "field 'tvPluginStatusThird'", LocalTextView.class);
    target.glStartBottomLine = Utils.findRequiredViewAsType(source, R.id.gl_start_bottom_line, "field 'glStartBottomLine'", Guideline.class);
    // vLineBottom is a plain View, so it is looked up without a type check.
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
  }

  @Override
  public void unbind() {
    ItemPluginHolder target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the fields are nulled,
    // so this binding cannot touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPluginName = null;
    target.ivPluginNameSignal = null;
    target.tvPluginNameCenter = null;
    target.ivPluginNameCenterSignal = null;
    target.ivStateLoading = null;
    target.tvPluginStatusFirst = null;
    target.tvPluginStatusSecond = null;
    target.tvPluginStatusThird = null;
    target.glStartBottomLine = null;
    target.vLineBottom = null;
  }
}
