/*
 * Wraps the item_device_setting_devicer layout, whose only referenced child is a View named
 * divider. It offers the usual inflate and bind factories for it, each keyed by that layout id.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

/**
 * With one view field and no variables, this binding only gives a way to reach divider without a
 * findViewById call.
 */
public abstract class ItemDeviceSettingDevicerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  protected ItemDeviceSettingDevicerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static ItemDeviceSettingDevicerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component; root and attachToParent pass straight through to
    // inflateInternal.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingDevicerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSettingDevicerBinding>inflateInternal(inflater, R.layout.item_device_setting_devicer, root, attachToParent, component);
  }

  @NonNull
  public static ItemDeviceSettingDevicerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingDevicerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the new root comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemDeviceSettingDevicerBinding>inflateInternal(inflater, R.layout.item_device_setting_devicer, null, false, component);
  }

  public static ItemDeviceSettingDevicerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingDevicerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under item_device_setting_devicer; a view from any other
    // layout does not fit this type.
    return (ItemDeviceSettingDevicerBinding)bind(component, view, R.layout.item_device_setting_devicer);
  }
}
