/*
 * Holds typed, non-null references to the views of the fragment_heart_lai_ipc_advance_settting
 * layout, including a nested binding for its common title bar, and exposes static factories that
 * inflate that layout or bind an existing view tree. Every factory ends in a ViewDataBinding
 * helper keyed by the same layout id, which creates the concrete subclass. Overloads without a
 * component pass DataBindingUtil's default component. The class stores references only and
 * declares no variables or binding logic of its own.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CopyMenuTextView;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentHeartLaiIpcAdvanceSetttingBinding extends ViewDataBinding {
  /**
   * Nested binding for the included title bar rather than a view; its widgets are reached through
   * it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final LocalTextView ipcNetworkConfig;

  @NonNull
  public final ImageView ipcPasswordNor;

  @NonNull
  public final TextView ipcPasswordText;

  @NonNull
  public final LocalTextView ipcSettingIpcIp;

  @NonNull
  public final DividerLinearLayout ipcSettingIpcIpLayout;

  @NonNull
  public final TextView ipcSettingIpcIpText;

  @NonNull
  public final LocalTextView ipcSettingIpcPassword;

  @NonNull
  public final LocalTextView ipcSettingIpcPid;

  /**
   * Typed as CopyMenuTextView, unlike the LocalTextView labels around it, so callers get that
   * class's own API.
   */
  @NonNull
  public final CopyMenuTextView ipcSettingIpcPidText;

  @NonNull
  public final LocalTextView ipcSettingIpcStatus;

  @NonNull
  public final LocalTextView ipcSettingIpcStatusText;

  @NonNull
  public final LocalTextView ipcWifiSetting;

  @NonNull
  public final DividerLinearLayout llPwd;

  /**
   * The two ProgressBar fields are plain references; nothing in this class shows or hides them, so
   * callers do that directly.
   */
  @NonNull
  public final ProgressBar pbLoadingIpcIp;

  @NonNull
  public final ProgressBar pbLoadingIpcWifi;

  @NonNull
  public final LocalTextView syncTimezoneText;

  @NonNull
  public final TextView tvDeviceCurrentNetwork;

  @NonNull
  public final LocalTextView tvDeviceCurrentNetworkTitle;

  /**
   * The subclass must pass every view in parameter order, which matches the field order; swapping
   * two arguments of the same type, such as the many LocalTextView ones, would still compile but
   * wire the wrong view.
   */
  protected FragmentHeartLaiIpcAdvanceSetttingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBarBinding commonTitleBar, LocalTextView ipcNetworkConfig,
      ImageView ipcPasswordNor, TextView ipcPasswordText, LocalTextView ipcSettingIpcIp,
      DividerLinearLayout ipcSettingIpcIpLayout, TextView ipcSettingIpcIpText,
      LocalTextView ipcSettingIpcPassword, LocalTextView ipcSettingIpcPid,
      CopyMenuTextView ipcSettingIpcPidText, LocalTextView ipcSettingIpcStatus,
      LocalTextView ipcSettingIpcStatusText, LocalTextView ipcWifiSetting, DividerLinearLayout llPwd,
      ProgressBar pbLoadingIpcIp, ProgressBar pbLoadingIpcWifi, LocalTextView syncTimezoneText,
      TextView tvDeviceCurrentNetwork, LocalTextView tvDeviceCurrentNetworkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.ipcNetworkConfig = ipcNetworkConfig;
    this.ipcPasswordNor = ipcPasswordNor;
    this.ipcPasswordText = ipcPasswordText;
    this.ipcSettingIpcIp = ipcSettingIpcIp;
    this.ipcSettingIpcIpLayout = ipcSettingIpcIpLayout;
    this.ipcSettingIpcIpText = ipcSettingIpcIpText;
    this.ipcSettingIpcPassword = ipcSettingIpcPassword;
    this.ipcSettingIpcPid = ipcSettingIpcPid;
    this.ipcSettingIpcPidText = ipcSettingIpcPidText;
    this.ipcSettingIpcStatus = ipcSettingIpcStatus;
    this.ipcSettingIpcStatusText = ipcSettingIpcStatusText;
    this.ipcWifiSetting = ipcWifiSetting;
    this.llPwd = llPwd;
    this.pbLoadingIpcIp = pbLoadingIpcIp;
    this.pbLoadingIpcWifi = pbLoadingIpcWifi;
    this.syncTimezoneText = syncTimezoneText;
    this.tvDeviceCurrentNetwork = tvDeviceCurrentNetwork;
    this.tvDeviceCurrentNetworkTitle = tvDeviceCurrentNetworkTitle;
  }

  @NonNull
  public static FragmentHeartLaiIpcAdvanceSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep LayoutInflater's meaning,
    // so a null root with attachToRoot false gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartLaiIpcAdvanceSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartLaiIpcAdvanceSetttingBinding>inflateInternal(inflater, R.layout.fragment_heart_lai_ipc_advance_settting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartLaiIpcAdvanceSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static FragmentHeartLaiIpcAdvanceSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartLaiIpcAdvanceSetttingBinding>inflateInternal(inflater, R.layout.fragment_heart_lai_ipc_advance_settting, null, false, component);
  }

  public static FragmentHeartLaiIpcAdvanceSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_heart_lai_ipc_advance_settting; the binding the helper
   * returns is cast to this type.
   */
  @Deprecated
  public static FragmentHeartLaiIpcAdvanceSetttingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHeartLaiIpcAdvanceSetttingBinding)bind(component, view, R.layout.fragment_heart_lai_ipc_advance_settting);
  }
}
