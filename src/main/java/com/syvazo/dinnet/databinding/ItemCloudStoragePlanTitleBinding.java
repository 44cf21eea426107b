/*
 * Typed view holder for the item_cloud_storage_plan_title layout. It keeps clRoot, which is a
 * LinearLayout here, plus the tvDes and tvTitle text views. The inflate overloads inflate that
 * layout and bind wraps an existing view tree; the short overloads fill in DataBindingUtil's
 * default component before delegating.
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
 * Every field is final and non-null, so the references stay the same for the life of the binding.
 */
public abstract class ItemCloudStoragePlanTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final LocalTextView tvTitle;

  protected ItemCloudStoragePlanTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clRoot, LocalTextView tvDes, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCloudStoragePlanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Prefer this form over the deprecated four-argument one, which it calls with the default
    // component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStoragePlanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudStoragePlanTitleBinding>inflateInternal(inflater, R.layout.item_cloud_storage_plan_title, root, attachToParent, component);
  }

  @NonNull
  public static ItemCloudStoragePlanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudStoragePlanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemCloudStoragePlanTitleBinding>inflateInternal(inflater, R.layout.item_cloud_storage_plan_title, null, false, component);
  }

  public static ItemCloudStoragePlanTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudStoragePlanTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so view must come from
    // item_cloud_storage_plan_title.
    return (ItemCloudStoragePlanTitleBinding)bind(component, view, R.layout.item_cloud_storage_plan_title);
  }
}
