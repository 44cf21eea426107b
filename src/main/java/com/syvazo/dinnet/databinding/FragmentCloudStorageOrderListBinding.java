/*
 * Declares the typed fields of fragment_cloud_storage_order_list and the static ways to obtain an
 * instance from that layout. The inflate overloads build the views, and bind wraps an existing
 * root view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated variants, which pass the layout id to ViewDataBinding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvazo.ui.LocalTextView;
import com.syvazo.dinnet.R;

/**
 * Binding for fragment_cloud_storage_order_list: rv, srl, title, tvListviewEmpty.
 */
public abstract class FragmentCloudStorageOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * The SmartRefreshLayout is kept apart from rv, so refresh state is reached through this field.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Binding of the included title bar layout, not a view, so its own views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvListviewEmpty;

  protected FragmentCloudStorageOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv,
      SmartRefreshLayout srl,
      CommonTitleBarBinding title,
      LocalTextView tvListviewEmpty) {
    // _localFieldCount tells the parent how many observed fields to track; the subclass supplies
    // the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srl = srl;
    this.title = title;
    this.tvListviewEmpty = tvListviewEmpty;
  }

  @NonNull
  public static FragmentCloudStorageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudStorageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root.
    return ViewDataBinding.<FragmentCloudStorageOrderListBinding>inflateInternal(inflater, R.layout.fragment_cloud_storage_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudStorageOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudStorageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached.
    return ViewDataBinding.<FragmentCloudStorageOrderListBinding>inflateInternal(inflater, R.layout.fragment_cloud_storage_order_list, null, false, component);
  }

  public static FragmentCloudStorageOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudStorageOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the view is bound as a root of that layout; the result is cast to
    // this type.
    return (FragmentCloudStorageOrderListBinding)bind(component, view, R.layout.fragment_cloud_storage_order_list);
  }
}
