/*
 * Binds the push-settings layout to ContactsPushSettingFragment, filling all ten view fields the
 * fragment declares. The back button is wired to close and the save button to toSave. Each of
 * those two is stored in a field and also given a listener, so it is looked up once with
 * findRequiredView and then cast. unbind clears the ten fields, then detaches both listeners
 * through its own references, and throws if called again.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ContactsPushSettingFragment_ViewBinding implements Unbinder {
  private ContactsPushSettingFragment target;

  private View commonBarBackRef;
  private View btnSaveRef;

  public ContactsPushSettingFragment_ViewBinding(final ContactsPushSettingFragment target,
                                                 View source) {
    this.target = target;

    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The description names both the field and the method, so an error about this id points at
    // both bindings.
    View view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The same local is reused for the save button once the back button's reference has been kept
    // in commonBarBackRef.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'toSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LocalCustomButton.class);
    btnSaveRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // The switches get no listeners here; the fragment attaches its own in initData.
    target.contactPushNoti = Utils.findRequiredViewAsType(source, R.id.contact_push_noti, "field 'contactPushNoti'", LocalTextView.class);
    target.contactPushNotiSwitch = Utils.findRequiredViewAsType(source, R.id.contact_push_noti_switch, "field 'contactPushNotiSwitch'", IOSSwitch.class);
    target.contactPushSms = Utils.findRequiredViewAsType(source, R.id.contact_push_sms, "field 'contactPushSms'", LocalTextView.class);
    target.contactPushSmsSwitch = Utils.findRequiredViewAsType(source, R.id.contact_push_sms_switch, "field 'contactPushSmsSwitch'", IOSSwitch.class);
    target.contactPushPhone = Utils.findRequiredViewAsType(source, R.id.contact_push_phone, "field 'contactPushPhone'", LocalTextView.class);
    target.contactPushPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.contact_push_phone_switch, "field 'contactPushPhoneSwitch'", IOSSwitch.class);
    target.contactPushHint = Utils.findRequiredViewAsType(source, R.id.contact_push_hint, "field 'contactPushHint'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    ContactsPushSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarBack = null;
    target.btnSave = null;
    target.contactPushNoti = null;
    target.contactPushNotiSwitch = null;
    target.contactPushSms = null;
    target.contactPushSmsSwitch = null;
    target.contactPushPhone = null;
    target.contactPushPhoneSwitch = null;
    target.contactPushHint = null;

    // These references are kept apart from the fields, so the listeners can still be removed after
    // the fields above are nulled.
    commonBarBackRef.setOnClickListener(null);
    commonBarBackRef = null;
    btnSaveRef.setOnClickListener(null);
    btnSaveRef = null;
  }
}
