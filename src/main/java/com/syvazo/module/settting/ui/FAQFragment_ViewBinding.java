/*
 * Connects an FAQFragment to its layout. It stores the title and save button in the fragment's
 * fields and routes save clicks to close. Touches on all three question views go to the same
 * toSelectFirst method, which tells them apart by view id. unbind clears the fields and all four
 * listeners, and throws if called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.iget.m5.R;

public class FAQFragment_ViewBinding implements Unbinder {
    private FAQFragment target;

    private View btnSaveView;

    /**
     * The three question views are kept only so unbind can remove their touch listeners.
     */
    private View firstView;

    private View secondView;

    private View thirdView;

    public FAQFragment_ViewBinding(final FAQFragment target, View source) {
        this.target = target;

        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'close'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LocalCustomButton.class);
        btnSaveView = view;
        // Debounced, so a quick double tap on save calls close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_setting_first, "method 'toSelectFirst'");
        firstView = view;
        // Touch listeners are not debounced. Every event is forwarded, and the fragment's return
        // value decides whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toSelectFirst(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_setting_second, "method 'toSelectFirst'");
        secondView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toSelectFirst(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_setting_third, "method 'toSelectFirst'");
        thirdView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toSelectFirst(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        FAQFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarTitle = null;
        target.btnSave = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        // Each question view's touch listener is removed before its reference is dropped, so the
        // views stop calling into the fragment.
        firstView.setOnTouchListener(null);
        firstView = null;
        secondView.setOnTouchListener(null);
        secondView = null;
        thirdView.setOnTouchListener(null);
        thirdView = null;
    }
}
