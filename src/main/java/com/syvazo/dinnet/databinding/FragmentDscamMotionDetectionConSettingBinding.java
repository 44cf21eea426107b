/*
 * Declares a typed holder for the views of the fragment_dscam_motion_detection_con_setting layout:
 * four CheckBox fields, a CircleSeekBar, a MyNestedScrollView, an IOSSwitch, several LinearLayout
 * and DividerLinearLayout containers, LocalTextView labels, a save button and the included title
 * bar binding. Each field is final and set once in the constructor. The static inflate methods
 * build the views from the layout resource and the bind methods wrap a view tree that already
 * exists. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that take it.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyNestedScrollView;

/**
 * Abstract, so instances come from inflate or bind rather than direct construction.
 */
public abstract class FragmentDscamMotionDetectionConSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final CheckBox cbConArm;

  @NonNull
  public final CheckBox cbConDisarm;

  @NonNull
  public final CheckBox cbConHomeArm;

  @NonNull
  public final CheckBox cbConSos;

  @NonNull
  public final CircleSeekBar csb;

  @NonNull
  public final LocalTextView detectionConSettingHint;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivChangeMdTypeNav;

  @NonNull
  public final LinearLayout llByTime;

  @NonNull
  public final DividerLinearLayout llConArm;

  @NonNull
  public final DividerLinearLayout llConDisarm;

  @NonNull
  public final DividerLinearLayout llConHomeArm;

  @NonNull
  public final DividerLinearLayout llConSos;

  @NonNull
  public final DividerLinearLayout llDetectionCon;

  @NonNull
  public final LinearLayout llFollowPanelState;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final MyNestedScrollView sv;

  @NonNull
  public final IOSSwitch switchMotionDetectFullDay;

  /**
   * Binding of an included layout rather than a View; its own fields hold the title bar's views.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvDetectionCon;

  @NonNull
  public final LocalTextView tvDetectionConType;

  @NonNull
  public final LocalTextView tvMotionDetectFullDay;

  @NonNull
  public final LocalTextView tvRecordingPeriod;

  @NonNull
  public final LocalTextView tvRecordingPeriodTime;

  /**
   * Parameters are matched by position; several share a type (CheckBox, DividerLinearLayout,
   * LocalTextView), so a caller passing them out of order swaps those fields without any error.
   */
  protected FragmentDscamMotionDetectionConSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnSave, CheckBox cbConArm, CheckBox cbConDisarm,
      CheckBox cbConHomeArm, CheckBox cbConSos, CircleSeekBar csb,
      LocalTextView detectionConSettingHint, FrameLayout flContainer, ImageView ivChangeMdTypeNav,
      LinearLayout llByTime, DividerLinearLayout llConArm, DividerLinearLayout llConDisarm,
      DividerLinearLayout llConHomeArm, DividerLinearLayout llConSos,
      DividerLinearLayout llDetectionCon, LinearLayout llFollowPanelState,
      LinearLayout llTimeSetting, MyNestedScrollView sv, IOSSwitch switchMotionDetectFullDay,
      CommonTitleBarBinding title, LocalTextView tvDetectionCon,
      LocalTextView tvDetectionConType, LocalTextView tvMotionDetectFullDay,
      LocalTextView tvRecordingPeriod, LocalTextView tvRecordingPeriodTime) {
    // The base constructor runs first and stores the component, root and number of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbConArm = cbConArm;
    this.cbConDisarm = cbConDisarm;
    this.cbConHomeArm = cbConHomeArm;
    this.cbConSos = cbConSos;
    this.csb = csb;
    this.detectionConSettingHint = detectionConSettingHint;
    this.flContainer = flContainer;
    this.ivChangeMdTypeNav = ivChangeMdTypeNav;
    this.llByTime = llByTime;
    this.llConArm = llConArm;
    this.llConDisarm = llConDisarm;
    this.llConHomeArm = llConHomeArm;
    this.llConSos = llConSos;
    this.llDetectionCon = llDetectionCon;
    this.llFollowPanelState = llFollowPanelState;
    this.llTimeSetting = llTimeSetting;
    this.sv = sv;
    this.switchMotionDetectFullDay = switchMotionDetectFullDay;
    this.title = title;
    this.tvDetectionCon = tvDetectionCon;
    this.tvDetectionConType = tvDetectionConType;
    this.tvMotionDetectFullDay = tvMotionDetectFullDay;
    this.tvRecordingPeriod = tvRecordingPeriod;
    this.tvRecordingPeriodTime = tvRecordingPeriodTime;
  }

  /**
   * attachToParent true adds the inflated root to parent; false uses parent only for the root's
   * layout parameters.
   */
  @NonNull
  public static FragmentDscamMotionDetectionConSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamMotionDetectionConSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The returned binding is typed by the generic argument, which must match
    // R.layout.fragment_dscam_motion_detection_con_setting.
    return ViewDataBinding.<FragmentDscamMotionDetectionConSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_con_setting, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is returned detached.
   */
  @NonNull
  public static FragmentDscamMotionDetectionConSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamMotionDetectionConSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflate(inflater, null, false, component).
    return ViewDataBinding.<FragmentDscamMotionDetectionConSettingBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_con_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentDscamMotionDetectionConSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamMotionDetectionConSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding by layout id, so the cast succeeds only for a root of this
    // layout.
    return (FragmentDscamMotionDetectionConSettingBinding)bind(component, view, R.layout.fragment_dscam_motion_detection_con_setting);
  }
}
