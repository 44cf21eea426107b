/*
 * Gives typed access to the fragment_third_part_license layout, which holds an included title-bar
 * binding and a RecyclerView. The inflate overloads and the two bind methods all reach
 * ViewDataBinding with R.layout.fragment_third_part_license; those without a component pass
 * DataBindingUtil.getDefaultComponent() to the others. The subclass resolves both members once and
 * passes them to the constructor, where they are stored in final fields.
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

/**
 * Abstract base that holds the typed views; the inflate and bind calls produce a concrete
 * subclass.
 */
public abstract class FragmentThirdPartLicenseBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding, not a view, so the title bar's inner views are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final RecyclerView rcvLicense;

  /**
   * The subclass casts both members from its mapped array and passes them in this order.
   */
  protected FragmentThirdPartLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBarBinding commonTitleBar, RecyclerView rcvLicense) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.rcvLicense = rcvLicense;
  }

  @NonNull
  public static FragmentThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated root is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdPartLicenseBinding>inflateInternal(inflater, R.layout.fragment_third_part_license, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root must be attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root is inflated detached and
    // without parent layout params.
    return ViewDataBinding.<FragmentThirdPartLicenseBinding>inflateInternal(inflater, R.layout.fragment_third_part_license, null, false, component);
  }

  public static FragmentThirdPartLicenseBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPartLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fragment_third_part_license.
    return (FragmentThirdPartLicenseBinding)bind(component, view, R.layout.fragment_third_part_license);
  }
}
