/*
 * Attaches HeartLaiWifiSettingFragment's annotated fields to views in the ipc_wifi_setting layout
 * and routes four clicks: back to toClose, save to toSave, and the two eye icons to the two
 * password toggles. Each required id is looked up in source. A clickable view is found once, cast
 * into its field and also kept here so unbind can remove its listener. unbind nulls the fragment's
 * fields and the kept views, and it throws on a second call.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.iget.m5.R;

public class HeartLaiWifiSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private HeartLaiWifiSettingFragment target;

  /**
   * Kept only so unbind can remove listeners; each one matches a field that the fragment also
   * holds.
   */
  private View commonBarBackView;

  private View btnSaveView;

  private View ipcWifiPasswordIconView;

  private View ipcWifiRepasswordIconView;

  public HeartLaiWifiSettingFragment_ViewBinding(final HeartLaiWifiSettingFragment target,
      View source) {
    this.target = target;

    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // naming both the field and the method it feeds.
    View view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // The btn_save view is stored in the fragment field commonBarLeft, so the description names
    // that field rather than the id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'commonBarLeft' and method 'toSave'");
    target.commonBarLeft = Utils.castView(view, R.id.btn_save, "field 'commonBarLeft'", LocalCustomButton.class);
    btnSaveView = view;
    // Save clicks run toSave, which validates the form before anything reaches the configurer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
    target.ipcWifiName = Utils.findRequiredViewAsType(source, R.id.ipc_wifi_name, "field 'ipcWifiName'", EditText.class);
    // Both password views are cast to NumberEditText, so the layout must declare that type for
    // these ids.
    target.ipcWifiPassword = Utils.findRequiredViewAsType(source, R.id.ipc_wifi_password, "field 'ipcWifiPassword'", NumberEditText.class);
    target.ipcWifiRePassword = Utils.findRequiredViewAsType(source, R.id.ipc_wifi_re_password, "field 'ipcWifiRePassword'", NumberEditText.class);
    target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
    // The first eye icon triggers toShowNextPassword, which switches both password fields.
    view = Utils.findRequiredView(source, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon' and method 'toShowNextPassword'");
    target.ipcWifiPasswordIcon = Utils.castView(view, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon'", ImageView.class);
    ipcWifiPasswordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowNextPassword();
      }
    });
    // The second eye icon triggers toShowConfirmPassword, which switches only the confirm field.
    view = Utils.findRequiredView(source, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon' and method 'toShowConfirmPassword'");
    target.ipcWifiRepasswordIcon = Utils.castView(view, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon'", ImageView.class);
    ipcWifiRepasswordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowConfirmPassword();
      }
    });
  }

  @Override
  public void unbind() {
    HeartLaiWifiSettingFragment target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no views after its own view is destroyed.
    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeft = null;
    target.commonTitleBar = null;
    target.ipcWifiName = null;
    target.ipcWifiPassword = null;
    target.ipcWifiRePassword = null;
    target.wifiRemember = null;
    target.ipcWifiPasswordIcon = null;
    target.ipcWifiRepasswordIcon = null;

    // Each listener captures target, so removing them releases the fragment from the views it
    // clicked through.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ipcWifiPasswordIconView.setOnClickListener(null);
    ipcWifiPasswordIconView = null;
    ipcWifiRepasswordIconView.setOnClickListener(null);
    ipcWifiRepasswordIconView = null;
  }
}
