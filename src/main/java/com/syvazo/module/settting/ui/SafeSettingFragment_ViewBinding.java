/*
 * Connects SafeSettingFragment's annotated view fields and click methods to the views of an
 * inflated layout, and later releases them. The constructor finds each view by ID under the source
 * view, casts it to the field's type and assigns it into the target fragment. Each view that has a
 * click method gets a DebouncingOnClickListener forwarding to that method, and is kept in a field
 * of its own. unbind can run only once: it clears the fragment's view fields and removes every
 * stored listener, and a second call throws IllegalStateException.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SafeSettingFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SafeSettingFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners after the
   * fragment's fields are cleared.
   */
  private View commonBarBackView;
  private View deviceManagementAddressView;
  private View advancedSettingSosSettingView;
  private View advancedSettingSosSettingNorView;
  private View advancedSettingContactidView;
  private View advancedSettingContactidNorView;
  private View advancedSettingCmsView;
  private View advancedSettingCmsNorView;
  private View rlSosMessageView;

  public SafeSettingFragment_ViewBinding(final SafeSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is not in the layout. The description string names the
    // field and method, for use in that error message.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    // castView checks the found view against ImageView and reports a type mismatch using the same
    // description.
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls toClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    // Views with no click method are found and cast in one step and need no stored reference.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.deviceManagementKnockOver = Utils.findRequiredViewAsType(source, R.id.device_management_knock_over, "field 'deviceManagementKnockOver'", LocalTextView.class);
    target.deviceManagementKnockSwitch = Utils.findRequiredViewAsType(source, R.id.device_management_knock_switch, "field 'deviceManagementKnockSwitch'", IOSSwitch.class);
    // Line views are bound as plain View, so no cast is needed.
    target.deviceManagementKnockLine = Utils.findRequiredView(source, R.id.device_management_knock_line, "field 'deviceManagementKnockLine'");
    view = Utils.findRequiredView(source, R.id.device_management_address, "field 'deviceManagementAddress' and method 'toChooseContacts'");
    target.deviceManagementAddress = Utils.castView(view, R.id.device_management_address, "field 'deviceManagementAddress'", LocalTextView.class);
    deviceManagementAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseContacts();
      }
    });
    target.deviceManagementAddressNor = Utils.findRequiredViewAsType(source, R.id.device_management_address_nor, "field 'deviceManagementAddressNor'", ImageView.class);
    target.deviceManagementSosMessageLine = Utils.findRequiredView(source, R.id.device_management_sos_message_line, "field 'deviceManagementSosMessageLine'");
    target.deviceManagementSosMessage = Utils.findRequiredViewAsType(source, R.id.device_management_sos_message, "field 'deviceManagementSosMessage'", LocalTextView.class);
    target.deviceManagementSosMessageNor = Utils.findRequiredViewAsType(source, R.id.device_management_sos_message_nor, "field 'deviceManagementSosMessageNor'", ImageView.class);
    target.advancedSettingSosSettingLine = Utils.findRequiredView(source, R.id.advanced_setting_sos_setting_line, "field 'advancedSettingSosSettingLine'");
    view = Utils.findRequiredView(source, R.id.advanced_setting_sos_setting, "field 'advancedSettingSosSetting' and method 'toSOSSetting'");
    target.advancedSettingSosSetting = Utils.castView(view, R.id.advanced_setting_sos_setting, "field 'advancedSettingSosSetting'", LocalTextView.class);
    advancedSettingSosSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSOSSetting();
      }
    });
    // The text and its image both call toSOSSetting, so a tap on either opens the SOS setting
    // screen.
    view = Utils.findRequiredView(source, R.id.advanced_setting_sos_setting_nor, "field 'advancedSettingSosSettingNor' and method 'toSOSSetting'");
    target.advancedSettingSosSettingNor = Utils.castView(view, R.id.advanced_setting_sos_setting_nor, "field 'advancedSettingSosSettingNor'", ImageView.class);
    advancedSettingSosSettingNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSOSSetting();
      }
    });
    target.advancedSettingContactidLine = Utils.findRequiredView(source, R.id.advanced_setting_contactid_line, "field 'advancedSettingContactidLine'");
    view = Utils.findRequiredView(source, R.id.advanced_setting_contactid, "field 'advancedSettingContactid' and method 'toContactId'");
    target.advancedSettingContactid = Utils.castView(view, R.id.advanced_setting_contactid, "field 'advancedSettingContactid'", LocalTextView.class);
    advancedSettingContactidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactId();
      }
    });
    // As with the SOS setting row, the contact ID text and its image both route to toContactId.
    view = Utils.findRequiredView(source, R.id.advanced_setting_contactid_nor, "field 'advancedSettingContactidNor' and method 'toContactId'");
    target.advancedSettingContactidNor = Utils.castView(view, R.id.advanced_setting_contactid_nor, "field 'advancedSettingContactidNor'", ImageView.class);
    advancedSettingContactidNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactId();
      }
    });
    target.advancedSettingCmsLine = Utils.findRequiredView(source, R.id.advanced_setting_cms_line, "field 'advancedSettingCmsLine'");
    view = Utils.findRequiredView(source, R.id.advanced_setting_cms, "field 'advancedSettingCms' and method 'toCms'");
    target.advancedSettingCms = Utils.castView(view, R.id.advanced_setting_cms, "field 'advancedSettingCms'", LocalTextView.class);
    advancedSettingCmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCms();
      }
    });
    // The CMS text and its image both route to toCms.
    view = Utils.findRequiredView(source, R.id.advanced_setting_cms_nor, "field 'advancedSettingCmsNor' and method 'toCms'");
    target.advancedSettingCmsNor = Utils.castView(view, R.id.advanced_setting_cms_nor, "field 'advancedSettingCmsNor'", ImageView.class);
    advancedSettingCmsNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCms();
      }
    });
    target.deviceManagementSafeLayout = Utils.findRequiredViewAsType(source, R.id.device_management_safe_layout, "field 'deviceManagementSafeLayout'", RelativeLayout.class);
    target.tvSosMessage = Utils.findRequiredViewAsType(source, R.id.tv_sos_message, "field 'tvSosMessage'", LocalTextView.class);
    // rl_sos_message has no field in the fragment; it is bound only for its click, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_sos_message, "method 'toNotificationLanguage'");
    rlSosMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNotificationLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of this method still
    // reach the fragment.
    SafeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field leaves the fragment with no references into the destroyed view
    // hierarchy. The fragment must not touch these views after this point.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.deviceManagementKnockOver = null;
    target.deviceManagementKnockSwitch = null;
    target.deviceManagementKnockLine = null;
    target.deviceManagementAddress = null;
    target.deviceManagementAddressNor = null;
    target.deviceManagementSosMessageLine = null;
    target.deviceManagementSosMessage = null;
    target.deviceManagementSosMessageNor = null;
    target.advancedSettingSosSettingLine = null;
    target.advancedSettingSosSetting = null;
    target.advancedSettingSosSettingNor = null;
    target.advancedSettingContactidLine = null;
    target.advancedSettingContactid = null;
    target.advancedSettingContactidNor = null;
    target.advancedSettingCmsLine = null;
    target.advancedSettingCms = null;
    target.advancedSettingCmsNor = null;
    target.deviceManagementSafeLayout = null;
    target.tvSosMessage = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // fragment, then clears the stored view itself.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    deviceManagementAddressView.setOnClickListener(null);
    deviceManagementAddressView = null;
    advancedSettingSosSettingView.setOnClickListener(null);
    advancedSettingSosSettingView = null;
    advancedSettingSosSettingNorView.setOnClickListener(null);
    advancedSettingSosSettingNorView = null;
    advancedSettingContactidView.setOnClickListener(null);
    advancedSettingContactidView = null;
    advancedSettingContactidNorView.setOnClickListener(null);
    advancedSettingContactidNorView = null;
    advancedSettingCmsView.setOnClickListener(null);
    advancedSettingCmsView = null;
    advancedSettingCmsNorView.setOnClickListener(null);
    advancedSettingCmsNorView = null;
    rlSosMessageView.setOnClickListener(null);
    rlSosMessageView = null;
  }
}
