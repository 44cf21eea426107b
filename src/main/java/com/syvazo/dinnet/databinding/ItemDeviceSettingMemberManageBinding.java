/*
 * Typed access to the item_device_setting_member_manage layout: a LocalTextView, a TextView, an
 * ImageView, a ProgressBar and a FrameLayout named rl, plus one bindable click-listener variable.
 * setItemClick is abstract, so a subclass decides how a new listener reaches the views, and
 * getItemClick reports the last value stored. Instances come from the inflate or bind factories,
 * each keyed by the item_device_setting_member_manage layout id. The overloads without a component
 * delegate with DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ItemDeviceSettingMemberManageBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView deviceManagementPlugName;

  @NonNull
  public final TextView deviceManagementPlugNumber;

  @NonNull
  public final ImageView deviceManagementSmartNor;

  @NonNull
  public final ProgressBar pbStateLoading;

  @NonNull
  public final FrameLayout rl;

  /**
   * Written by the subclass's setItemClick and read back by getItemClick. It is null until a
   * listener is set, and null again after setItemClick(null).
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  protected ItemDeviceSettingMemberManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView deviceManagementPlugName,
      TextView deviceManagementPlugNumber, ImageView deviceManagementSmartNor,
      ProgressBar pbStateLoading, FrameLayout rl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceManagementPlugName = deviceManagementPlugName;
    this.deviceManagementPlugNumber = deviceManagementPlugNumber;
    this.deviceManagementSmartNor = deviceManagementSmartNor;
    this.pbStateLoading = pbStateLoading;
    this.rl = rl;
  }

  /**
   * Abstract, so setting the listener goes through the concrete binding, which can mark the
   * listener for the next rebind.
   */
  public abstract void setItemClick(@Nullable View.OnClickListener ItemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    // Returns the field as stored, without wrapping, so it is whatever listener was last passed
    // in.
    return mItemClick;
  }

  @NonNull
  public static ItemDeviceSettingMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSettingMemberManageBinding>inflateInternal(inflater, R.layout.item_device_setting_member_manage, root, attachToParent, component);
  }

  @NonNull
  public static ItemDeviceSettingMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached root: no parent and attachToParent false.
    return ViewDataBinding.<ItemDeviceSettingMemberManageBinding>inflateInternal(inflater, R.layout.item_device_setting_member_manage, null, false, component);
  }

  public static ItemDeviceSettingMemberManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingMemberManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDeviceSettingMemberManageBinding)bind(component, view, R.layout.item_device_setting_member_manage);
  }
}
