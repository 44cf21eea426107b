/*
 * Binds the view_menu_record_select_time layout to typed references: one plain View and three
 * WheelPicker widgets, held in final fields that the constructor sets once. The static inflate
 * overloads either inflate the layout under an optional parent or inflate it detached, and bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component. Every path ends in ViewDataBinding's inflateInternal or
 * bind with this layout's resource id.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.syvazo.dinnet.R;

public abstract class ViewMenuRecordSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final View vCenter;

  @NonNull
  public final WheelPicker wpHour;

  @NonNull
  public final WheelPicker wpMin;

  @NonNull
  public final WheelPicker wpSecond;

  protected ViewMenuRecordSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vCenter, WheelPicker wpHour, WheelPicker wpMin, WheelPicker wpSecond) {
    // The superclass keeps the binding component, the root view and the local field count; the
    // four view references then stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.vCenter = vCenter;
    this.wpHour = wpHour;
    this.wpMin = wpMin;
    this.wpSecond = wpSecond;
  }

  @NonNull
  public static ViewMenuRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMenuRecordSelectTimeBinding>inflateInternal(inflater, R.layout.view_menu_record_select_time, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMenuRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the view is left unattached.
    return ViewDataBinding.<ViewMenuRecordSelectTimeBinding>inflateInternal(inflater, R.layout.view_menu_record_select_time, null, false, component);
  }

  public static ViewMenuRecordSelectTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuRecordSelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMenuRecordSelectTimeBinding)bind(component, view, R.layout.view_menu_record_select_time);
  }
}
