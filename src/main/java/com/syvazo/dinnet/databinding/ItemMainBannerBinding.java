/*
 * Binds the item_main_banner layout and exposes a ConvenientBanner2 field and a CardView field to
 * callers. Four inflate overloads and two bind overloads reduce to two ViewDataBinding calls keyed
 * by R.layout.item_main_banner. The overloads that omit a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.ConvenientBanner2;

public abstract class ItemMainBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner2 banner;

  @NonNull
  public final CardView cvRoot;

  /**
   * Subclasses pass both views after the base arguments, banner first, and each is stored in its
   * final field.
   */
  protected ItemMainBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner2 banner, CardView cvRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cvRoot = cvRoot;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never registered one need not pass
    // anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainBannerBinding>inflateInternal(inflater, R.layout.item_main_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false here, so the result's root is unattached and
    // carries no parent-derived layout parameters.
    return ViewDataBinding.<ItemMainBannerBinding>inflateInternal(inflater, R.layout.item_main_banner, null, false, component);
  }

  public static ItemMainBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainBannerBinding)bind(component, view, R.layout.item_main_banner);
  }
}
