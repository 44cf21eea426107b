/*
 * Connects IPCThumbnailFragment's title, back button and thumbnail grid fields to views in the
 * inflated layout, and makes a tap on back call close through a debounced listener. unbind nulls
 * those three fields, detaches the listener, and throws if it is called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class IPCThumbnailFragment_ViewBinding implements Unbinder {
  private IPCThumbnailFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields have been nulled.
   */
  private View viewCommonBarBack;

  public IPCThumbnailFragment_ViewBinding(final IPCThumbnailFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The grid gets no listener here; its item clicks are set up in the fragment's own initData.
    target.ipcThumbnailGridview = Utils.findRequiredViewAsType(source, R.id.ipc_thumbnail_gridview, "field 'ipcThumbnailGridview'", GridView.class);
  }

  @Override
  public void unbind() {
    IPCThumbnailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarBack = null;
    target.ipcThumbnailGridview = null;

    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
  }
}
