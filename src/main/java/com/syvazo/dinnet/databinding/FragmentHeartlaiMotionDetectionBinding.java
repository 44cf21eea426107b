/*
 * Declares the binding type for the motion-detection fragment layout. It has one public final
 * field per widget with an id, plus the included title bar's own binding, and the constructor sets
 * each of them once from the casts made by its subclass. The static inflate methods create the
 * tree from R.layout.fragment_heartlai_motion_detection and return its binding. The bind methods
 * attach a binding to a tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.DividerRelativeLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyNestedScrollView;

public abstract class FragmentHeartlaiMotionDetectionBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final CircleSeekBar csb;

  @NonNull
  public final ImageView ipcMotionSensitivityNor;

  @NonNull
  public final TextView ipcMotionSensitivityNumber;

  @NonNull
  public final LocalTextView ipcMotionSensitivityText;

  @NonNull
  public final DividerLinearLayout llAlarmSound;

  @NonNull
  public final DividerLinearLayout llDetectionAlertMode;

  @NonNull
  public final DividerLinearLayout llFullDay;

  @NonNull
  public final DividerLinearLayout llTimeSetting;

  @NonNull
  public final DividerRelativeLayout rlMotionSensitivity;

  @NonNull
  public final MyNestedScrollView sv;

  @NonNull
  public final IOSSwitch switchAlertSound;

  @NonNull
  public final IOSSwitch switchMotionDetect;

  @NonNull
  public final IOSSwitch switchMotionDetectFullDay;

  /**
   * The included common_title_bar layout is exposed as its own binding rather than as a view, so
   * its widgets are reached through title.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAlertSound;

  @NonNull
  public final LocalTextView tvDetectionAlertMode;

  @NonNull
  public final LocalTextView tvDetectionAlertModeType;

  @NonNull
  public final LocalTextView tvMotionDetect;

  @NonNull
  public final LocalTextView tvMotionDetectFullDay;

  @NonNull
  public final LocalTextView tvRecordingPeriodTime;

  @NonNull
  public final LocalTextView tvRecordingTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 1, for title. The view arguments arrive in alphabetical field order, not in layout
   * order, so callers must keep that order exactly.
   */
  protected FragmentHeartlaiMotionDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnSave, CircleSeekBar csb,
      ImageView ipcMotionSensitivityNor, TextView ipcMotionSensitivityNumber,
      LocalTextView ipcMotionSensitivityText, DividerLinearLayout llAlarmSound,
      DividerLinearLayout llDetectionAlertMode, DividerLinearLayout llFullDay,
      DividerLinearLayout llTimeSetting, DividerRelativeLayout rlMotionSensitivity,
      MyNestedScrollView sv, IOSSwitch switchAlertSound, IOSSwitch switchMotionDetect,
      IOSSwitch switchMotionDetectFullDay, CommonTitleBarBinding title,
      LocalTextView tvAlertSound, LocalTextView tvDetectionAlertMode,
      LocalTextView tvDetectionAlertModeType, LocalTextView tvMotionDetect,
      LocalTextView tvMotionDetectFullDay, LocalTextView tvRecordingPeriodTime,
      LocalTextView tvRecordingTitle) {
    // The base class must be set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.csb = csb;
    this.ipcMotionSensitivityNor = ipcMotionSensitivityNor;
    this.ipcMotionSensitivityNumber = ipcMotionSensitivityNumber;
    this.ipcMotionSensitivityText = ipcMotionSensitivityText;
    this.llAlarmSound = llAlarmSound;
    this.llDetectionAlertMode = llDetectionAlertMode;
    this.llFullDay = llFullDay;
    this.llTimeSetting = llTimeSetting;
    this.rlMotionSensitivity = rlMotionSensitivity;
    this.sv = sv;
    this.switchAlertSound = switchAlertSound;
    this.switchMotionDetect = switchMotionDetect;
    this.switchMotionDetectFullDay = switchMotionDetectFullDay;
    this.title = title;
    this.tvAlertSound = tvAlertSound;
    this.tvDetectionAlertMode = tvDetectionAlertMode;
    this.tvDetectionAlertModeType = tvDetectionAlertModeType;
    this.tvMotionDetect = tvMotionDetect;
    this.tvMotionDetectFullDay = tvMotionDetectFullDay;
    this.tvRecordingPeriodTime = tvRecordingPeriodTime;
    this.tvRecordingTitle = tvRecordingTitle;
  }

  /**
   * Inflates under root. When attachToRoot is true the new tree is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentHeartlaiMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeartlaiMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding tied to
    // the new root view.
    return ViewDataBinding.<FragmentHeartlaiMotionDetectionBinding>inflateInternal(inflater, R.layout.fragment_heartlai_motion_detection, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until the view
   * is added somewhere.
   */
  @NonNull
  public static FragmentHeartlaiMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeartlaiMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, the same no-parent case as the overload above.
    return ViewDataBinding.<FragmentHeartlaiMotionDetectionBinding>inflateInternal(inflater, R.layout.fragment_heartlai_motion_detection, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated; view is expected to be the root of the motion-detection
   * layout.
   */
  public static FragmentHeartlaiMotionDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeartlaiMotionDetectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, which is why the cast to this type holds.
    return (FragmentHeartlaiMotionDetectionBinding)bind(component, view, R.layout.fragment_heartlai_motion_detection);
  }
}
