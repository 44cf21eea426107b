/*
 * Connects the views of a contact-editing layout to fields of a ContactsEditFragment and routes
 * taps on the back icon, the right title-bar icon and the save button to the fragment's close,
 * clickMore and toSave methods. The constructor looks up every view in the given root by resource
 * id, casts it to the field's type and stores it on the fragment. unbind reverses this by nulling
 * those fields and detaching the three listeners. It may run only once per binding, because a
 * second call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.FlowLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ContactsEditFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private ContactsEditFragment target;

  /**
   * These three fields hold the clickable views apart from the fragment's own fields, so unbind
   * can still reach them to remove their listeners after the fragment fields are nulled.
   */
  private View commonBarBackView;
  private View commonBarRightIconView;
  private View contactEditSaveView;

  /**
   * Each lookup is required: if the id is missing from source, or the view is not of the expected
   * class, Utils throws and names the field from the description string, so a layout change that
   * drops or retypes a view fails here rather than later.
   */
  public ContactsEditFragment_ViewBinding(final ContactsEditFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // posts its re-enable, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as the final parameter, not this.target, so the call does not depend
        // on the binding field; unbind removes the listener instead.
        target.close();
      }
    });
    // Views that take no click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeft = Utils.findRequiredViewAsType(source, R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
    // The local view variable is reused for each clickable view; it is first stored in the
    // matching field and only then given a listener.
    view = Utils.findRequiredView(source, R.id.common_bar_right_icon, "field 'commonBarRightIcon' and method 'clickMore'");
    target.commonBarRightIcon = Utils.castView(view, R.id.common_bar_right_icon, "field 'commonBarRightIcon'", ImageView.class);
    commonBarRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.changePhoneZoneIcon = Utils.findRequiredViewAsType(source, R.id.change_phone_zone_icon, "field 'changePhoneZoneIcon'", ImageView.class);
    // Divider-like views are stored as plain View, so no cast is checked for them.
    target.changePhoneZoneLine = Utils.findRequiredView(source, R.id.change_phone_zone_line, "field 'changePhoneZoneLine'");
    target.contactEditPhoneZone = Utils.findRequiredViewAsType(source, R.id.contact_edit_phone_zone, "field 'contactEditPhoneZone'", EditText.class);
    target.changePhoneZoneNext = Utils.findRequiredViewAsType(source, R.id.change_phone_zone_next, "field 'changePhoneZoneNext'", ImageView.class);
    target.contactEditPhoneZoneLayout = Utils.findRequiredViewAsType(source, R.id.contact_edit_phone_zone_layout, "field 'contactEditPhoneZoneLayout'", RelativeLayout.class);
    target.changePhoneIcon = Utils.findRequiredViewAsType(source, R.id.change_phone_icon, "field 'changePhoneIcon'", ImageView.class);
    target.changePhoneLine = Utils.findRequiredView(source, R.id.change_phone_line, "field 'changePhoneLine'");
    // The resource id change_phone and the field etChangePhone differ in name; the description
    // string uses the field name, so errors point at the Java field.
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'etChangePhone'", EditText.class);
    target.contactEditPhone = Utils.findRequiredViewAsType(source, R.id.contact_edit_phone, "field 'contactEditPhone'", RelativeLayout.class);
    target.rlContactEditName = Utils.findRequiredViewAsType(source, R.id.rl_contact_edit_name, "field 'rlContactEditName'", RelativeLayout.class);
    target.changePhoneUserIcon = Utils.findRequiredViewAsType(source, R.id.change_phone_user_icon, "field 'changePhoneUserIcon'", ImageView.class);
    target.changePhoneUserLine = Utils.findRequiredView(source, R.id.change_phone_user_line, "field 'changePhoneUserLine'");
    target.contactEditName = Utils.findRequiredViewAsType(source, R.id.contact_edit_name, "field 'contactEditName'", EditText.class);
    target.contactEditlayout = Utils.findRequiredViewAsType(source, R.id.contact_editlayout, "field 'contactEditlayout'", RelativeLayout.class);
    target.permissionSmsText = Utils.findRequiredViewAsType(source, R.id.permission_sms_text, "field 'permissionSmsText'", LocalTextView.class);
    target.permissionSmsSwitch = Utils.findRequiredViewAsType(source, R.id.permission_sms_switch, "field 'permissionSmsSwitch'", IOSSwitch.class);
    target.permissionSmsDetailText = Utils.findRequiredViewAsType(source, R.id.permission_sms_detail_text, "field 'permissionSmsDetailText'", LocalTextView.class);
    target.permissionSmsFlowlayout = Utils.findRequiredViewAsType(source, R.id.permission_sms_flowlayout, "field 'permissionSmsFlowlayout'", FlowLayout.class);
    target.permissionSmsMenu = Utils.findRequiredViewAsType(source, R.id.permission_sms_menu, "field 'permissionSmsMenu'", LinearLayout.class);
    target.permissionSmsLayout = Utils.findRequiredViewAsType(source, R.id.permission_sms_layout, "field 'permissionSmsLayout'", LinearLayout.class);
    target.permissionPhoneText = Utils.findRequiredViewAsType(source, R.id.permission_phone_text, "field 'permissionPhoneText'", LocalTextView.class);
    target.permissionPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.permission_phone_switch, "field 'permissionPhoneSwitch'", IOSSwitch.class);
    target.permissionPhoneDetailText = Utils.findRequiredViewAsType(source, R.id.permission_phone_detail_text, "field 'permissionPhoneDetailText'", LocalTextView.class);
    target.permissionPhoneFlowlayout = Utils.findRequiredViewAsType(source, R.id.permission_phone_flowlayout, "field 'permissionPhoneFlowlayout'", FlowLayout.class);
    target.permissionPhoneMenu = Utils.findRequiredViewAsType(source, R.id.permission_phone_menu, "field 'permissionPhoneMenu'", LinearLayout.class);
    target.permissionPhoneLayout = Utils.findRequiredViewAsType(source, R.id.permission_phone_layout, "field 'permissionPhoneLayout'", LinearLayout.class);
    target.contactPushSettingLayout = Utils.findRequiredViewAsType(source, R.id.contact_push_setting_layout, "field 'contactPushSettingLayout'", RelativeLayout.class);
    // The id btn_save feeds the field contactEditSave and the toSave handler; renaming either side
    // means changing this lookup.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'contactEditSave' and method 'toSave'");
    target.contactEditSave = Utils.castView(view, R.id.btn_save, "field 'contactEditSave'", LocalCustomButton.class);
    contactEditSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // The lookups do not depend on one another, so this one following the save listener has no
    // effect on the result.
    target.permissionNoSimHint = Utils.findRequiredViewAsType(source, R.id.permission_no_sim_hint, "field 'permissionNoSimHint'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local so this.target can be cleared before the fields are reset.
    ContactsEditFragment target = this.target;
    // unbind is a one-shot call: a second call finds target null and throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the view hierarchy, so the
    // fragment must not touch these fields after unbind.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeft = null;
    target.commonBarRightIcon = null;
    target.commonTitleBar = null;
    target.changePhoneZoneIcon = null;
    target.changePhoneZoneLine = null;
    target.contactEditPhoneZone = null;
    target.changePhoneZoneNext = null;
    target.contactEditPhoneZoneLayout = null;
    target.changePhoneIcon = null;
    target.changePhoneLine = null;
    target.etChangePhone = null;
    target.contactEditPhone = null;
    target.rlContactEditName = null;
    target.changePhoneUserIcon = null;
    target.changePhoneUserLine = null;
    target.contactEditName = null;
    target.contactEditlayout = null;
    target.permissionSmsText = null;
    target.permissionSmsSwitch = null;
    target.permissionSmsDetailText = null;
    target.permissionSmsFlowlayout = null;
    target.permissionSmsMenu = null;
    target.permissionSmsLayout = null;
    target.permissionPhoneText = null;
    target.permissionPhoneSwitch = null;
    target.permissionPhoneDetailText = null;
    target.permissionPhoneFlowlayout = null;
    target.permissionPhoneMenu = null;
    target.permissionPhoneLayout = null;
    target.contactPushSettingLayout = null;
    target.contactEditSave = null;
    target.permissionNoSimHint = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment; the fields are nulled afterwards so they cannot be unbound twice.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarRightIconView.setOnClickListener(null);
    commonBarRightIconView = null;
    contactEditSaveView.setOnClickListener(null);
    contactEditSaveView = null;
  }
}
