/*
 * Typed handle on six views of its layout: a hint text, a Lottie animation view, a next button,
 * and three title bar views held directly rather than through a nested binding. Instances come
 * from inflate or bind, which both hand off to ViewDataBinding. The concrete subclass assigns each
 * final field once, through the protected constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class AddTuyaBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView addTuyaHint;

  @NonNull
  public final LottieAnimationView addTuyaIcon;

  @NonNull
  public final LocalCustomButton addTuyaNext;

  /**
   * The three commonBar fields are plain views in this layout, so there is no child binding to
   * rebind when they change.
   */
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarLeftIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  /**
   * The subclass passes views in this exact parameter order; reordering the parameters changes
   * which view each field receives.
   */
  protected AddTuyaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView addTuyaHint, LottieAnimationView addTuyaIcon, LocalCustomButton addTuyaNext,
      ImageView commonBarBack, ImageView commonBarLeftIcon, LocalTextView commonBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTuyaHint = addTuyaHint;
    this.addTuyaIcon = addTuyaIcon;
    this.addTuyaNext = addTuyaNext;
    this.commonBarBack = commonBarBack;
    this.commonBarLeftIcon = commonBarLeftIcon;
    this.commonBarTitle = commonBarTitle;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static AddTuyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTuyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddTuyaBinding>inflateInternal(inflater, R.layout.add_tuya, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static AddTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTuyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddTuyaBinding>inflateInternal(inflater, R.layout.add_tuya, null, false, component);
  }

  /**
   * Expects a view inflated from this class's layout; the cast in the overload below depends on
   * it.
   */
  public static AddTuyaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTuyaBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddTuyaBinding)bind(component, view, R.layout.add_tuya);
  }
}
