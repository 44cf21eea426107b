/*
 * Gives typed access to six views of time_zone_layout: a save button, a ListView, and a title bar
 * with its back icon, right icon and title. Callers get an instance from the static inflate or
 * bind factories, which pass R.layout.time_zone_layout to ViewDataBinding, and a subclass supplies
 * the found views to the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class TimeZoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ListView choosePhoneZoneListview;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRight;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final RelativeLayout commonTitleBar;

  /**
   * Assigns each final view field once; the local field count is forwarded to ViewDataBinding
   * unchanged.
   */
  protected TimeZoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, ListView choosePhoneZoneListview, ImageView commonBarBack,
      ImageView commonBarRight, LocalTextView commonBarTitle, RelativeLayout commonTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.choosePhoneZoneListview = choosePhoneZoneListview;
    this.commonBarBack = commonBarBack;
    this.commonBarRight = commonBarRight;
    this.commonBarTitle = commonBarTitle;
    this.commonTitleBar = commonTitleBar;
  }

  @NonNull
  public static TimeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the inflated view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeZoneLayoutBinding>inflateInternal(inflater, R.layout.time_zone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimeZoneLayoutBinding>inflateInternal(inflater, R.layout.time_zone_layout, null, false, component);
  }

  @NonNull
  public static TimeZoneLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from time_zone_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of time_zone_layout.
    return (TimeZoneLayoutBinding)bind(component, view, R.layout.time_zone_layout);
  }
}
