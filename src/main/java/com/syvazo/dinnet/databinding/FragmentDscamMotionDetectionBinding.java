/*
 * Declares a typed holder for the views of the fragment_dscam_motion_detection layout. Each public
 * field is final and set once in the constructor, so callers reach a view through a field instead
 * of looking it up by id. The static inflate methods build the view tree from the layout resource,
 * and the bind methods wrap a view tree that already exists; the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes
 * one. FragmentDscamMotionDetectionBindingImpl supplies the constructor arguments by casting the
 * slots it maps from the root view.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

/**
 * Abstract, so instances come from inflate or bind, which create the concrete subclass for this
 * layout.
 */
public abstract class FragmentDscamMotionDetectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAlarmSound;

  @NonNull
  public final DividerLinearLayout llCloudStorage;

  @NonNull
  public final DividerLinearLayout llDetectionAcc;

  @NonNull
  public final DividerLinearLayout llDetectionAlertMode;

  @NonNull
  public final DividerLinearLayout llDetectionCon;

  @NonNull
  public final DividerLinearLayout llDetectionRange;

  @NonNull
  public final LinearLayout llFloodlight;

  @NonNull
  public final DividerLinearLayout llHd;

  @NonNull
  public final IOSSwitch switchAlarmSound;

  @NonNull
  public final IOSSwitch switchCloudStorage;

  @NonNull
  public final IOSSwitch switchFloodlight;

  @NonNull
  public final IOSSwitch switchMotionDetect;

  /**
   * Not a View but the binding of the included title bar layout; the subclass forwards
   * invalidation, pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvAlarmSound;

  @NonNull
  public final LocalTextView tvAlarmSoundTip;

  @NonNull
  public final LocalTextView tvCloudStorage;

  @NonNull
  public final LocalTextView tvCloudStorageStatus;

  @NonNull
  public final LocalTextView tvDetectionAcc;

  @NonNull
  public final LocalTextView tvDetectionAlertMode;

  @NonNull
  public final LocalTextView tvDetectionAlertModeType;

  @NonNull
  public final LocalTextView tvDetectionCon;

  @NonNull
  public final LocalTextView tvDetectionConAccType;

  @NonNull
  public final LocalTextView tvDetectionConType;

  @NonNull
  public final LocalTextView tvDetectionRange;

  @NonNull
  public final LocalTextView tvDetectionRangeType;

  @NonNull
  public final LocalTextView tvFloodlight;

  @NonNull
  public final LocalTextView tvFloodlightTip;

  @NonNull
  public final LocalTextView tvMotionDetect;

  @NonNull
  public final View vLineAlertTop;

  /**
   * Views arrive in the order of these parameters, not in layout order; a subclass that passes
   * them in a different order silently swaps same-typed fields such as the LocalTextView ones.
   */
  protected FragmentDscamMotionDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAlarmSound, DividerLinearLayout llCloudStorage,
      DividerLinearLayout llDetectionAcc, DividerLinearLayout llDetectionAlertMode,
      DividerLinearLayout llDetectionCon, DividerLinearLayout llDetectionRange,
      LinearLayout llFloodlight, DividerLinearLayout llHd, IOSSwitch switchAlarmSound,
      IOSSwitch switchCloudStorage, IOSSwitch switchFloodlight, IOSSwitch switchMotionDetect,
      CommonTitleBarBinding title, LocalTextView tvAlarmSound, LocalTextView tvAlarmSoundTip,
      LocalTextView tvCloudStorage, LocalTextView tvCloudStorageStatus,
      LocalTextView tvDetectionAcc, LocalTextView tvDetectionAlertMode,
      LocalTextView tvDetectionAlertModeType, LocalTextView tvDetectionCon,
      LocalTextView tvDetectionConAccType, LocalTextView tvDetectionConType,
      LocalTextView tvDetectionRange, LocalTextView tvDetectionRangeType,
      LocalTextView tvFloodlight, LocalTextView tvFloodlightTip, LocalTextView tvMotionDetect,
      View vLineAlertTop) {
    // _localFieldCount tells the base class how many observed local fields the subclass tracks;
    // the Impl passes 1, for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlarmSound = llAlarmSound;
    this.llCloudStorage = llCloudStorage;
    this.llDetectionAcc = llDetectionAcc;
    this.llDetectionAlertMode = llDetectionAlertMode;
    this.llDetectionCon = llDetectionCon;
    this.llDetectionRange = llDetectionRange;
    this.llFloodlight = llFloodlight;
    this.llHd = llHd;
    this.switchAlarmSound = switchAlarmSound;
    this.switchCloudStorage = switchCloudStorage;
    this.switchFloodlight = switchFloodlight;
    this.switchMotionDetect = switchMotionDetect;
    this.title = title;
    this.tvAlarmSound = tvAlarmSound;
    this.tvAlarmSoundTip = tvAlarmSoundTip;
    this.tvCloudStorage = tvCloudStorage;
    this.tvCloudStorageStatus = tvCloudStorageStatus;
    this.tvDetectionAcc = tvDetectionAcc;
    this.tvDetectionAlertMode = tvDetectionAlertMode;
    this.tvDetectionAlertModeType = tvDetectionAlertModeType;
    this.tvDetectionCon = tvDetectionCon;
    this.tvDetectionConAccType = tvDetectionConAccType;
    this.tvDetectionConType = tvDetectionConType;
    this.tvDetectionRange = tvDetectionRange;
    this.tvDetectionRangeType = tvDetectionRangeType;
    this.tvFloodlight = tvFloodlight;
    this.tvFloodlightTip = tvFloodlightTip;
    this.tvMotionDetect = tvMotionDetect;
    this.vLineAlertTop = vLineAlertTop;
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent only
   * supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentDscamMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_dscam_motion_detection and returns its binding, so
   * the generic type here must match that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentDscamMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamMotionDetectionBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root is created detached and without layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentDscamMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDscamMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, the same as inflate(inflater, null, false, component).
    return ViewDataBinding.<FragmentDscamMotionDetectionBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection, null, false, component);
  }

  /**
   * For a view already inflated from fragment_dscam_motion_detection, for example in a fragment's
   * onViewCreated; the default component is used.
   */
  public static FragmentDscamMotionDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamMotionDetectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the cast holds only when view really is
    // the root of this layout.
    return (FragmentDscamMotionDetectionBinding)bind(component, view, R.layout.fragment_dscam_motion_detection);
  }
}
