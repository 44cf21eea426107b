/*
 * Gives typed access to the four HorizontalTextTextView rows of the layout_sim_wrong layout, with
 * the same inflate and bind entry points as the other layout bindings. The shorter overloads
 * supply DataBindingUtil's default component and delegate to the deprecated ones that take a
 * component explicitly.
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
import com.syvazo.ui.HorizontalTextTextView;

public abstract class LayoutSimWrongBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalTextTextView tvImei;

  @NonNull
  public final HorizontalTextTextView tvImsi;

  @NonNull
  public final HorizontalTextTextView tvPin;

  @NonNull
  public final HorizontalTextTextView tvSemaphore;

  /**
   * Each row is stored as passed; the fields are final, so a binding keeps pointing at the views
   * of the tree it was made for.
   */
  protected LayoutSimWrongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalTextTextView tvImei, HorizontalTextTextView tvImsi, HorizontalTextTextView tvPin,
      HorizontalTextTextView tvSemaphore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvImei = tvImei;
    this.tvImsi = tvImsi;
    this.tvPin = tvPin;
    this.tvSemaphore = tvSemaphore;
  }

  @NonNull
  public static LayoutSimWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSimWrongBinding>inflateInternal(inflater, R.layout.layout_sim_wrong, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSimWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<LayoutSimWrongBinding>inflateInternal(inflater, R.layout.layout_sim_wrong, null, false, component);
  }

  public static LayoutSimWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSimWrongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the data-binding mapper returns this type for the layout_sim_wrong id; no
    // inflation happens on this path.
    return (LayoutSimWrongBinding)bind(component, view, R.layout.layout_sim_wrong);
  }
}
