/*
 * Binds the seven view fields of GenerateNewPwdActivity to views found by id under a root view,
 * and nulls them again in unbind. Each lookup fails with an exception when a view is missing or
 * has the wrong type, so the layout must contain every id used here.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.iget.m5.R;

public class GenerateNewPwdActivity_ViewBinding implements Unbinder {
  private GenerateNewPwdActivity target;

  public GenerateNewPwdActivity_ViewBinding(GenerateNewPwdActivity target) {
    // With only the activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GenerateNewPwdActivity_ViewBinding(GenerateNewPwdActivity target, View source) {
    this.target = target;

    target.navBarLeftBtn = Utils.findRequiredViewAsType(source, R.id.nav_bar_left_btn, "field 'navBarLeftBtn'", Button.class);
    target.navBarNameText = Utils.findRequiredViewAsType(source, R.id.nav_bar_name_text, "field 'navBarNameText'", TextView.class);
    // The btn_save view must be a LocalCustomButton, or the typed lookup fails.
    target.navBarRightBtn = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'navBarRightBtn'", LocalCustomButton.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.shareQrImageview = Utils.findRequiredViewAsType(source, R.id.share_qr_imageview, "field 'shareQrImageview'", ImageView.class);
    target.shareQrName = Utils.findRequiredViewAsType(source, R.id.share_qr_name, "field 'shareQrName'", TextView.class);
    target.shareQrNote = Utils.findRequiredViewAsType(source, R.id.share_qr_note, "field 'shareQrNote'", TextView.class);
  }

  @Override
  public void unbind() {
    GenerateNewPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind is caught by the check above.
    this.target = null;

    target.navBarLeftBtn = null;
    target.navBarNameText = null;
    target.navBarRightBtn = null;
    target.navBar = null;
    target.shareQrImageview = null;
    target.shareQrName = null;
    target.shareQrNote = null;
  }
}
