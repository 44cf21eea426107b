/*
 * Gives typed, final access to five views of the gift view layout: two CouponView instances, an
 * icon ImageView and two LocalTextView labels. The inflate overloads build the views from
 * R.layout.layout_gift_view. The bind overloads wrap a view tree already made from that layout.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and hand off to the
 * deprecated component-taking forms. A subclass assigns the fields once, through the protected
 * constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CouponView;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutGiftViewBinding extends ViewDataBinding {
  @NonNull
  public final CouponView cvBottom;

  @NonNull
  public final CouponView cvTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * Only subclasses call this, passing views they found in the tree. _localFieldCount tells the
   * base class how many observable fields to watch.
   */
  protected LayoutGiftViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CouponView cvBottom, CouponView cvTop, ImageView ivIcon, LocalTextView tvDes,
      LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBottom = cvBottom;
    this.cvTop = cvTop;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the gift views are added to root. With false, root serves only for
    // layout parameters.
    return ViewDataBinding.<LayoutGiftViewBinding>inflateInternal(inflater, R.layout.layout_gift_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<LayoutGiftViewBinding>inflateInternal(inflater, R.layout.layout_gift_view, null, false, component);
  }

  public static LayoutGiftViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view that roots a tree from layout_gift_view, because the lookup uses that
    // id and the result is cast to this type.
    return (LayoutGiftViewBinding)bind(component, view, R.layout.layout_gift_view);
  }
}
