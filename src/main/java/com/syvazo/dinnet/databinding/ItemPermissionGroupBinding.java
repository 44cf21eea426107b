/*
 * Binds the item_permission_group layout and exposes one LinearLayout, llPermissionGroup.
 * Instances come from the inflate overloads, which create the view tree, or from the bind
 * overloads, which wrap one that exists. Every path ends in a ViewDataBinding call with
 * R.layout.item_permission_group and a component that defaults to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPermissionGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPermissionGroup;

  /**
   * A subclass supplies the LinearLayout; because the field is final, the same view is returned
   * for the life of the binding.
   */
  protected ItemPermissionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPermissionGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPermissionGroup = llPermissionGroup;
  }

  @NonNull
  public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only provides layout parameters, and
    // the caller still has to add the view.
    return ViewDataBinding.<ItemPermissionGroupBinding>inflateInternal(inflater, R.layout.item_permission_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionGroupBinding>inflateInternal(inflater, R.layout.item_permission_group, null, false, component);
  }

  public static ItemPermissionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class result to this type.
    return (ItemPermissionGroupBinding)bind(component, view, R.layout.item_permission_group);
  }
}
