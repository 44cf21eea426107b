/*
 * Wires the views of one SOS record list row into an IpcSosRecordListAdapter.ViewHolder and later
 * releases them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name plus the _ViewBinding suffix. The constructor here then fills every field, and
 * the returned Unbinder's unbind clears them again.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class IpcSosRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IpcSosRecordListAdapter.ViewHolder target;

  public IpcSosRecordListAdapter$ViewHolder_ViewBinding(IpcSosRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or if the view has a different
    // type; the quoted field name is used in that error message.
    target.ipcSosRecordIcon = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_icon, "field 'ipcSosRecordIcon'", ImageView.class);
    target.ipcSosRecordTime = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_time, "field 'ipcSosRecordTime'", TextView.class);
    target.ipcSosRecordName = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name, "field 'ipcSosRecordName'", TextView.class);
    target.ipcSosRecordNameLayout = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name_layout, "field 'ipcSosRecordNameLayout'", RelativeLayout.class);
    target.ipcSosRecordUnread = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_unread, "field 'ipcSosRecordUnread'", ImageView.class);
    target.ipcSosRecordNor = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_nor, "field 'ipcSosRecordNor'", ImageView.class);
    target.contactListBackground = Utils.findRequiredViewAsType(source, R.id.contact_list_background, "field 'contactListBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IpcSosRecordListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of running silently, and the target is cleared before the
    // fields are, so this binding cannot be reused.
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
