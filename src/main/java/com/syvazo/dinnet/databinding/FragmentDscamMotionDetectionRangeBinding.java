/*
 * Declares the typed fields for the motion-detection range screen, namely a save button, a scale
 * bar and the included title bar binding. It adds static helpers that inflate or bind that one
 * layout. Each helper ends in ViewDataBinding.inflateInternal or bind with the
 * fragment_dscam_motion_detection_range layout id. A concrete subclass supplies the fields through
 * the protected constructor.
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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.ScaleBar;

public abstract class FragmentDscamMotionDetectionRangeBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton save;

  @NonNull
  public final ScaleBar scaleBar;

  @NonNull
  public final CommonTitleBarBinding title;

  /**
   * Receives views already found in the layout. _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected FragmentDscamMotionDetectionRangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton save, ScaleBar scaleBar,
      CommonTitleBarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.save = save;
    this.scaleBar = scaleBar;
    this.title = title;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static FragmentDscamMotionDetectionRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component argument selects a binding component other than the default.
   */
  @NonNull
  @Deprecated
  public static FragmentDscamMotionDetectionRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamMotionDetectionRangeBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_range, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static FragmentDscamMotionDetectionRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamMotionDetectionRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamMotionDetectionRangeBinding>inflateInternal(inflater, R.layout.fragment_dscam_motion_detection_range, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentDscamMotionDetectionRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamMotionDetectionRangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentDscamMotionDetectionRangeBinding)bind(component, view, R.layout.fragment_dscam_motion_detection_range);
  }
}
