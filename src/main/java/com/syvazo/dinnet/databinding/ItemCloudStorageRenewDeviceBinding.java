/*
 * Gives typed access to the item_cloud_storage_renew_device layout: the ImageViews ivCheck and
 * ivIcon, the RelativeLayout rlItemRoot and the LocalTextView tvName. The factories either inflate
 * the layout anew or bind an existing view tree, and every one of them names that layout id. The
 * overloads without a component delegate with DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

/**
 * Declares only view references and no bindable variables, so callers set images and text on the
 * fields directly.
 */
public abstract class ItemCloudStorageRenewDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final LocalTextView tvName;

  protected ItemCloudStorageRenewDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivIcon, RelativeLayout rlItemRoot,
      LocalTextView tvName) {
    // The fields are assigned after super returns, each exactly once, since all four are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.rlItemRoot = rlItemRoot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCloudStorageRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the parent supply layout parameters without
    // adding the view, which is the usual choice for list rows.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStorageRenewDeviceBinding>inflateInternal(inflater, R.layout.item_cloud_storage_renew_device, root, attachToParent, component);
  }

  @NonNull
  public static ItemCloudStorageRenewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStorageRenewDeviceBinding>inflateInternal(inflater, R.layout.item_cloud_storage_renew_device, null, false, component);
  }

  public static ItemCloudStorageRenewDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudStorageRenewDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from item_cloud_storage_renew_device for the cast to this
    // type to hold.
    return (ItemCloudStorageRenewDeviceBinding)bind(component, view, R.layout.item_cloud_storage_renew_device);
  }
}
