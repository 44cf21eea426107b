/*
 * Gives typed access to the views of the fragment_door_sensor_always_push_setting layout: the
 * included common title bar binding, an IOSSwitch and a hint text. Callers obtain an instance
 * through the static inflate or bind methods, which pass that layout resource to ViewDataBinding.
 * The protected constructor only stores the three views it is handed in final fields.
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
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDoorSensorAlwaysPushSettingBinding extends ViewDataBinding {
  /**
   * Binding of the included common_title_bar layout, not a plain view.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final IOSSwitch switchOpen;

  @NonNull
  public final LocalTextView tvAlwaysPushHint;

  /**
   * The subclass passes 1 as _localFieldCount, one slot for the single included binding; the
   * argument order must match the subclass's casts.
   */
  protected FragmentDoorSensorAlwaysPushSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBarBinding commonBar, IOSSwitch switchOpen,
      LocalTextView tvAlwaysPushHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.switchOpen = switchOpen;
    this.tvAlwaysPushHint = tvAlwaysPushHint;
  }

  /**
   * Delegates with the default component; the root is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentDoorSensorAlwaysPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDoorSensorAlwaysPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_door_sensor_always_push_setting; the unchecked cast assumes that
    // layout always yields this binding type.
    return ViewDataBinding.<FragmentDoorSensorAlwaysPushSettingBinding>inflateInternal(inflater, R.layout.fragment_door_sensor_always_push_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentDoorSensorAlwaysPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDoorSensorAlwaysPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is involved.
    return ViewDataBinding.<FragmentDoorSensorAlwaysPushSettingBinding>inflateInternal(inflater, R.layout.fragment_door_sensor_always_push_setting, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of this layout.
   */
  public static FragmentDoorSensorAlwaysPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentDoorSensorAlwaysPushSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of another type.
    return (FragmentDoorSensorAlwaysPushSettingBinding)bind(component, view, R.layout.fragment_door_sensor_always_push_setting);
  }
}
