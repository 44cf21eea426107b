/*
 * Binds the splash activity's version TextView by id and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. unbind sets the field to null and
 * throws if called a second time, because target is nulled on the first call.
 */
package com.syvazo.module.spash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iget.m5.R;

public class SpashActivity_ViewBinding implements Unbinder {
    private SpashActivity target;

    @UiThread
    public SpashActivity_ViewBinding(SpashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpashActivity_ViewBinding(SpashActivity target, View source) {
        this.target = target;

        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersion = null;
    }
}
