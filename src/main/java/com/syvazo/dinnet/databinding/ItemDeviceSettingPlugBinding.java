/*
 * Typed access to the item_device_setting_plug layout: a LocalTextView, a TextView, an ImageView
 * and a ProgressBar, plus the bindable click listener itemClick. The listener is held in
 * mItemClick, written by a subclass's setItemClick and read by getItemClick. The static inflate
 * and bind factories create or wrap the view tree, each keyed by the item_device_setting_plug
 * layout id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemDeviceSettingPlugBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView deviceManagementPlugName;

  @NonNull
  public final TextView deviceManagementPlugNumber;

  @NonNull
  public final ImageView deviceManagementSmartNor;

  @NonNull
  public final ProgressBar pbStateLoading;

  /**
   * Protected so a subclass's setItemClick can store into it directly; it stays null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  protected ItemDeviceSettingPlugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView deviceManagementPlugName,
      TextView deviceManagementPlugNumber, ImageView deviceManagementSmartNor,
      ProgressBar pbStateLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceManagementPlugName = deviceManagementPlugName;
    this.deviceManagementPlugNumber = deviceManagementPlugNumber;
    this.deviceManagementSmartNor = deviceManagementSmartNor;
    this.pbStateLoading = pbStateLoading;
  }

  /**
   * Has no body here: how the listener is stored and pushed to the views is left to the subclass.
   */
  public abstract void setItemClick(@Nullable View.OnClickListener ItemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ItemDeviceSettingPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Default-component form; root and attachToParent go through unchanged to inflateInternal.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSettingPlugBinding>inflateInternal(inflater, R.layout.item_device_setting_plug, root, attachToParent, component);
  }

  @NonNull
  public static ItemDeviceSettingPlugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemDeviceSettingPlugBinding>inflateInternal(inflater, R.layout.item_device_setting_plug, null, false, component);
  }

  public static ItemDeviceSettingPlugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingPlugBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an item_device_setting_plug
    // tree.
    return (ItemDeviceSettingPlugBinding)bind(component, view, R.layout.item_device_setting_plug);
  }
}
