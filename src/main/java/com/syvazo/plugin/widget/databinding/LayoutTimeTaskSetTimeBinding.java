/*
 * Exposes the views of layout_time_task_set_time as typed, non-null fields, together with two
 * included bindings: the title bar and a time picker. The remaining fields are three rows (repeat,
 * label and task), each with a container and text views, plus a color block, a star image and a
 * save button. Factories without a component fetch DataBindingUtil's default and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The library creates the
 * concrete subclass, which fills these fields from the mapped tree.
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

public abstract class LayoutTimeTaskSetTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.syvazo.ui.LocalCustomButton btnSave;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color;

  @NonNull
  public final android.widget.ImageView imgStar;

  /**
   * rlLabel, rlRepeat and rlTask are the containers of the three rows; the matching tv fields hold
   * each row's caption and value.
   */
  @NonNull
  public final android.widget.RelativeLayout rlLabel;

  @NonNull
  public final android.widget.RelativeLayout rlRepeat;

  @NonNull
  public final android.widget.RelativeLayout rlTask;

  /**
   * This is an included binding rather than a view, so title-bar views are reached through it.
   */
  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * This is the included time picker's binding. Its views are accessed through it, and its pending
   * bindings are run by this binding.
   */
  @NonNull
  public final LayoutTimePickerApmBinding timePicker;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvLabel;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvLabelValue;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvRepeat;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvRepeatValue;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvTask;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvTaskCount;

  /**
   * Only a subclass passes these, already cast; the parameter order is fixed and must match the
   * subclass call.
   */
  protected LayoutTimeTaskSetTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syvazo.ui.LocalCustomButton btnSave, com.syvazo.plugin.widget.customview.ColorBlockView color, android.widget.ImageView imgStar, android.widget.RelativeLayout rlLabel, android.widget.RelativeLayout rlRepeat, android.widget.RelativeLayout rlTask, SmartCommonTitleBarBinding smartCommonBar, LayoutTimePickerApmBinding timePicker, com.syvazo.ui.LocalTextView tvLabel, com.syvazo.ui.LocalTextView tvLabelValue, com.syvazo.ui.LocalTextView tvRepeat, com.syvazo.ui.LocalTextView tvRepeatValue, com.syvazo.ui.LocalTextView tvTask, com.syvazo.ui.LocalTextView tvTaskCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.color = color;
    this.imgStar = imgStar;
    this.rlLabel = rlLabel;
    this.rlRepeat = rlRepeat;
    this.rlTask = rlTask;
    this.smartCommonBar = smartCommonBar;
    this.timePicker = timePicker;
    this.tvLabel = tvLabel;
    this.tvLabelValue = tvLabelValue;
    this.tvRepeat = tvRepeat;
    this.tvRepeatValue = tvRepeatValue;
    this.tvTask = tvTask;
    this.tvTaskCount = tvTaskCount;
  }

  @NonNull
  public static LayoutTimeTaskSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_time_task_set_time and returns the library-built binding as
    // this type.
    return ViewDataBinding.<LayoutTimeTaskSetTimeBinding>inflateInternal(inflater, R.layout.layout_time_task_set_time, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeTaskSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less form below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent, so its XML root layout parameters wait until it is
    // attached.
    return ViewDataBinding.<LayoutTimeTaskSetTimeBinding>inflateInternal(inflater, R.layout.layout_time_task_set_time, null, false, component);
  }

  @NonNull
  public static LayoutTimeTaskSetTimeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library registered for this layout before the
    // cast.
    return (LayoutTimeTaskSetTimeBinding)bind(component, view, R.layout.layout_time_task_set_time);
  }
}
