/*
 * Gives typed, final access to the six views of the cloud storage service card layout, plus static
 * ways to obtain that access. The inflate overloads build the views from
 * R.layout.layout_cloud_storage_service_card and wrap them. The bind overloads wrap a view tree
 * that already exists. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the component-taking forms, so every path ends in a ViewDataBinding helper keyed by the same
 * layout id. A subclass fills the fields once, through the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutCloudStorageServiceCardBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnManage;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout lll;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final LocalTextView tvName;

  /**
   * Called only by subclasses, with each view already found in the inflated tree. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected LayoutCloudStorageServiceCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnManage, ImageView ivExpired, LinearLayout llRoot,
      ConstraintLayout lll, LocalTextView tvDes, LocalTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManage = btnManage;
    this.ivExpired = ivExpired;
    this.llRoot = llRoot;
    this.lll = lll;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutCloudStorageServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudStorageServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout parameters, following the LayoutInflater rule.
    return ViewDataBinding.<LayoutCloudStorageServiceCardBinding>inflateInternal(inflater, R.layout.layout_cloud_storage_service_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudStorageServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudStorageServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned views get no parent layout parameters and
    // are attached nowhere.
    return ViewDataBinding.<LayoutCloudStorageServiceCardBinding>inflateInternal(inflater, R.layout.layout_cloud_storage_service_card, null, false, component);
  }

  public static LayoutCloudStorageServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudStorageServiceCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must root a tree inflated from this same layout, because the lookup is keyed by
    // this layout id and the result is cast to this type.
    return (LayoutCloudStorageServiceCardBinding)bind(component, view, R.layout.layout_cloud_storage_service_card);
  }
}
