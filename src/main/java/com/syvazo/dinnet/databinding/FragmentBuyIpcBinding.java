/*
 * Typed access to the fragment_buy_ipc layout's views and to its included title bar binding, plus
 * static inflate and bind helpers. The overloads without a component fill in the default binding
 * component, and the others pass the layout id to ViewDataBinding.inflateInternal or to the base
 * bind. The protected constructor, called by FragmentBuyIpcBindingImpl, assigns each final field
 * once.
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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentBuyIpcBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnBuy;

  @NonNull
  public final LocalTextView deviceSetttingHint;

  @NonNull
  public final ImageView ivBuy;

  /**
   * A nested binding for the included title bar, not a view.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  /**
   * _localFieldCount is forwarded to the base so it can track observed fields; the Impl passes 1,
   * for title.
   */
  protected FragmentBuyIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnBuy, LocalTextView deviceSetttingHint, ImageView ivBuy,
      CommonTitleBarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.deviceSetttingHint = deviceSetttingHint;
    this.ivBuy = ivBuy;
    this.title = title;
  }

  @NonNull
  public static FragmentBuyIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the result to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentBuyIpcBinding>inflateInternal(inflater, R.layout.fragment_buy_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent.
    return ViewDataBinding.<FragmentBuyIpcBinding>inflateInternal(inflater, R.layout.fragment_buy_ipc, null, false, component);
  }

  public static FragmentBuyIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyIpcBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result for this layout id.
    return (FragmentBuyIpcBinding)bind(component, view, R.layout.fragment_buy_ipc);
  }
}
