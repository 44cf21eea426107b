/*
 * Holds typed references to the three WheelPicker widgets of the layout_time_picker_apm layout:
 * wpHour, wpMin and wpType. There are no included bindings. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the concrete subclass. That subclass finds
 * the pickers and passes them to the constructor, which stores them in final fields.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class LayoutTimePickerApmBinding extends ViewDataBinding {
  @NonNull
  public final com.aigestudio.wheelpicker.WheelPicker wpHour;

  @NonNull
  public final com.aigestudio.wheelpicker.WheelPicker wpMin;

  @NonNull
  public final com.aigestudio.wheelpicker.WheelPicker wpType;

  /**
   * Parameter order is hour, minute, then type; subclasses must pass the pickers in that order,
   * because all three share one type and a swap would not be caught at compile time.
   */
  protected LayoutTimePickerApmBinding(Object _bindingComponent, View _root, int _localFieldCount, com.aigestudio.wheelpicker.WheelPicker wpHour, com.aigestudio.wheelpicker.WheelPicker wpMin, com.aigestudio.wheelpicker.WheelPicker wpType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wpHour = wpHour;
    this.wpMin = wpMin;
    this.wpType = wpType;
  }

  @NonNull
  public static LayoutTimePickerApmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to calling the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimePickerApmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimePickerApmBinding>inflateInternal(inflater, R.layout.layout_time_picker_apm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimePickerApmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimePickerApmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the caller receives a root view not yet
    // in any hierarchy.
    return ViewDataBinding.<LayoutTimePickerApmBinding>inflateInternal(inflater, R.layout.layout_time_picker_apm, null, false, component);
  }

  @NonNull
  public static LayoutTimePickerApmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimePickerApmBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_time_picker_apm; the cast narrows the mapper's
    // ViewDataBinding result.
    return (LayoutTimePickerApmBinding)bind(component, view, R.layout.layout_time_picker_apm);
  }
}
