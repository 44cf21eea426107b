/*
 * Holds the views of the item_cloud_storage_plan layout for typed access: the ConstraintLayout
 * clRoot and the LocalTextViews tvTitle, tvDiscount and tvDiscountPrice. The inflate overloads
 * create these views and bind attaches to an existing tree. Both paths pass the layout id
 * item_cloud_storage_plan, and that id selects the binding returned.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemCloudStoragePlanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LocalTextView tvDiscount;

  @NonNull
  public final LocalTextView tvDiscountPrice;

  @NonNull
  public final LocalTextView tvTitle;

  protected ItemCloudStoragePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LocalTextView tvDiscount, LocalTextView tvDiscountPrice,
      LocalTextView tvTitle) {
    // _localFieldCount goes to the superclass unchanged; the four views arrive already found, so
    // this constructor does no view lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCloudStoragePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards to the deprecated overload with the default component. A null root with
    // attachToParent false gives a detached view.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStoragePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStoragePlanBinding>inflateInternal(inflater, R.layout.item_cloud_storage_plan, root, attachToParent, component);
  }

  @NonNull
  public static ItemCloudStoragePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStoragePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null parent and attachToParent false.
    return ViewDataBinding.<ItemCloudStoragePlanBinding>inflateInternal(inflater, R.layout.item_cloud_storage_plan, null, false, component);
  }

  public static ItemCloudStoragePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudStoragePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view comes from item_cloud_storage_plan, since that
    // layout id picks the binding returned.
    return (ItemCloudStoragePlanBinding)bind(component, view, R.layout.item_cloud_storage_plan);
  }
}
