/*
 * Binds the add-more tab root layout and exposes its sliding tab strip and view pager as final
 * fields, so a fragment can reach both without looking them up by id. Callers get an instance in
 * one of two ways: inflate the layout through an inflate overload, or attach to a view that is
 * already inflated through bind. Each overload without a component argument supplies
 * DataBindingUtil's default component and hands off to the matching overload that takes one.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvazo.dinnet.R;
import com.syvazo.module.addmore.view.SlidingTabLayoutWithBg;

public abstract class FragmentAddMoreTabRootBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayoutWithBg tabAddMoreRoot;

  @NonNull
  public final ViewPager vpAddMoreRoot;

  protected FragmentAddMoreTabRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayoutWithBg tabAddMoreRoot, ViewPager vpAddMoreRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabAddMoreRoot = tabAddMoreRoot;
    this.vpAddMoreRoot = vpAddMoreRoot;
  }

  /**
   * The root and attachToRoot arguments follow LayoutInflater's rules: when attachToRoot is false,
   * root only supplies layout parameters and the returned binding's root is not added to it.
   */
  @NonNull
  public static FragmentAddMoreTabRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreTabRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoreTabRootBinding>inflateInternal(inflater, R.layout.fragment_add_more_tab_root, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root view gets no layout parameters from a container until
   * the caller adds it to one.
   */
  @NonNull
  public static FragmentAddMoreTabRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreTabRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoreTabRootBinding>inflateInternal(inflater, R.layout.fragment_add_more_tab_root, null, false, component);
  }

  /**
   * The view is bound against the fragment_add_more_tab_root layout id, so it should be the root
   * of that layout.
   */
  public static FragmentAddMoreTabRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMoreTabRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddMoreTabRootBinding)bind(component, view, R.layout.fragment_add_more_tab_root);
  }
}
