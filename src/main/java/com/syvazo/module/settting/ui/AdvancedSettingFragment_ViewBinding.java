/*
 * ButterKnife binding for the advanced settings fragment. The constructor looks up each required
 * view in the fragment's root view, assigns the displayed ones to the fragment's fields and
 * attaches debounced click listeners that call the fragment's handlers. Several rows have two tap
 * targets, a label and a matching _nor image, that call the same handler. unbind reverses all of
 * this: it nulls every assigned field and detaches every listener, and it may run only once per
 * binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class AdvancedSettingFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled in. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private AdvancedSettingFragment target;

  /**
   * These view fields hold only the views that got click listeners, so that unbind can detach
   * them. Views bound purely for display need no such reference, because clearing the fragment's
   * field is enough.
   */
  private View view7f09005f;

  private View view7f090061;

  private View view7f090076;

  private View view7f09027a;

  private View view7f09027b;

  private View view7f0901c4;

  private View view7f09005c;

  private View view7f090060;

  private View view7f090077;

  private View view7f090062;

  /**
   * Every lookup here is required. A missing id, or a view whose class does not match, makes the
   * lookup throw with the quoted field description, so the layout must contain every id used
   * below.
   */
  public AdvancedSettingFragment_ViewBinding(final AdvancedSettingFragment target, View source) {
    this.target = target;

    target.advancedSettingVersionNumber = Utils.findRequiredViewAsType(source, R.id.advanced_setting_version_number, "field 'advancedSettingVersionNumber'", TextView.class);
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.advancedSettingLabel = Utils.findRequiredViewAsType(source, R.id.advanced_setting_label, "field 'advancedSettingLabel'", LocalTextView.class);
    View view;
    // The change-network label is both a field and a click target, so the view is found once,
    // checked against LocalTextView with castView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.advanced_setting_change_network, "field 'advancedSettingChangeNetwork' and method 'toChangeNetwork'");
    target.advancedSettingChangeNetwork = Utils.castView(view, R.id.advanced_setting_change_network, "field 'advancedSettingChangeNetwork'", LocalTextView.class);
    view7f09005f = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs on the main thread, so a fast double tap does not call toChangeNetwork twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeNetwork();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced_setting_change_password, "field 'advancedSettingChangePassword' and method 'toChangeDevicePassword'");
    target.advancedSettingChangePassword = Utils.castView(view, R.id.advanced_setting_change_password, "field 'advancedSettingChangePassword'", LocalTextView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeDevicePassword();
      }
    });
    // Reset works like the two rows above: the label field is assigned and its click calls
    // toResetDevice. Its _nor image further down calls the same handler.
    view = Utils.findRequiredView(source, R.id.advanced_setting_reset, "field 'advancedSettingReset' and method 'toResetDevice'");
    target.advancedSettingReset = Utils.castView(view, R.id.advanced_setting_reset, "field 'advancedSettingReset'", LocalTextView.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResetDevice();
      }
    });
    // The language and version rows are bound for display only and get no click handlers here.
    target.advancedSettingLanguage = Utils.findRequiredViewAsType(source, R.id.advanced_setting_language, "field 'advancedSettingLanguage'", LocalTextView.class);
    target.advancedSettingVersion = Utils.findRequiredViewAsType(source, R.id.advanced_setting_version, "field 'advancedSettingVersion'", LocalTextView.class);
    // Both the time zone label and its _nor image call toSetTimeZone, so either tap target behaves
    // the same. Each one is stored separately, so that unbind can detach both listeners.
    view = Utils.findRequiredView(source, R.id.device_management_timezone_setting, "field 'deviceManagementTimezoneSetting' and method 'toSetTimeZone'");
    target.deviceManagementTimezoneSetting = Utils.castView(view, R.id.device_management_timezone_setting, "field 'deviceManagementTimezoneSetting'", LocalTextView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetTimeZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_management_timezone_setting_nor, "field 'deviceManagementTimezoneSettingNor' and method 'toSetTimeZone'");
    target.deviceManagementTimezoneSettingNor = Utils.castView(view, R.id.device_management_timezone_setting_nor, "field 'deviceManagementTimezoneSettingNor'", ImageView.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetTimeZone();
      }
    });
    // The network, device id and restrict mode views are bound for display and state only. The
    // restrict mode switch gets no listener from this binding.
    target.advancedSettingNet = Utils.findRequiredViewAsType(source, R.id.advanced_setting_net, "field 'advancedSettingNet'", LocalTextView.class);
    target.advancedSettingNetName = Utils.findRequiredViewAsType(source, R.id.advanced_setting_net_name, "field 'advancedSettingNetName'", TextView.class);
    // The divider is looked up as a plain View without a cast, since only the base type is needed.
    target.advancedSettingNetLine = Utils.findRequiredView(source, R.id.advanced_setting_net_line, "field 'advancedSettingNetLine'");
    target.advancedSettingDeviceidLabel = Utils.findRequiredViewAsType(source, R.id.advanced_setting_deviceid_label, "field 'advancedSettingDeviceidLabel'", LocalTextView.class);
    target.advancedSettingDeviceid = Utils.findRequiredViewAsType(source, R.id.advanced_setting_deviceid, "field 'advancedSettingDeviceid'", TextView.class);
    target.tvRestrictMode = Utils.findRequiredViewAsType(source, R.id.tv_restrict_mode, "field 'tvRestrictMode'", LocalTextView.class);
    target.switchRestrictMode = Utils.findRequiredViewAsType(source, R.id.switch_restrict_mode, "field 'switchRestrictMode'", IOSSwitch.class);
    target.rlRestrictMode = Utils.findRequiredViewAsType(source, R.id.rl_restrict_mode, "field 'rlRestrictMode'", RelativeLayout.class);
    // The 4G label is the only view here wired to to4GSettingFragment.
    view = Utils.findRequiredView(source, R.id.advanced_setting_4g, "field 'advancedSetting4g' and method 'to4GSettingFragment'");
    target.advancedSetting4g = Utils.castView(view, R.id.advanced_setting_4g, "field 'advancedSetting4g'", LocalTextView.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to4GSettingFragment();
      }
    });
    // Unlike the other _nor images, the 4G image is bound only as a field and has no click
    // handler, so tapping it does not open the 4G handler.
    target.advancedSetting4gNor = Utils.findRequiredViewAsType(source, R.id.advanced_setting_4g_nor, "field 'advancedSetting4gNor'", ImageView.class);
    target.advancedSetting4gLine = Utils.findRequiredView(source, R.id.advanced_setting_4g_line, "field 'advancedSetting4gLine'");
    // The back button is bound for its click alone, and the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    // The reset, network and password _nor images below repeat the handlers of their labels and
    // are not assigned to fragment fields.
    view = Utils.findRequiredView(source, R.id.advanced_setting_reset_nor, "method 'toResetDevice'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResetDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced_setting_change_network_nor, "method 'toChangeNetwork'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeNetwork();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced_setting_change_password_nor, "method 'toChangeDevicePassword'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeDevicePassword();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before it is nulled, because the field assignments below
    // still need it.
    AdvancedSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 21 view fields assigned in the constructor, so the fragment no longer refers to
    // the unbound view tree.
    target.advancedSettingVersionNumber = null;
    target.commonBarTitle = null;
    target.advancedSettingLabel = null;
    target.advancedSettingChangeNetwork = null;
    target.advancedSettingChangePassword = null;
    target.advancedSettingReset = null;
    target.advancedSettingLanguage = null;
    target.advancedSettingVersion = null;
    target.deviceManagementTimezoneSetting = null;
    target.deviceManagementTimezoneSettingNor = null;
    target.advancedSettingNet = null;
    target.advancedSettingNetName = null;
    target.advancedSettingNetLine = null;
    target.advancedSettingDeviceidLabel = null;
    target.advancedSettingDeviceid = null;
    target.tvRestrictMode = null;
    target.switchRestrictMode = null;
    target.rlRestrictMode = null;
    target.advancedSetting4g = null;
    target.advancedSetting4gNor = null;
    target.advancedSetting4gLine = null;

    // Each of the ten listeners captures the fragment through target, so it is detached before its
    // view reference is dropped.
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
