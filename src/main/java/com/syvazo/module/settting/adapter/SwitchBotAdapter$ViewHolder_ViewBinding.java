/*
 * Connects each view field of a SwitchBotAdapter.ViewHolder to its child view in an inflated
 * switch-bot item, and clears those fields again on unbind. The constructor looks up all eight
 * views by resource id and keeps the holder so that unbind can null the same fields. A lookup
 * fails if the view is missing or has the wrong type. Unbind works once, and a second call throws.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class SwitchBotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchBotAdapter.ViewHolder target;

  /**
   * Each lookup passes the field's name in its message, so a view that is absent from the layout,
   * or has an unexpected type, is reported against the holder field that needed it.
   */
  public SwitchBotAdapter$ViewHolder_ViewBinding(SwitchBotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.switchBotByPress = Utils.findRequiredViewAsType(source, R.id.switch_bot_by_press, "field 'switchBotByPress'", ImageView.class);
    target.switchBotOnOffOffline = Utils.findRequiredViewAsType(source, R.id.switch_bot_on_off_offline, "field 'switchBotOnOffOffline'", ImageView.class);
    target.switchBotOn = Utils.findRequiredViewAsType(source, R.id.switch_bot_on, "field 'switchBotOn'", ImageView.class);
    target.switchBotOff = Utils.findRequiredViewAsType(source, R.id.switch_bot_off, "field 'switchBotOff'", ImageView.class);
    target.layoutSwitchBot = Utils.findRequiredViewAsType(source, R.id.layout_switch_bot, "field 'layoutSwitchBot'", RelativeLayout.class);
    target.switchBotName = Utils.findRequiredViewAsType(source, R.id.switch_bot_name, "field 'switchBotName'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchBotAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeated call finds null and
    // throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEdit = null;
    target.switchBotByPress = null;
    target.switchBotOnOffOffline = null;
    target.switchBotOn = null;
    target.switchBotOff = null;
    target.layoutSwitchBot = null;
    target.switchBotName = null;
    target.btnCollect = null;
  }
}
