/*
 * Gives typed fields for seven views of the fragment_event_list layout, including a
 * SwipeMenuListView and a SmartRefreshLayout from outside libraries. The inflate methods build the
 * view tree from that layout, and bind wraps a tree that already exists. Each route hands off to
 * ViewDataBinding, which creates the concrete subclass that fills these fields through the
 * protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentEventListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commonBar;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRight;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final SwipeMenuListView mainFragmentListview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each argument is stored unchanged in the field of the same name. _localFieldCount goes to
   * ViewDataBinding as the number of observed sources.
   */
  protected FragmentEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commonBar, ImageView commonBarBack, ImageView commonBarRight,
      LocalTextView commonBarTitle, FrameLayout flEmpty, SwipeMenuListView mainFragmentListview,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarRight = commonBarRight;
    this.commonBarTitle = commonBarTitle;
    this.flEmpty = flEmpty;
    this.mainFragmentListview = mainFragmentListview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated overload that takes a
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_event_list. Under LayoutInflater rules, the new root is added to
    // root when attachToRoot is true.
    return ViewDataBinding.<FragmentEventListBinding>inflateInternal(inflater, R.layout.fragment_event_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the layout's root gets no layout parameters from a
    // parent, and the caller attaches it.
    return ViewDataBinding.<FragmentEventListBinding>inflateInternal(inflater, R.layout.fragment_event_list, null, false, component);
  }

  public static FragmentEventListBinding bind(@NonNull View view) {
    // Creates no views; view must be the root of an already inflated fragment_event_list tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding type to this class; the layout id selects the binding
    // class.
    return (FragmentEventListBinding)bind(component, view, R.layout.fragment_event_list);
  }
}
