/*
 * Declares the typed view handles for the item_prime_service layout and the static entry points
 * that create or attach a binding for it. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.item_prime_service. Each bind overload resolves to
 * ViewDataBinding.bind with the same layout, so the concrete subclass for that layout does the
 * view lookup. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). No binding variable is declared here, so a listener can
 * only reach the layout through setVariable on the concrete subclass.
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
import com.syvazo.ui.LocalTextView;
import com.syvazo.dinnet.R;

/**
 * Binding for item_prime_service: ivExpired, ivServiceIcon, llItemRoot2, llText, llTopInfo, tvIpcName, tvServiceHint, tvServiceName, tvText.
 */
public abstract class ItemPrimeServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivServiceIcon;

  @NonNull
  public final LinearLayout llItemRoot2;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final LocalTextView tvIpcName;

  @NonNull
  public final LocalTextView tvServiceHint;

  @NonNull
  public final LocalTextView tvServiceName;

  @NonNull
  public final LocalTextView tvText;

  /**
   * Receives the views the subclass has already found and keeps them in final fields.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
   */
  protected ItemPrimeServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpired,
      ImageView ivServiceIcon,
      LinearLayout llItemRoot2,
      LinearLayout llText,
      LinearLayout llTopInfo,
      LocalTextView tvIpcName,
      LocalTextView tvServiceHint,
      LocalTextView tvServiceName,
      LocalTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpired = ivExpired;
    this.ivServiceIcon = ivServiceIcon;
    this.llItemRoot2 = llItemRoot2;
    this.llText = llText;
    this.llTopInfo = llTopInfo;
    this.tvIpcName = tvIpcName;
    this.tvServiceHint = tvServiceHint;
    this.tvServiceName = tvServiceName;
    this.tvText = tvText;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the inflated view is returned
   * unattached.
   */
  @NonNull
  public static ItemPrimeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrimeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrimeServiceBinding>inflateInternal(inflater, R.layout.item_prime_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrimeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrimeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params until it is added
    // to one.
    return ViewDataBinding.<ItemPrimeServiceBinding>inflateInternal(inflater, R.layout.item_prime_service, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_prime_service instead of inflating a
   * new one.
   */
  public static ItemPrimeServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrimeServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrimeServiceBinding)bind(component, view, R.layout.item_prime_service);
  }
}
