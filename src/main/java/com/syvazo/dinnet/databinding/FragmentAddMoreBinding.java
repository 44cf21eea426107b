/*
 * Holds typed references for fragment_add_more: a tab strip, a divider view, a view pager, and the
 * binding of a title bar included from the plugin widget module. Instances come from the inflate
 * overloads, which build the view tree from the layout, or from bind, which wraps a tree already
 * inflated from it. The overloads without a component pass DataBindingUtil's default one to the
 * deprecated overloads that take it.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.module.addmore.view.SlidingTabLayoutWithBg;
import com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding;
import com.syvazo.ui.MainFragmentViewPager;

public abstract class FragmentAddMoreBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayoutWithBg tabAddMore;

  /**
   * tittleBar is the binding of an included layout from com.syvazo.plugin.widget, not a view.
   * Access its views through it.
   */
  @NonNull
  public final SmartCommonTitleBarBinding tittleBar;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final MainFragmentViewPager vpAddMore;

  /**
   * _localFieldCount is how many observed fields the base class tracks; the subclass passes 1, for
   * tittleBar.
   */
  protected FragmentAddMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayoutWithBg tabAddMore, SmartCommonTitleBarBinding tittleBar, View vLine,
      MainFragmentViewPager vpAddMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabAddMore = tabAddMore;
    this.tittleBar = tittleBar;
    this.vLine = vLine;
    this.vpAddMore = vpAddMore;
  }

  @NonNull
  public static FragmentAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoreBinding>inflateInternal(inflater, R.layout.fragment_add_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentAddMoreBinding>inflateInternal(inflater, R.layout.fragment_add_more, null, false, component);
  }

  public static FragmentAddMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_add_more, as the library picks the
    // binding by that layout id.
    return (FragmentAddMoreBinding)bind(component, view, R.layout.fragment_add_more);
  }
}
