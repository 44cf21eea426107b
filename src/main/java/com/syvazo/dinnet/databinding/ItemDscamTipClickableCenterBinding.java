/*
 * Gives typed access to the item_dscam_tip_clickable_center layout, whose one referenced view is
 * the TextView tvTipContent. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's resource id. Both bind overloads hand an already inflated view to the base bind
 * with that same id. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemDscamTipClickableCenterBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers read the view here instead
   * of searching the view tree each time.
   */
  @NonNull
  public final TextView tvTipContent;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass shown
   * passes 0.
   */
  protected ItemDscamTipClickableCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTipContent = tvTipContent;
  }

  @NonNull
  public static ItemDscamTipClickableCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies the
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipClickableCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDscamTipClickableCenterBinding>inflateInternal(inflater, R.layout.item_dscam_tip_clickable_center, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDscamTipClickableCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and gets no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipClickableCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDscamTipClickableCenterBinding>inflateInternal(inflater, R.layout.item_dscam_tip_clickable_center, null, false, component);
  }

  public static ItemDscamTipClickableCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDscamTipClickableCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so view must be the root of a tree inflated from
    // item_dscam_tip_clickable_center; the result is cast to this type.
    return (ItemDscamTipClickableCenterBinding)bind(component, view, R.layout.item_dscam_tip_clickable_center);
  }
}
