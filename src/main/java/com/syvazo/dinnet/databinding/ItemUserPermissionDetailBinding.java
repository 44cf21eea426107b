/*
 * Gives typed access to the views of the item_user_permission_detail layout and creates bindings
 * for it. The inflate overloads without a component look up the default binding component and pass
 * it to the deprecated overloads. Those inflate through ViewDataBinding.inflateInternal with this
 * layout's resource id. bind attaches a binding to a view tree that already exists, and a concrete
 * subclass supplies the views to the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;

public abstract class ItemUserPermissionDetailBinding extends ViewDataBinding {
  /**
   * The list view found by its id in this layout; assigned once in the constructor and marked
   * non-null.
   */
  @NonNull
  public final RecyclerView rcvPermissions;

  /**
   * The local field count sizes the base class's table of observed fields. The concrete binding
   * passes 0 because it watches none.
   */
  protected ItemUserPermissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvPermissions = rcvPermissions;
  }

  @NonNull
  public static ItemUserPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. A non-null root still supplies
    // layout params for the top view even when it is not attached.
    return ViewDataBinding.<ItemUserPermissionDetailBinding>inflateInternal(inflater, R.layout.item_user_permission_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the top view's layout_ attributes are not resolved against
    // any parent.
    return ViewDataBinding.<ItemUserPermissionDetailBinding>inflateInternal(inflater, R.layout.item_user_permission_detail, null, false, component);
  }

  public static ItemUserPermissionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserPermissionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the top of a tree inflated from item_user_permission_detail.
    return (ItemUserPermissionDetailBinding)bind(component, view, R.layout.item_user_permission_detail);
  }
}
