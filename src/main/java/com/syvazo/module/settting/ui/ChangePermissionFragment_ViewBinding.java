/*
 * Binds ChangePermissionFragment's bar, avatar and name views and its three permission sections
 * (push, SMS, phone) to the inflated layout. Taps on four views go to the fragment's close,
 * showMoreActionDialog, toChangePremission and toSave methods. The constructor looks up every view
 * once and stores it on the fragment. unbind then nulls each stored field and detaches the four
 * click listeners, so the fragment keeps no views after its layout is gone.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.CircularView;
import com.syvazo.ui.FlowLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ChangePermissionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ChangePermissionFragment target;

  /**
   * The four views that get click listeners are also kept here, so unbind can detach them; all
   * other views are reachable only through the fragment's fields.
   */
  private View commonBarBackView;
  private View changePermissionOptionView;
  private View changePermissionSaveView;
  private View commonBarLeftView;

  /**
   * source must be the root of an inflated layout that holds every id used below; the first
   * missing id stops the binding with an error that quotes the field or method text.
   */
  public ChangePermissionFragment_ViewBinding(final ChangePermissionFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast with castView, which checks here that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has moved
    // on from the one it handled, so a quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.common_bar_left, "field 'commonBarLeft' and method 'showMoreActionDialog'");
    target.commonBarLeft = Utils.castView(view, R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
    commonBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreActionDialog();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.changePermissionAvatar = Utils.findRequiredViewAsType(source, R.id.change_permission_avatar, "field 'changePermissionAvatar'", CircularView.class);
    target.changePermissionName = Utils.findRequiredViewAsType(source, R.id.change_permission_name, "field 'changePermissionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_permission_option, "field 'changePermissionOption' and method 'toChangePremission'");
    target.changePermissionOption = Utils.castView(view, R.id.change_permission_option, "field 'changePermissionOption'", LocalTextView.class);
    changePermissionOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePremission();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_permission_save, "field 'changePermissionSave' and method 'toSave'");
    target.changePermissionSave = Utils.castView(view, R.id.change_permission_save, "field 'changePermissionSave'", LocalCustomButton.class);
    changePermissionSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    // The push, SMS and phone sections are bound kind by kind: layouts, texts, switches, menus,
    // detail texts, then flow layouts. permissionFlowlayout has no section in its name but is
    // bound from R.id.permission_flowlayout next to the SMS and phone flow layouts.
    target.permissionPushLayout = Utils.findRequiredViewAsType(source, R.id.permission_push_layout, "field 'permissionPushLayout'", LinearLayout.class);
    target.permissionSmsLayout = Utils.findRequiredViewAsType(source, R.id.permission_sms_layout, "field 'permissionSmsLayout'", LinearLayout.class);
    target.permissionPhoneLayout = Utils.findRequiredViewAsType(source, R.id.permission_phone_layout, "field 'permissionPhoneLayout'", LinearLayout.class);
    target.permissionPushText = Utils.findRequiredViewAsType(source, R.id.permission_push_text, "field 'permissionPushText'", LocalTextView.class);
    target.permissionSmsText = Utils.findRequiredViewAsType(source, R.id.permission_sms_text, "field 'permissionSmsText'", LocalTextView.class);
    target.permissionPhoneText = Utils.findRequiredViewAsType(source, R.id.permission_phone_text, "field 'permissionPhoneText'", LocalTextView.class);
    target.permissionPushSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_switch, "field 'permissionPushSwitch'", IOSSwitch.class);
    target.permissionSmsSwitch = Utils.findRequiredViewAsType(source, R.id.permission_sms_switch, "field 'permissionSmsSwitch'", IOSSwitch.class);
    target.permissionPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.permission_phone_switch, "field 'permissionPhoneSwitch'", IOSSwitch.class);
    target.permissionPushMenu = Utils.findRequiredViewAsType(source, R.id.permission_push_menu, "field 'permissionPushMenu'", LinearLayout.class);
    target.permissionSmsMenu = Utils.findRequiredViewAsType(source, R.id.permission_sms_menu, "field 'permissionSmsMenu'", LinearLayout.class);
    target.permissionPhoneMenu = Utils.findRequiredViewAsType(source, R.id.permission_phone_menu, "field 'permissionPhoneMenu'", LinearLayout.class);
    target.permissionPushDetailText = Utils.findRequiredViewAsType(source, R.id.permission_push_detail_text, "field 'permissionPushDetailText'", LocalTextView.class);
    target.permissionSmsDetailText = Utils.findRequiredViewAsType(source, R.id.permission_sms_detail_text, "field 'permissionSmsDetailText'", LocalTextView.class);
    target.permissionPhoneDetailText = Utils.findRequiredViewAsType(source, R.id.permission_phone_detail_text, "field 'permissionPhoneDetailText'", LocalTextView.class);
    target.permissionFlowlayout = Utils.findRequiredViewAsType(source, R.id.permission_flowlayout, "field 'permissionFlowlayout'", FlowLayout.class);
    target.permissionSmsFlowlayout = Utils.findRequiredViewAsType(source, R.id.permission_sms_flowlayout, "field 'permissionSmsFlowlayout'", FlowLayout.class);
    target.permissionPhoneFlowlayout = Utils.findRequiredViewAsType(source, R.id.permission_phone_flowlayout, "field 'permissionPhoneFlowlayout'", FlowLayout.class);
    // permissionNoSimHint is the last lookup, so a layout without it still fails here after every
    // earlier field is set.
    target.permissionNoSimHint = Utils.findRequiredViewAsType(source, R.id.permission_no_sim_hint, "field 'permissionNoSimHint'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before any field is nulled, so a second call
    // throws IllegalStateException instead of nulling the fields again.
    ChangePermissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 view fields set by the constructor are nulled, which releases the views held through
    // the fragment.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeft = null;
    target.changePermissionAvatar = null;
    target.changePermissionName = null;
    target.changePermissionOption = null;
    target.changePermissionSave = null;
    target.permissionPushLayout = null;
    target.permissionSmsLayout = null;
    target.permissionPhoneLayout = null;
    target.permissionPushText = null;
    target.permissionSmsText = null;
    target.permissionPhoneText = null;
    target.permissionPushSwitch = null;
    target.permissionSmsSwitch = null;
    target.permissionPhoneSwitch = null;
    target.permissionPushMenu = null;
    target.permissionSmsMenu = null;
    target.permissionPhoneMenu = null;
    target.permissionPushDetailText = null;
    target.permissionSmsDetailText = null;
    target.permissionPhoneDetailText = null;
    target.permissionFlowlayout = null;
    target.permissionSmsFlowlayout = null;
    target.permissionPhoneFlowlayout = null;
    target.permissionNoSimHint = null;

    // Each listener is removed before its reference is dropped, because that reference is the only
    // handle left to the view.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    changePermissionOptionView.setOnClickListener(null);
    changePermissionOptionView = null;
    changePermissionSaveView.setOnClickListener(null);
    changePermissionSaveView = null;
    commonBarLeftView.setOnClickListener(null);
    commonBarLeftView = null;
  }
}
