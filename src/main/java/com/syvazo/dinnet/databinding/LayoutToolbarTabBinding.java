/*
 * Holds typed references to the views of the layout_toolbar_tab layout: an outer FrameLayout and
 * RelativeLayout, an icon, a progress bar and two TextViews. A binding is obtained either by
 * inflating the layout through inflate or by wrapping an existing root with bind. The overloads
 * without a component use DataBindingUtil's default one and forward to the deprecated forms.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class LayoutToolbarTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flToolbarMain;

  @NonNull
  public final ImageView ivToolbarTabIcon;

  @NonNull
  public final ProgressBar pbToolbarLoading;

  @NonNull
  public final RelativeLayout rlToolbarItemRoot;

  @NonNull
  public final TextView tvToolbarCounter;

  @NonNull
  public final TextView tvToolbarTabName;

  /**
   * Subclasses pass views by position in this order; both TextViews share one type, so swapping
   * tvToolbarCounter and tvToolbarTabName would still compile but bind the wrong views.
   */
  protected LayoutToolbarTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flToolbarMain, ImageView ivToolbarTabIcon, ProgressBar pbToolbarLoading,
      RelativeLayout rlToolbarItemRoot, TextView tvToolbarCounter, TextView tvToolbarTabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbarMain = flToolbarMain;
    this.ivToolbarTabIcon = ivToolbarTabIcon;
    this.pbToolbarLoading = pbToolbarLoading;
    this.rlToolbarItemRoot = rlToolbarItemRoot;
    this.tvToolbarCounter = tvToolbarCounter;
    this.tvToolbarTabName = tvToolbarTabName;
  }

  @NonNull
  public static LayoutToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's choice of parent and attachment and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarTabBinding>inflateInternal(inflater, R.layout.layout_toolbar_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, inflated without a parent and never attached to one.
    return ViewDataBinding.<LayoutToolbarTabBinding>inflateInternal(inflater, R.layout.layout_toolbar_tab, null, false, component);
  }

  public static LayoutToolbarTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around view through the data-binding mapper for this layout's id and
    // casts it to this type.
    return (LayoutToolbarTabBinding)bind(component, view, R.layout.layout_toolbar_tab);
  }
}
