/*
 * Binds the doorbell naming screen's views to ModifyDoorBellFragment's fields and routes the back
 * and save buttons to toClose and toSave. The constructor fills the fields from the inflated root,
 * and unbind later clears them and detaches both click listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ModifyDoorBellFragment_ViewBinding implements Unbinder {
  private ModifyDoorBellFragment target;

  private View commonBarBackView;

  private View commonBarLeftIconView;

  public ModifyDoorBellFragment_ViewBinding(final ModifyDoorBellFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type, so the layout
    // must contain all seven views.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
    target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
    target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
    target.modifyPlugsNetwork = Utils.findRequiredViewAsType(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
    target.sirenSetting = Utils.findRequiredViewAsType(source, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
    target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'toSave'");
    commonBarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDoorBellFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call. The listener views
    // are kept in fields only so they can be detached here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.modifyPlugsId = null;
    target.modifyPlugsInput = null;
    target.modifyPlugsType = null;
    target.modifyPlugsNetwork = null;
    target.sirenSetting = null;
    target.modifyPlugsHint = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarLeftIconView.setOnClickListener(null);
    commonBarLeftIconView = null;
  }
}
