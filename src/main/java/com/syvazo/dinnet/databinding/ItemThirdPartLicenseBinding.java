/*
 * Gives typed access to the two TextViews of item_third_part_license, plus static factories that
 * inflate the layout or attach to an inflated one. The inflate overloads go to
 * ViewDataBinding.inflateInternal with R.layout.item_third_part_license, and the bind overloads go
 * to ViewDataBinding.bind. Those without a component use DataBindingUtil.getDefaultComponent().
 * With no variables, filling in the text is left to the code holding the binding, through tvName
 * and tvCopyright.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class ItemThirdPartLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes slot 1 as tvCopyright and slot 2 as tvName, matching the argument order
   * here.
   */
  protected ItemThirdPartLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCopyright, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopyright = tvCopyright;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThirdPartLicenseBinding>inflateInternal(inflater, R.layout.item_third_part_license, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThirdPartLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThirdPartLicenseBinding>inflateInternal(inflater, R.layout.item_third_part_license, null, false, component);
  }

  /**
   * Use this when the view already exists, for example one inflated elsewhere, instead of
   * inflating again.
   */
  public static ItemThirdPartLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThirdPartLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemThirdPartLicenseBinding)bind(component, view, R.layout.item_third_part_license);
  }
}
