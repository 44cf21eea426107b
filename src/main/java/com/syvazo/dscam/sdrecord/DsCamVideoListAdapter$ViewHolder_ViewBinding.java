/*
 * Binds and clears the views of one list-row holder. The constructor finds each required view in
 * the row by its id and stores it in the matching holder field. unbind sets those fields to null
 * so the holder no longer refers to the row's views.
 */
package com.syvazo.dscam.sdrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class DsCamVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private DsCamVideoListAdapter.ViewHolder target;

  public DsCamVideoListAdapter$ViewHolder_ViewBinding(DsCamVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or has a different view type, and
    // the quoted field name appears in that error.
    target.ipcSosRecordIcon = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_icon, "field 'ipcSosRecordIcon'", ImageView.class);
    target.ivZoomOut = Utils.findRequiredViewAsType(source, R.id.iv_zoom_out, "field 'ivZoomOut'", ImageView.class);
    target.ipcSosRecordTime = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_time, "field 'ipcSosRecordTime'", TextView.class);
    target.ipcSosRecordName = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name, "field 'ipcSosRecordName'", TextView.class);
    target.ipcSosRecordNameLayout = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_name_layout, "field 'ipcSosRecordNameLayout'", RelativeLayout.class);
    target.ipcSosRecordUnread = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_unread, "field 'ipcSosRecordUnread'", ImageView.class);
    target.ipcSosRecordNor = Utils.findRequiredViewAsType(source, R.id.ipc_sos_record_nor, "field 'ipcSosRecordNor'", ImageView.class);
    target.contactListBackground = Utils.findRequiredViewAsType(source, R.id.contact_list_background, "field 'contactListBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DsCamVideoListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.ipcSosRecordIcon = null;
    target.ivZoomOut = null;
    target.ipcSosRecordTime = null;
    target.ipcSosRecordName = null;
    target.ipcSosRecordNameLayout = null;
    target.ipcSosRecordUnread = null;
    target.ipcSosRecordNor = null;
    target.contactListBackground = null;
  }
}
