/*
 * Exposes the views of the item_addition_pack layout as final fields: the title, discount,
 * original price, interval, description and total-alert text views, the root ConstraintLayout and
 * the LinearLayout llDes. The inflate overloads and bind all route through ViewDataBinding with
 * this layout id. A subclass constructor hands in the view references once, and they never change
 * afterward.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAdditionPackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LocalTextView tvDiscount;

  @NonNull
  public final LocalTextView tvDiscountPrice;

  @NonNull
  public final LocalTextView tvDiscountPriceInterval;

  @NonNull
  public final LocalTextView tvOriginPrice;

  @NonNull
  public final LocalTextView tvOriginPriceInterval;

  @NonNull
  public final LocalTextView tvPackDes;

  @NonNull
  public final LocalTextView tvPackTotalAlert;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * Stores each reference exactly as passed; the subclass picks which mapped view goes into which
   * parameter, so its argument order must match this one.
   */
  protected ItemAdditionPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, LinearLayout llDes, LocalTextView tvDiscount,
      LocalTextView tvDiscountPrice, LocalTextView tvDiscountPriceInterval,
      LocalTextView tvOriginPrice, LocalTextView tvOriginPriceInterval, LocalTextView tvPackDes,
      LocalTextView tvPackTotalAlert, LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.llDes = llDes;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceInterval = tvDiscountPriceInterval;
    this.tvOriginPrice = tvOriginPrice;
    this.tvOriginPriceInterval = tvOriginPriceInterval;
    this.tvPackDes = tvPackDes;
    this.tvPackTotalAlert = tvPackTotalAlert;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAdditionPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, but the returned binding still refers
    // to the layout's own root view, not to root.
    return ViewDataBinding.<ItemAdditionPackBinding>inflateInternal(inflater, R.layout.item_addition_pack, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and its layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ItemAdditionPackBinding>inflateInternal(inflater, R.layout.item_addition_pack, null, false, component);
  }

  public static ItemAdditionPackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionPackBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_addition_pack; the cast depends on the runtime returning a
    // binding for that layout.
    return (ItemAdditionPackBinding)bind(component, view, R.layout.item_addition_pack);
  }
}
