/*
 * Binds the thumbnail image and name text of one camera row to IPCThumbnailAdapter.ViewHolder
 * fields, and clears them on unbind, which can run only once. Each required lookup fails with the
 * quoted field name if its view is absent or of another type. The name field reads the ID
 * ipc_thumbnail_namw.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class IPCThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IPCThumbnailAdapter.ViewHolder target;

  public IPCThumbnailAdapter$ViewHolder_ViewBinding(IPCThumbnailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ipcThumbnailImageview = Utils.findRequiredViewAsType(source, R.id.ipc_thumbnail_imageview, "field 'ipcThumbnailImageview'", ImageView.class);
    target.ipcThumbnailName = Utils.findRequiredViewAsType(source, R.id.ipc_thumbnail_namw, "field 'ipcThumbnailName'", TextView.class);
  }

  @Override
  public void unbind() {
    IPCThumbnailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipcThumbnailImageview = null;
    target.ipcThumbnailName = null;
  }
}
