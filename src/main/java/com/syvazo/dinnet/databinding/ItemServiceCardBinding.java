/*
 * Declares the view handles for item_service_card and the abstract setChildClick that the concrete
 * binding implements. The listener is held in the protected mChildClick field, so the subclass can
 * store it and apply it during a rebind. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_service_card, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.dinnet.R;

/**
 * Binding for item_service_card: ivExpired, llMore, tvDes, tvName, btnRenew; variable 1 (the adapter's child
 * click) goes to the "more" row and the renew button.
 */
public abstract class ItemServiceCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final LocalTextView tvName;

  @NonNull
  public final LocalCustomButton btnRenew;

  /**
   * Set by the subclass's setChildClick and null until then; no getter exposes it.
   */
  protected View.OnClickListener mChildClick;

  protected ItemServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpired,
      LinearLayout llMore,
      LocalTextView tvDes,
      LocalTextView tvName,
      LocalCustomButton btnRenew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpired = ivExpired;
    this.llMore = llMore;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.btnRenew = btnRenew;
  }

  /**
   * The implementation stores the listener and schedules a rebind rather than touching views
   * directly, so the change shows up on the next executeBindings.
   */
  public abstract void setChildClick(@Nullable View.OnClickListener childClick);

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceCardBinding>inflateInternal(inflater, R.layout.item_service_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and has no
    // container layout params.
    return ViewDataBinding.<ItemServiceCardBinding>inflateInternal(inflater, R.layout.item_service_card, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_service_card rather than inflating
   * again.
   */
  public static ItemServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceCardBinding)bind(component, view, R.layout.item_service_card);
  }
}
