/*
 * Binds PrivateFragment's title text and WebView fields to views in its layout and sends taps on
 * the back view to close. unbind nulls the fields and removes the click listener, and throws if
 * called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class PrivateFragment_ViewBinding implements Unbinder {
    private PrivateFragment target;

    private View commonBarBackView;

    public PrivateFragment_ViewBinding(final PrivateFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.aboutUsWebview = Utils.findRequiredViewAsType(source, R.id.setting_webview, "field 'aboutUsWebview'", WebView.class);
        // The back view has no field on the fragment; it is kept here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        PrivateFragment target = this.target;
        // target is nulled first, so calling unbind again fails here rather than touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarTitle = null;
        target.aboutUsWebview = null;

        // Removing the listener stops a late tap from calling close on a fragment whose view is
        // gone.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
