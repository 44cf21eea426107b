/*
 * Binds the fragment layout's views to the fragment's fields and wires three clickable views to
 * toBack, toSave and toTimerPicker. The constructor looks up each required view in source and
 * casts it to the field's type; the description strings are reported if a view is absent or of the
 * wrong type. Clicks go through ButterKnife's debouncing listener. unbind reverses everything: it
 * clears the target's fields and removes the click listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.iget.m5.R;

public class DefineHomeArmFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private DefineHomeArmFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set on these views.
     */
    private View commonBarBackView;
    private View definehomearmConfirmView;
    private View entryDelayTimeView;

    public DefineHomeArmFragment_ViewBinding(final DefineHomeArmFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the view that is stored is
        // the same one that gets the listener.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.definehomearmDescription = Utils.findRequiredViewAsType(source, R.id.definehomearm_description, "field 'definehomearmDescription'", LocalTextView.class);
        target.definehomearListview = Utils.findRequiredViewAsType(source, R.id.definehomear_listview, "field 'definehomearListview'", PinnedHeaderListView.class);
        view = Utils.findRequiredView(source, R.id.definehomearm_confirm, "field 'definehomearmConfirm' and method 'toSave'");
        target.definehomearmConfirm = Utils.castView(view, R.id.definehomearm_confirm, "field 'definehomearmConfirm'", LocalCustomButton.class);
        definehomearmConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        target.entryDelayText = Utils.findRequiredViewAsType(source, R.id.entry_delay_text, "field 'entryDelayText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.entry_delay_time, "field 'entryDelayTime' and method 'toTimerPicker'");
        target.entryDelayTime = Utils.castView(view, R.id.entry_delay_time, "field 'entryDelayTime'", RelativeLayout.class);
        entryDelayTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTimerPicker();
            }
        });
        target.definehomearmHint = Utils.findRequiredViewAsType(source, R.id.definehomearm_hint, "field 'definehomearmHint'", LocalTextView.class);
    }

    @Override
    public void unbind() {
        DefineHomeArmFragment target = this.target;
        // A second call to unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the fragment no longer holds the destroyed views after
        // onDestroyView.
        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.definehomearmDescription = null;
        target.definehomearListview = null;
        target.definehomearmConfirm = null;
        target.entryDelayText = null;
        target.entryDelayTime = null;
        target.definehomearmHint = null;

        // Removing the listeners drops their references to the fragment, so views that outlive it
        // do not keep it alive.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        definehomearmConfirmView.setOnClickListener(null);
        definehomearmConfirmView = null;
        entryDelayTimeView.setOnClickListener(null);
        entryDelayTimeView = null;
    }
}
