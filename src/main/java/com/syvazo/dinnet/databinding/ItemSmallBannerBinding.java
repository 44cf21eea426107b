/*
 * Declares handles for the three views of item_small_banner (the RelativeLayout root and two
 * LocalTextViews) plus the static ways to obtain a binding for that layout. The inflate overloads
 * call ViewDataBinding.inflateInternal with R.layout.item_small_banner, and the bind overloads
 * call ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). No variable or listener field is declared, so any click
 * wiring goes through the subclass's setVariable.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;
import com.syvazo.ui.LocalTextView;
import com.syvazo.dinnet.R;

/**
 * Binding for item_small_banner: rlRoot, tvPreview, tvTitle.
 */
public abstract class ItemSmallBannerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LocalTextView tvPreview;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * Stores the views the subclass found. rlRoot is the layout's root view itself, not a child of
   * it.
   */
  protected ItemSmallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot,
      LocalTextView tvPreview,
      LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. The returned binding still
    // refers to the inflated layout.
    return ViewDataBinding.<ItemSmallBannerBinding>inflateInternal(inflater, R.layout.item_small_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmallBannerBinding>inflateInternal(inflater, R.layout.item_small_banner, null, false, component);
  }

  /**
   * Attaches a binding to an existing view from item_small_banner rather than inflating a new one.
   */
  public static ItemSmallBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmallBannerBinding)bind(component, view, R.layout.item_small_banner);
  }
}
