/*
 * Declares the typed binding for the R.layout.item_device_setting_title layout, exposing its
 * LocalTextView at R.id.device_management_label as a final field. Its static inflate and bind
 * methods come in pairs: the plain forms pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which take any component object and call ViewDataBinding with the layout id. A
 * concrete subclass supplies the view and the bind logic.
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
import com.syvazo.ui.LocalTextView;

public abstract class ItemDeviceSettingTitleBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView deviceManagementLabel;

  /**
   * The _localFieldCount argument is how many observable fields the subclass tracks; subclasses
   * pass it straight through to ViewDataBinding.
   */
  protected ItemDeviceSettingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView deviceManagementLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceManagementLabel = deviceManagementLabel;
  }

  @NonNull
  public static ItemDeviceSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which layout is inflated; root and attachToRoot go through
    // unchanged to inflateInternal.
    return ViewDataBinding.<ItemDeviceSettingTitleBinding>inflateInternal(inflater, R.layout.item_device_setting_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is left detached, for the caller to
    // add.
    return ViewDataBinding.<ItemDeviceSettingTitleBinding>inflateInternal(inflater, R.layout.item_device_setting_title, null, false, component);
  }

  public static ItemDeviceSettingTitleBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout's id; the cast assumes the binding produced for
    // that id is of this type.
    return (ItemDeviceSettingTitleBinding)bind(component, view, R.layout.item_device_setting_title);
  }
}
