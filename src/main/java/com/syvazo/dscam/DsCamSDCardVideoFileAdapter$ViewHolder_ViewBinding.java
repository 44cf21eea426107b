/*
 * Connects a list row's view holder to its child views. The constructor looks up seven views in
 * the row by id and stores them in the holder fields, and unbind clears those fields again. Each
 * lookup is required and type-checked, so a layout that lacks one of these ids, or uses another
 * view type for it, fails at bind time instead of leaving a null field.
 */
package com.syvazo.dscam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class DsCamSDCardVideoFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DsCamSDCardVideoFileAdapter.ViewHolder target;

  public DsCamSDCardVideoFileAdapter$ViewHolder_ViewBinding(DsCamSDCardVideoFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ipcSosRecordIcon = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_icon, "field 'ipcSosRecordIcon'", ImageView.class);
    target.ipcSosRecordTime = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_time, "field 'ipcSosRecordTime'", TextView.class);
    target.ipcSosRecordName = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name, "field 'ipcSosRecordName'", TextView.class);
    target.ipcSosRecordNameLayout = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name_layout, "field 'ipcSosRecordNameLayout'", RelativeLayout.class);
    target.ipcSosRecordUnread = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_unread, "field 'ipcSosRecordUnread'", ImageView.class);
    target.ipcSosRecordNor = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_nor, "field 'ipcSosRecordNor'", ImageView.class);
    target.contactListBackground = Utils.findRequiredViewAsType(source, R.id.contact_list_background, "field 'contactListBackground'", RelativeLayout.class);
  }

  /**
   * Only one unbind per binding is allowed: target is cleared first, so a second call finds it
   * null and throws.
   */
  @Override
  public void unbind() {
    DsCamSDCardVideoFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipcSosRecordIcon = null;
    target.ipcSosRecordTime = null;
    target.ipcSosRecordName = null;
    target.ipcSosRecordNameLayout = null;
    target.ipcSosRecordUnread = null;
    target.ipcSosRecordNor = null;
    target.contactListBackground = null;
  }
}
