/*
 * Connects the fragment's annotated fields and click methods to the views of the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type, and installs
 * click listeners that call close, toSave and toChangeLanguage on the fragment. unbind reverses
 * this by clearing the fields and listeners, and may run only once per binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ChangeMessageFragment_ViewBinding implements Unbinder {
    private ChangeMessageFragment target;

    /**
     * Clickable views are kept so that unbind can remove their listeners later.
     */
    private View commonBarBackView;
    private View btnSaveView;
    private View llContentView;

    /**
     * The ButterKnife lookup and cast helpers throw if an id is missing or has the wrong type, and
     * the description string names the field or method in that error message.
     */
    public ChangeMessageFragment_ViewBinding(final ChangeMessageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick
        // double tap triggers the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'commonBarLeft' and method 'toSave'");
        target.commonBarLeft = Utils.castView(view, R.id.btn_save, "field 'commonBarLeft'", LocalCustomButton.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
        target.changeMessageType = Utils.findRequiredViewAsType(source, R.id.change_message_type, "field 'changeMessageType'", LocalTextView.class);
        target.changeMessageChooessNor = Utils.findRequiredViewAsType(source, R.id.change_message_chooess_nor, "field 'changeMessageChooessNor'", ImageView.class);
        target.changeMessageChooessHint = Utils.findRequiredViewAsType(source, R.id.change_message_chooess_hint, "field 'changeMessageChooessHint'", LocalTextView.class);
        target.changeMessageHint = Utils.findRequiredViewAsType(source, R.id.change_message_hint, "field 'changeMessageHint'", LocalTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'toChangeLanguage'");
        llContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangeLanguage();
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is cleared on the first call.
     * Clearing the listeners drops the closures that hold the fragment, and nulling the fields
     * releases the views.
     */
    @Override
    public void unbind() {
        ChangeMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeft = null;
        target.commonTitleBar = null;
        target.changeMessageType = null;
        target.changeMessageChooessNor = null;
        target.changeMessageChooessHint = null;
        target.changeMessageHint = null;

        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        llContentView.setOnClickListener(null);
        llContentView = null;
    }
}
