/*
 * Gives typed access to the icon image and the title and subtitle text views of
 * item_cloud_storage_function. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and bind wraps a view already inflated from it. A subclass constructor fills the
 * three final fields once.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemCloudStorageFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LocalTextView tvSubTitle;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * Stores each view reference exactly as passed; the subclass's argument order decides which view
   * fills which field.
   */
  protected ItemCloudStorageFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LocalTextView tvSubTitle, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCloudStorageFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStorageFunctionBinding>inflateInternal(inflater, R.layout.item_cloud_storage_function, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudStorageFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStorageFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, the root's layout params are not resolved against any
    // parent.
    return ViewDataBinding.<ItemCloudStorageFunctionBinding>inflateInternal(inflater, R.layout.item_cloud_storage_function, null, false, component);
  }

  public static ItemCloudStorageFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudStorageFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_cloud_storage_function; the cast depends on the runtime
    // returning a binding for that layout.
    return (ItemCloudStorageFunctionBinding)bind(component, view, R.layout.item_cloud_storage_function);
  }
}
