/*
 * Links PhotoViewFragment's photoview field to its layout view and sends that view's clicks to
 * toClose; unbind undoes both and may run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.iget.m5.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
    private PhotoViewFragment target;

    private View photoviewView;

    public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming in its message the field and method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.photoview, "field 'photoview' and method 'toClose'");
        target.photoview = Utils.castView(view, R.id.photoview, "field 'photoview'", PhotoView.class);
        photoviewView = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before the first is handled,
        // so a fast double tap calls toClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewFragment target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoview = null;

        photoviewView.setOnClickListener(null);
        photoviewView = null;
    }
}
