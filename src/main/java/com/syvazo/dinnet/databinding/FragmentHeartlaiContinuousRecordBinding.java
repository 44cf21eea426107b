/*
 * Holds typed, non-null references to the views of the fragment_heartlai_continuous_record layout,
 * with the title bar reached through a nested binding named title, and offers static factories
 * that inflate that layout or bind a view already inflated from it. Each factory ends in a
 * ViewDataBinding helper keyed by R.layout.fragment_heartlai_continuous_record, which creates the
 * concrete subclass and passes the found views to the constructor.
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
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.DividerLinearLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyNestedScrollView;

public abstract class FragmentHeartlaiContinuousRecordBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final CircleSeekBar csb;

  @NonNull
  public final DividerLinearLayout llFullDay;

  @NonNull
  public final DividerLinearLayout llTimeSetting;

  @NonNull
  public final MyNestedScrollView sv;

  /**
   * Both switches are IOSSwitch views; this class holds no listeners or state for them.
   */
  @NonNull
  public final IOSSwitch switchContinuousRecording;

  @NonNull
  public final IOSSwitch switchMotionDetectFullDay;

  /**
   * A nested binding, not a view; here the field is named title, so the title bar's widgets are
   * reached through title's own fields.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvContinuousRecording;

  @NonNull
  public final LocalTextView tvMotionDetectFullDay;

  @NonNull
  public final LocalTextView tvRecordingPeriodTime;

  @NonNull
  public final LocalTextView tvRecordingTitle;

  /**
   * Arguments arrive in alphabetical field order, not layout order, and each is stored as given; a
   * subclass must keep that order.
   */
  protected FragmentHeartlaiContinuousRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnSave, CircleSeekBar csb,
      DividerLinearLayout llFullDay, DividerLinearLayout llTimeSetting, MyNestedScrollView sv,
      IOSSwitch switchContinuousRecording, IOSSwitch switchMotionDetectFullDay,
      CommonTitleBarBinding title, LocalTextView tvContinuousRecording,
      LocalTextView tvMotionDetectFullDay, LocalTextView tvRecordingPeriodTime,
      LocalTextView tvRecordingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.csb = csb;
    this.llFullDay = llFullDay;
    this.llTimeSetting = llTimeSetting;
    this.sv = sv;
    this.switchContinuousRecording = switchContinuousRecording;
    this.switchMotionDetectFullDay = switchMotionDetectFullDay;
    this.title = title;
    this.tvContinuousRecording = tvContinuousRecording;
    this.tvMotionDetectFullDay = tvMotionDetectFullDay;
    this.tvRecordingPeriodTime = tvRecordingPeriodTime;
    this.tvRecordingTitle = tvRecordingTitle;
  }

  @NonNull
  public static FragmentHeartlaiContinuousRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component, which is null
    // unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartlaiContinuousRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartlaiContinuousRecordBinding>inflateInternal(inflater, R.layout.fragment_heartlai_continuous_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartlaiContinuousRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartlaiContinuousRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned tree is detached and its root
    // gets no parent layout parameters.
    return ViewDataBinding.<FragmentHeartlaiContinuousRecordBinding>inflateInternal(inflater, R.layout.fragment_heartlai_continuous_record, null, false, component);
  }

  public static FragmentHeartlaiContinuousRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeartlaiContinuousRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the helper builds for this layout id; the view should come from
    // fragment_heartlai_continuous_record.
    return (FragmentHeartlaiContinuousRecordBinding)bind(component, view, R.layout.fragment_heartlai_continuous_record);
  }
}
