/*
 * Exposes the views of fragment_event_list_setting as public final fields. These are a
 * RelativeLayout, an ImageView and a LocalTextView that make up a title bar, six IOSSwitch
 * controls, and seven more LocalTextView fields. The inflate methods build the view tree from that
 * layout, and bind wraps a tree that already exists. Both routes go through ViewDataBinding, which
 * creates the concrete subclass that fills these fields through the protected constructor.
 * Overloads that take no component pass DataBindingUtil's default component on.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

/**
 * The shown subclass, FragmentEventListSettingBindingImpl, observes no data, and its binding
 * passes leave these views as they are. Callers set text and switch states directly.
 */
public abstract class FragmentEventListSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commonBar;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final IOSSwitch switchAccessoriesOnlineStatus;

  @NonNull
  public final IOSSwitch switchAlarm;

  @NonNull
  public final IOSSwitch switchCommonOperations;

  @NonNull
  public final IOSSwitch switchDoorSensor;

  @NonNull
  public final IOSSwitch switchSecurityStatus;

  @NonNull
  public final IOSSwitch switchTamper;

  @NonNull
  public final LocalTextView tvAccessoriesOnlineStatus;

  @NonNull
  public final LocalTextView tvAlarm;

  @NonNull
  public final LocalTextView tvCommonOperations;

  @NonNull
  public final LocalTextView tvDoorSensorTittle;

  @NonNull
  public final LocalTextView tvSecurityStatus;

  @NonNull
  public final LocalTextView tvTamperTittle;

  @NonNull
  public final LocalTextView tvTittleInDisarmState;

  /**
   * Stores each argument unchanged. The shown subclass passes 0 as _localFieldCount because it
   * observes nothing.
   */
  protected FragmentEventListSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout commonBar, ImageView commonBarBack,
      LocalTextView commonBarTitle, IOSSwitch switchAccessoriesOnlineStatus, IOSSwitch switchAlarm,
      IOSSwitch switchCommonOperations, IOSSwitch switchDoorSensor, IOSSwitch switchSecurityStatus,
      IOSSwitch switchTamper, LocalTextView tvAccessoriesOnlineStatus, LocalTextView tvAlarm,
      LocalTextView tvCommonOperations, LocalTextView tvDoorSensorTittle,
      LocalTextView tvSecurityStatus, LocalTextView tvTamperTittle,
      LocalTextView tvTittleInDisarmState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBar = commonBar;
    this.commonBarBack = commonBarBack;
    this.commonBarTitle = commonBarTitle;
    this.switchAccessoriesOnlineStatus = switchAccessoriesOnlineStatus;
    this.switchAlarm = switchAlarm;
    this.switchCommonOperations = switchCommonOperations;
    this.switchDoorSensor = switchDoorSensor;
    this.switchSecurityStatus = switchSecurityStatus;
    this.switchTamper = switchTamper;
    this.tvAccessoriesOnlineStatus = tvAccessoriesOnlineStatus;
    this.tvAlarm = tvAlarm;
    this.tvCommonOperations = tvCommonOperations;
    this.tvDoorSensorTittle = tvDoorSensorTittle;
    this.tvSecurityStatus = tvSecurityStatus;
    this.tvTamperTittle = tvTamperTittle;
    this.tvTittleInDisarmState = tvTittleInDisarmState;
  }

  @NonNull
  public static FragmentEventListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. Under LayoutInflater rules, attachToRoot
    // true adds the new root to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_event_list_setting and returns the binding class
    // that DataBindingUtil maps to that layout id.
    return ViewDataBinding.<FragmentEventListSettingBinding>inflateInternal(inflater, R.layout.fragment_event_list_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root is left detached for the caller to place.
    return ViewDataBinding.<FragmentEventListSettingBinding>inflateInternal(inflater, R.layout.fragment_event_list_setting, null, false, component);
  }

  public static FragmentEventListSettingBinding bind(@NonNull View view) {
    // Creates no views; view must already be the root of an inflated fragment_event_list_setting
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventListSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding type; it holds because the layout id selects this
    // binding class.
    return (FragmentEventListSettingBinding)bind(component, view, R.layout.fragment_event_list_setting);
  }
}
