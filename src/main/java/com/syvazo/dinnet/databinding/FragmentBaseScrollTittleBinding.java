/*
 * Binds the base scroll title layout and exposes four views as final fields: an app bar, a
 * collapsing toolbar layout, a toolbar and a frame container. Callers either inflate the layout
 * through an inflate overload or attach to an inflated view through bind. The overloads that omit
 * the component supply DataBindingUtil's default component and hand off to the ones that take it.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentBaseScrollTittleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * FrameLayout slot in this layout; callers that add or replace content go through this field
   * rather than the root.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so code using this field
   * needs the appcompat type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Each field is assigned once here from the constructor arguments; a subclass supplies them in
   * the declared order.
   */
  protected FragmentBaseScrollTittleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout flContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * added to it.
   */
  @NonNull
  public static FragmentBaseScrollTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseScrollTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_base_scroll_tittle and returns the binding for
    // that layout, cast to this type.
    return ViewDataBinding.<FragmentBaseScrollTittleBinding>inflateInternal(inflater, R.layout.fragment_base_scroll_tittle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseScrollTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseScrollTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached; the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<FragmentBaseScrollTittleBinding>inflateInternal(inflater, R.layout.fragment_base_scroll_tittle, null, false, component);
  }

  public static FragmentBaseScrollTittleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseScrollTittleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_base_scroll_tittle, since the binding
    // is resolved from that layout id.
    return (FragmentBaseScrollTittleBinding)bind(component, view, R.layout.fragment_base_scroll_tittle);
  }
}
