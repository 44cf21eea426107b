/*
 * Connects SosSettingFragment's annotated fields and click handlers to its inflated layout, as the
 * binding that ButterKnife.bind creates in onCreateView. The constructor looks up each required
 * view by ID, casts it into the matching fragment field, and attaches debounced click listeners
 * that call toSetPassword, toSetMessage and toClose. unbind, called from onDestroyView, nulls
 * those fields and detaches the listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SosSettingFragment_ViewBinding implements Unbinder {
    private SosSettingFragment target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View sosSettingPasswordView;
    private View sosSettingSosMessageView;
    private View commonBarBackView;

    /**
     * findRequiredView throws if an ID is missing from the layout; the description string names
     * the field or method in that error.
     */
    public SosSettingFragment_ViewBinding(final SosSettingFragment target, View source) {
        this.target = target;

        target.sosSettingDescriptionSwitch = Utils.findRequiredViewAsType(source, R.id.sos_setting_description_switch, "field 'sosSettingDescriptionSwitch'", IOSSwitch.class);
        View view;
        // This view is both a field and the click target for toSetPassword, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.sos_setting_password, "field 'sosSettingPassword' and method 'toSetPassword'");
        target.sosSettingPassword = Utils.castView(view, R.id.sos_setting_password, "field 'sosSettingPassword'", RelativeLayout.class);
        sosSettingPasswordView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.sos_setting_sos_message, "field 'sosSettingSosMessage' and method 'toSetMessage'");
        target.sosSettingSosMessage = Utils.castView(view, R.id.sos_setting_sos_message, "field 'sosSettingSosMessage'", RelativeLayout.class);
        sosSettingSosMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetMessage();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.sosSettingDescription = Utils.findRequiredViewAsType(source, R.id.sos_setting_description, "field 'sosSettingDescription'", LocalTextView.class);
        target.sosSettingPasswordTitle = Utils.findRequiredViewAsType(source, R.id.sos_setting_password_title, "field 'sosSettingPasswordTitle'", LocalTextView.class);
        target.sosSettingSosMessageTitle = Utils.findRequiredViewAsType(source, R.id.sos_setting_sos_message_title, "field 'sosSettingSosMessageTitle'", LocalTextView.class);
        target.sosSettingNotificationTitle = Utils.findRequiredViewAsType(source, R.id.sos_setting_notification_title, "field 'sosSettingNotificationTitle'", LocalTextView.class);
        target.sosSettingPasswordDescription = Utils.findRequiredViewAsType(source, R.id.sos_setting_password_description, "field 'sosSettingPasswordDescription'", LocalTextView.class);
        target.sosSettingSosMessageDescription = Utils.findRequiredViewAsType(source, R.id.sos_setting_sos_message_description, "field 'sosSettingSosMessageDescription'", LocalTextView.class);
        // The back button has only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
    }

    @Override
    public void unbind() {
        SosSettingFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sosSettingDescriptionSwitch = null;
        target.sosSettingPassword = null;
        target.sosSettingSosMessage = null;
        target.commonBarTitle = null;
        target.sosSettingDescription = null;
        target.sosSettingPasswordTitle = null;
        target.sosSettingSosMessageTitle = null;
        target.sosSettingNotificationTitle = null;
        target.sosSettingPasswordDescription = null;
        target.sosSettingSosMessageDescription = null;

        // Removing the listeners means these views no longer hold the anonymous classes that
        // reference the fragment.
        sosSettingPasswordView.setOnClickListener(null);
        sosSettingPasswordView = null;
        sosSettingSosMessageView.setOnClickListener(null);
        sosSettingSosMessageView = null;
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
