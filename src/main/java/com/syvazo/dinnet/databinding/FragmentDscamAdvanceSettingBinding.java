/*
 * Gives a fragment typed access to the views of the fragment_dscam_advance_setting layout through
 * public final fields, with the included title bar held as its own nested binding. Callers get an
 * instance only from the static inflate or bind factories. These pass the work to the data binding
 * base class, which builds the concrete subclass, finds the views and hands them to the protected
 * constructor to be stored once. Every field is set before a factory returns, so a fragment can
 * read the views straight after inflating. This class declares no binding variables to set first.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentDscamAdvanceSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView ipcReset;

  @NonNull
  public final LocalTextView ipcTimeZone;

  @NonNull
  public final DividerLinearLayout llBleVersion;

  @NonNull
  public final DividerLinearLayout llVersion;

  /**
   * Spelled as the ll_wifi_vefsion id in the layout, so callers must use this exact field name.
   */
  @NonNull
  public final DividerLinearLayout llWifiVefsion;

  @NonNull
  public final ProgressBar pbBatteryLoading;

  /**
   * This is not a view but the binding of the included common title bar layout. Its views are
   * reached through this nested binding's own fields.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final TextView tvBleVersion;

  @NonNull
  public final LocalTextView tvBleVersionTitle;

  @NonNull
  public final LocalTextView tvChangeNetwork;

  @NonNull
  public final TextView tvDeviceCurrentBattery;

  @NonNull
  public final LocalTextView tvDeviceCurrentBatteryTitle;

  @NonNull
  public final TextView tvDeviceCurrentNetwork;

  @NonNull
  public final LocalTextView tvDeviceCurrentNetworkTitle;

  /**
   * Only the device id value is a CopyMenuTextView. The other value fields are plain TextViews,
   * and each *Title label is a LocalTextView.
   */
  @NonNull
  public final CopyMenuTextView tvDeviceId;

  @NonNull
  public final LocalTextView tvDeviceIdTitle;

  @NonNull
  public final TextView tvDeviceIpAddress;

  @NonNull
  public final LocalTextView tvDeviceIpAddressTitle;

  @NonNull
  public final TextView tvDeviceMacAddress;

  @NonNull
  public final LocalTextView tvDeviceMacAddressTitle;

  @NonNull
  public final TextView tvDeviceWifiRssi;

  @NonNull
  public final LocalTextView tvDeviceWifiRssiTitle;

  @NonNull
  public final TextView tvIpcVersion;

  @NonNull
  public final LocalTextView tvIpcVersionTitle;

  @NonNull
  public final LocalTextView tvUserGuide;

  @NonNull
  public final TextView tvWifiVersion;

  @NonNull
  public final LocalTextView tvWifiVersionTitle;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. Each argument is
   * stored unchanged in the matching final field, so the view set is fixed for the binding's life.
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  protected FragmentDscamAdvanceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView ipcReset, LocalTextView ipcTimeZone,
      DividerLinearLayout llBleVersion, DividerLinearLayout llVersion,
      DividerLinearLayout llWifiVefsion, ProgressBar pbBatteryLoading, CommonTitleBarBinding title,
      TextView tvBleVersion, LocalTextView tvBleVersionTitle, LocalTextView tvChangeNetwork,
      TextView tvDeviceCurrentBattery, LocalTextView tvDeviceCurrentBatteryTitle,
      TextView tvDeviceCurrentNetwork, LocalTextView tvDeviceCurrentNetworkTitle,
      CopyMenuTextView tvDeviceId, LocalTextView tvDeviceIdTitle, TextView tvDeviceIpAddress,
      LocalTextView tvDeviceIpAddressTitle, TextView tvDeviceMacAddress,
      LocalTextView tvDeviceMacAddressTitle, TextView tvDeviceWifiRssi,
      LocalTextView tvDeviceWifiRssiTitle, TextView tvIpcVersion, LocalTextView tvIpcVersionTitle,
      LocalTextView tvUserGuide, TextView tvWifiVersion, LocalTextView tvWifiVersionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipcReset = ipcReset;
    this.ipcTimeZone = ipcTimeZone;
    this.llBleVersion = llBleVersion;
    this.llVersion = llVersion;
    this.llWifiVefsion = llWifiVefsion;
    this.pbBatteryLoading = pbBatteryLoading;
    this.title = title;
    this.tvBleVersion = tvBleVersion;
    this.tvBleVersionTitle = tvBleVersionTitle;
    this.tvChangeNetwork = tvChangeNetwork;
    this.tvDeviceCurrentBattery = tvDeviceCurrentBattery;
    this.tvDeviceCurrentBatteryTitle = tvDeviceCurrentBatteryTitle;
    this.tvDeviceCurrentNetwork = tvDeviceCurrentNetwork;
    this.tvDeviceCurrentNetworkTitle = tvDeviceCurrentNetworkTitle;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIdTitle = tvDeviceIdTitle;
    this.tvDeviceIpAddress = tvDeviceIpAddress;
    this.tvDeviceIpAddressTitle = tvDeviceIpAddressTitle;
    this.tvDeviceMacAddress = tvDeviceMacAddress;
    this.tvDeviceMacAddressTitle = tvDeviceMacAddressTitle;
    this.tvDeviceWifiRssi = tvDeviceWifiRssi;
    this.tvDeviceWifiRssiTitle = tvDeviceWifiRssiTitle;
    this.tvIpcVersion = tvIpcVersion;
    this.tvIpcVersionTitle = tvIpcVersionTitle;
    this.tvUserGuide = tvUserGuide;
    this.tvWifiVersion = tvWifiVersion;
    this.tvWifiVersionTitle = tvWifiVersionTitle;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component. With
   * attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentDscamAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fragment_dscam_advance_setting layout and returns its binding. The component is
   * passed through as given and may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentDscamAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_advance_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static FragmentDscamAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less form, but with an explicit component.
   */
  @Deprecated
  @NonNull
  public static FragmentDscamAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_advance_setting, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component. The view is expected to be the root
   * of fragment_dscam_advance_setting.
   */
  public static FragmentDscamAdvanceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamAdvanceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows it to this type.
    return (FragmentDscamAdvanceSettingBinding)bind(component, view, R.layout.fragment_dscam_advance_setting);
  }
}
