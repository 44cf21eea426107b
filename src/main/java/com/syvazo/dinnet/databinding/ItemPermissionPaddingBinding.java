/*
 * Binds the item_permission_padding layout without exposing any view field, so callers use only
 * the root view the base class keeps. The inflate overloads create the tree from
 * R.layout.item_permission_padding, and the bind overloads wrap an existing one, each through
 * ViewDataBinding. Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPermissionPaddingBinding extends ViewDataBinding {
  /**
   * No views are passed beyond the root, because this binding declares none to store.
   */
  protected ItemPermissionPaddingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPermissionPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionPaddingBinding>inflateInternal(inflater, R.layout.item_permission_padding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ItemPermissionPaddingBinding>inflateInternal(inflater, R.layout.item_permission_padding, null, false, component);
  }

  public static ItemPermissionPaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionPaddingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which binding type the base class builds for view.
    return (ItemPermissionPaddingBinding)bind(component, view, R.layout.item_permission_padding);
  }
}
