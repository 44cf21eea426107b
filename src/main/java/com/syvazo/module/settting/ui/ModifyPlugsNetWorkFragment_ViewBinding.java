/*
 * Connects a ModifyPlugsNetWorkFragment to its layout with ButterKnife. The constructor finds each
 * required view under source, assigns it to the fragment's fields, and sets debounced click
 * listeners that forward to toClose, toSave, toShowNextPassword and toShowConfirmPassword. The
 * four clickable views are also kept here so unbind can remove their listeners. unbind nulls every
 * fragment view field and listener, and calling it a second time throws IllegalStateException. The
 * fragment reaches unbind through the Unbinder it stores from ButterKnife.bind.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class ModifyPlugsNetWorkFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private ModifyPlugsNetWorkFragment target;

  /**
   * Clickable views are held here so their listeners can be removed after the fragment's fields
   * are nulled.
   */
  private View viewCommonBarBack;

  private View viewCommonBarLeftIcon;

  private View viewIpcWifiPasswordIcon;

  private View viewIpcWifiRepasswordIcon;

  public ModifyPlugsNetWorkFragment_ViewBinding(final ModifyPlugsNetWorkFragment target,
      View source) {
    this.target = target;

    View view;
    // Found untyped and then cast so that one instance serves as both the commonBarBack field and
    // the toClose click target.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    // Debounced so a rapid double tap on back calls toClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The title bar's left icon routes taps to toSave, matching the fragment's @OnClick on
    // common_bar_left_icon.
    view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon' and method 'toSave'");
    target.commonBarLeftIcon = Utils.castView(view, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    viewCommonBarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    target.modifyPlugsTitle = Utils.findRequiredViewAsType(source, R.id.modify_plugs_title, "field 'modifyPlugsTitle'", LocalTextView.class);
    target.modifyPlugsSsid = Utils.findRequiredViewAsType(source, R.id.modify_plugs_ssid, "field 'modifyPlugsSsid'", EditText.class);
    target.modifyPlugsPassword = Utils.findRequiredViewAsType(source, R.id.modify_plugs_password, "field 'modifyPlugsPassword'", EditText.class);
    target.modifyPlugsRePassword = Utils.findRequiredViewAsType(source, R.id.modify_plugs_re_password, "field 'modifyPlugsRePassword'", EditText.class);
    // Bound as a field only, with no listener; its enabled state comes from the fragment's Rx
    // password comparison.
    target.modifyPlugsSendWave = Utils.findRequiredViewAsType(source, R.id.modify_plugs_send_wave, "field 'modifyPlugsSendWave'", LocalCustomButton.class);
    // The listener below calls toShowNextPassword, which switches both password fields.
    view = Utils.findRequiredView(source, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon' and method 'toShowNextPassword'");
    target.ipcWifiPasswordIcon = Utils.castView(view, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon'", ImageView.class);
    viewIpcWifiPasswordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowNextPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon' and method 'toShowConfirmPassword'");
    target.ipcWifiRepasswordIcon = Utils.castView(view, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon'", ImageView.class);
    viewIpcWifiRepasswordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowConfirmPassword();
      }
    });
    // Bound as a field only; the fragment hides and pre-checks it.
    target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ModifyPlugsNetWorkFragment target = this.target;
    // Prevents a double unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.modifyPlugsTitle = null;
    target.modifyPlugsSsid = null;
    target.modifyPlugsPassword = null;
    target.modifyPlugsRePassword = null;
    target.modifyPlugsSendWave = null;
    target.ipcWifiPasswordIcon = null;
    target.ipcWifiRepasswordIcon = null;
    target.wifiRemember = null;

    // Removing each listener drops the anonymous listeners that hold the fragment.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewCommonBarLeftIcon.setOnClickListener(null);
    viewCommonBarLeftIcon = null;
    viewIpcWifiPasswordIcon.setOnClickListener(null);
    viewIpcWifiPasswordIcon = null;
    viewIpcWifiRepasswordIcon.setOnClickListener(null);
    viewIpcWifiRepasswordIcon = null;
  }
}
