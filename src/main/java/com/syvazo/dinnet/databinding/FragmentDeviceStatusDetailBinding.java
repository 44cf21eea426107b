/*
 * Holds typed references to the views of the fragment_device_status_detail layout, so callers can
 * reach its rows for Wi-Fi signal, Wi-Fi address, IP, battery, SIM, accessories and the advanced
 * network setting without looking views up by id. Callers obtain an instance through the static
 * inflate and bind methods, which pass that layout resource to ViewDataBinding. The protected
 * constructor stores each view it is handed in a final field. Because the fields are final and
 * assigned once, the set of views is fixed for the binding's lifetime. The title and
 * layoutSimWrong fields are bindings of included layouts rather than plain views.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDeviceStatusDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accessoryStatusLoading;

  @NonNull
  public final LocalTextView advancedSettingLabel;

  @NonNull
  public final LocalTextView advancedSettingNet;

  @NonNull
  public final View advancedSettingNetLine;

  @NonNull
  public final TextView advancedSettingNetName;

  @NonNull
  public final ImageView ivTabIcon;

  /**
   * Binding of the included layout_sim_wrong layout, not a View; reach its own views through that
   * binding's fields.
   */
  @NonNull
  public final LayoutSimWrongBinding layoutSimWrong;

  @NonNull
  public final LinearLayout llAccessoryContainer;

  @NonNull
  public final RelativeLayout rlAccessoryNormal;

  @NonNull
  public final RelativeLayout rlWifiAddress;

  @NonNull
  public final RelativeLayout rlWifiSignal;

  /**
   * Binding of the included common_title_bar layout; like layoutSimWrong, it is registered by the
   * subclass as a nested binding whose changes reach this one.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAccessory;

  @NonNull
  public final LocalTextView tvAccessoryStatus;

  @NonNull
  public final TextView tvAccessoryStatusValue;

  @NonNull
  public final LocalTextView tvBattery;

  @NonNull
  public final TextView tvBatteryQuantity;

  @NonNull
  public final LocalTextView tvBatteryStatus;

  @NonNull
  public final LocalTextView tvIp;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final LocalTextView tvSim;

  @NonNull
  public final LocalTextView tvSimStatus;

  @NonNull
  public final LocalTextView tvSimStatusInfo;

  @NonNull
  public final LocalTextView tvSinPinErrorHint;

  @NonNull
  public final LocalTextView tvWifiAddress;

  @NonNull
  public final TextView tvWifiAddressName;

  @NonNull
  public final LocalTextView tvWifiSignal;

  @NonNull
  public final TextView tvWifiSignalName;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vWifiAddressLine;

  @NonNull
  public final View vWifiSignalLine;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 2, one for each included binding. Arguments are positional and must keep this order, because
   * the subclass casts entries of its bindings array straight into these parameters.
   */
  protected FragmentDeviceStatusDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accessoryStatusLoading, LocalTextView advancedSettingLabel,
      LocalTextView advancedSettingNet, View advancedSettingNetLine, TextView advancedSettingNetName,
      ImageView ivTabIcon, LayoutSimWrongBinding layoutSimWrong, LinearLayout llAccessoryContainer,
      RelativeLayout rlAccessoryNormal, RelativeLayout rlWifiAddress, RelativeLayout rlWifiSignal,
      CommonTitleBarBinding title, LocalTextView tvAccessory, LocalTextView tvAccessoryStatus,
      TextView tvAccessoryStatusValue, LocalTextView tvBattery, TextView tvBatteryQuantity,
      LocalTextView tvBatteryStatus, LocalTextView tvIp, TextView tvIpAddress, LocalTextView tvSim,
      LocalTextView tvSimStatus, LocalTextView tvSimStatusInfo, LocalTextView tvSinPinErrorHint,
      LocalTextView tvWifiAddress, TextView tvWifiAddressName, LocalTextView tvWifiSignal,
      TextView tvWifiSignalName, View vLine, View vWifiAddressLine, View vWifiSignalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoryStatusLoading = accessoryStatusLoading;
    this.advancedSettingLabel = advancedSettingLabel;
    this.advancedSettingNet = advancedSettingNet;
    this.advancedSettingNetLine = advancedSettingNetLine;
    this.advancedSettingNetName = advancedSettingNetName;
    this.ivTabIcon = ivTabIcon;
    this.layoutSimWrong = layoutSimWrong;
    this.llAccessoryContainer = llAccessoryContainer;
    this.rlAccessoryNormal = rlAccessoryNormal;
    this.rlWifiAddress = rlWifiAddress;
    this.rlWifiSignal = rlWifiSignal;
    this.title = title;
    this.tvAccessory = tvAccessory;
    this.tvAccessoryStatus = tvAccessoryStatus;
    this.tvAccessoryStatusValue = tvAccessoryStatusValue;
    this.tvBattery = tvBattery;
    this.tvBatteryQuantity = tvBatteryQuantity;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvIp = tvIp;
    this.tvIpAddress = tvIpAddress;
    this.tvSim = tvSim;
    this.tvSimStatus = tvSimStatus;
    this.tvSimStatusInfo = tvSimStatusInfo;
    this.tvSinPinErrorHint = tvSinPinErrorHint;
    this.tvWifiAddress = tvWifiAddress;
    this.tvWifiAddressName = tvWifiAddressName;
    this.tvWifiSignal = tvWifiSignal;
    this.tvWifiSignalName = tvWifiSignalName;
    this.vLine = vLine;
    this.vWifiAddressLine = vWifiAddressLine;
    this.vWifiSignalLine = vWifiSignalLine;
  }

  /**
   * Delegates to the four-argument form with the default component. When attachToRoot is true the
   * inflated root is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_device_status_detail and wraps it in a binding;
    // the unchecked generic cast assumes that layout always yields this binding type.
    return ViewDataBinding.<FragmentDeviceStatusDetailBinding>inflateInternal(inflater, R.layout.fragment_device_status_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a container and must
   * be attached by the caller.
   */
  @NonNull
  public static FragmentDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is never attached here, whatever component is given.
    return ViewDataBinding.<FragmentDeviceStatusDetailBinding>inflateInternal(inflater, R.layout.fragment_device_status_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must be the
   * root of fragment_device_status_detail.
   */
  public static FragmentDeviceStatusDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDeviceStatusDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view; the cast throws
    // ClassCastException if a binding of another type comes back.
    return (FragmentDeviceStatusDetailBinding)bind(component, view, R.layout.fragment_device_status_detail);
  }
}
