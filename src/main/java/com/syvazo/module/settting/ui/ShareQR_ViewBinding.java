/*
 * Binds ShareQR's view fields and click handlers to views in the inflated layout, and undoes that
 * in unbind. The constructor looks up each required id, casts the view to its field's type and
 * assigns it; the back and save buttons also get debounced listeners that call toClose and saveQR.
 * ShareQR keeps the Unbinder returned by ButterKnife.bind and calls unbind in onDestroyView, which
 * nulls the fields and detaches the listeners. unbind may run only once; a second call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ShareQR_ViewBinding implements Unbinder {
  private ShareQR target;

  /**
   * Kept only so that unbind can detach these views' listeners after the target's fields are
   * nulled.
   */
  private View commonBarBackView;
  private View btnSaveAlbumView;

  @UiThread
  public ShareQR_ViewBinding(final ShareQR target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap normally runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.shareQrImageview = Utils.findRequiredViewAsType(source, R.id.share_qr_imageview, "field 'shareQrImageview'", ImageView.class);
    target.shareQrName = Utils.findRequiredViewAsType(source, R.id.share_qr_name, "field 'shareQrName'", TextView.class);
    target.shareQrNote = Utils.findRequiredViewAsType(source, R.id.share_qr_note, "field 'shareQrNote'", LocalTextView.class);
    target.shareQrHint = Utils.findRequiredViewAsType(source, R.id.share_qr_hint, "field 'shareQrHint'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_album, "field 'btnSaveAlbum' and method 'saveQR'");
    target.btnSaveAlbum = Utils.castView(view, R.id.btn_save_album, "field 'btnSaveAlbum'", LocalCustomButton.class);
    btnSaveAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded as saveQR's parameter.
        target.saveQR(p0);
      }
    });
    target.shareQrLayout = Utils.findRequiredViewAsType(source, R.id.share_qr_layout, "field 'shareQrLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQR target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.shareQrImageview = null;
    target.shareQrName = null;
    target.shareQrNote = null;
    target.shareQrHint = null;
    target.btnSaveAlbum = null;
    target.shareQrLayout = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    btnSaveAlbumView.setOnClickListener(null);
    btnSaveAlbumView = null;
  }
}
