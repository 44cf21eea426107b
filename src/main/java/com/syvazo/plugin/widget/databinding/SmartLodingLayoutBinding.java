/*
 * Gives typed access to the views of the smart_loding_layout layout: a RelativeLayout background,
 * a LottieAnimationView and a LocalTextView, stored as final fields by the constructor. The
 * inflate overloads create the view tree from R.layout.smart_loding_layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that already exists.
 * The variants without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate to the ones that take a component.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

public abstract class SmartLodingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout lodingBackground;

  @NonNull
  public final LottieAnimationView lodingImage;

  @NonNull
  public final LocalTextView lodingText;

  /**
   * Passes the component, root and local field count to ViewDataBinding first, then stores the
   * three views once.
   */
  protected SmartLodingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout lodingBackground, LottieAnimationView lodingImage, LocalTextView lodingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lodingBackground = lodingBackground;
    this.lodingImage = lodingImage;
    this.lodingText = lodingText;
  }

  @NonNull
  public static SmartLodingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartLodingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartLodingLayoutBinding>inflateInternal(inflater, R.layout.smart_loding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SmartLodingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartLodingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<SmartLodingLayoutBinding>inflateInternal(inflater, R.layout.smart_loding_layout, null, false, component);
  }

  public static SmartLodingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartLodingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a smart_loding_layout tree; the base binding returned for that
    // layout id is cast to this type.
    return (SmartLodingLayoutBinding)bind(component, view, R.layout.smart_loding_layout);
  }
}
