/*
 * ButterKnife binding for AdFragment. The constructor finds the pager, close button and dot
 * container in the source view, assigns them to the fragment's fields, and wires the close
 * button's click to toDel; unbind reverses this exactly once.
 */
package com.syvazo.module.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.MainFragmentViewPager;
import com.iget.m5.R;

public class AdFragment_ViewBinding implements Unbinder {
    private AdFragment target;

    /**
     * Kept so unbind can still reach the button and detach its listener.
     */
    private View adDelBtnView;

    public AdFragment_ViewBinding(final AdFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup fails if the id is absent; the string names the field for that error
        // message.
        target.adViewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", MainFragmentViewPager.class);
        view = Utils.findRequiredView(source, R.id.ad_del_btn, "field 'adDelBtn' and method 'toDel'");
        target.adDelBtn = Utils.castView(view, R.id.ad_del_btn, "field 'adDelBtn'", ImageView.class);
        adDelBtnView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to toDel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDel();
            }
        });
        target.adViewpagerDots = Utils.findRequiredViewAsType(source, R.id.ad_viewpager_dots, "field 'adViewpagerDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adViewpager = null;
        target.adDelBtn = null;
        target.adViewpagerDots = null;

        // Detaching the listener stops the button from holding a reference to the fragment.
        adDelBtnView.setOnClickListener(null);
        adDelBtnView = null;
    }
}
