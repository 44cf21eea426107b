/*
 * Fills ReadCurrentPwdActivity's seven view fields from its layout and clears them again on
 * unbind. It sets no click listeners, since the activity attaches its own in onCreate.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class ReadCurrentPwdActivity_ViewBinding implements Unbinder {
    private ReadCurrentPwdActivity target;

    /**
     * Looks views up from the window's decor view, so it must run after setContentView has put the
     * layout in place.
     */
    public ReadCurrentPwdActivity_ViewBinding(ReadCurrentPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view can be any view that contains all seven ids.
     */
    public ReadCurrentPwdActivity_ViewBinding(ReadCurrentPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // given class; the first failure stops the remaining bindings.
        target.navBarLeftBtn = Utils.findRequiredViewAsType(source, R.id.nav_bar_left_btn, "field 'navBarLeftBtn'", Button.class);
        target.navBarNameText = Utils.findRequiredViewAsType(source, R.id.nav_bar_name_text, "field 'navBarNameText'", TextView.class);
        target.navBarRightBtn = Utils.findRequiredViewAsType(source, R.id.nav_bar_right_btn, "field 'navBarRightBtn'", ImageView.class);
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
        target.shareQrImageview = Utils.findRequiredViewAsType(source, R.id.share_qr_imageview, "field 'shareQrImageview'", ImageView.class);
        target.shareQrName = Utils.findRequiredViewAsType(source, R.id.share_qr_name, "field 'shareQrName'", TextView.class);
        target.shareQrNote = Utils.findRequiredViewAsType(source, R.id.share_qr_note, "field 'shareQrNote'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadCurrentPwdActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that still uses these fields, such as a click handler set in onCreate,
        // finds null.
        target.navBarLeftBtn = null;
        target.navBarNameText = null;
        target.navBarRightBtn = null;
        target.navBar = null;
        target.shareQrImageview = null;
        target.shareQrName = null;
        target.shareQrNote = null;
    }
}
