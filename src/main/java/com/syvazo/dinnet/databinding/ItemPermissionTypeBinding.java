/*
 * Binds the item_permission_type layout and exposes an ImageView and a LocalTextView from it. The
 * inflate overloads build the tree from R.layout.item_permission_type, and the bind overloads wrap
 * an existing tree. Both go through ViewDataBinding, and the overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPermissionTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPermissionType;

  @NonNull
  public final LocalTextView tvPermissionType;

  /**
   * Subclasses pass the image view before the text view; both are stored in final fields and
   * cannot be swapped for other views later.
   */
  protected ItemPermissionTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPermissionType, LocalTextView tvPermissionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPermissionType = ivPermissionType;
    this.tvPermissionType = tvPermissionType;
  }

  @NonNull
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the returned binding's root is already added to
    // root.
    return ViewDataBinding.<ItemPermissionTypeBinding>inflateInternal(inflater, R.layout.item_permission_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionTypeBinding>inflateInternal(inflater, R.layout.item_permission_type, null, false, component);
  }

  public static ItemPermissionTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the base class builds for view and this layout id.
    return (ItemPermissionTypeBinding)bind(component, view, R.layout.item_permission_type);
  }
}
