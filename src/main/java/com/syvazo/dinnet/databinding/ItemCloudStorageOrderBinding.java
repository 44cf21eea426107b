/*
 * Gives typed access to the views of the item_cloud_storage_order layout: one LinearLayout and
 * four LocalTextViews, held as final fields that the constructor fills once. The static inflate
 * overloads create a new view tree from that layout, while bind wraps a tree that already exists.
 * Each overload without a component argument forwards to the one that takes it, passing
 * DataBindingUtil's default component.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

/**
 * Instances come from inflate or bind, which return the concrete binding that ViewDataBinding
 * resolves for this layout; callers never construct it directly.
 */
public abstract class ItemCloudStorageOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LocalTextView tvDate;

  @NonNull
  public final LocalTextView tvName;

  @NonNull
  public final LocalTextView tvPrice;

  @NonNull
  public final LocalTextView tvType;

  protected ItemCloudStorageOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llType, LocalTextView tvDate, LocalTextView tvName, LocalTextView tvPrice,
      LocalTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llType = llType;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemCloudStorageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // As with LayoutInflater, attachToParent true adds the new root to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStorageOrderBinding>inflateInternal(inflater, R.layout.item_cloud_storage_order, root, attachToParent, component);
  }

  @NonNull
  public static ItemCloudStorageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemCloudStorageOrderBinding>inflateInternal(inflater, R.layout.item_cloud_storage_order, null, false, component);
  }

  public static ItemCloudStorageOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudStorageOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of an item_cloud_storage_order tree, because the
    // layout id given here decides which binding comes back and the cast expects this type.
    return (ItemCloudStorageOrderBinding)bind(component, view, R.layout.item_cloud_storage_order);
  }
}
