/*
 * Gives typed, final references to the views of the fragment_dscam_user_guide layout: a nested
 * title-bar binding and three localized text views. Callers get an instance in one of two ways:
 * inflate the layout through an inflate overload, or wrap a root view that is already inflated
 * with bind. Every overload without a component argument passes the default binding component to
 * its sibling that takes one. A concrete subclass finds the views and passes them to the protected
 * constructor.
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
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDscamUserGuideBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvExtendBatteryLife;

  @NonNull
  public final LocalTextView tvImproveAccuracy;

  @NonNull
  public final LocalTextView tvSolarCharge;

  /**
   * Called by the concrete binding once it has found each view in the inflated tree. The views are
   * stored as given, and _localFieldCount tells the base class how many observable fields it must
   * track.
   */
  protected FragmentDscamUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBarBinding title, LocalTextView tvExtendBatteryLife, LocalTextView tvImproveAccuracy, LocalTextView tvSolarCharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvExtendBatteryLife = tvExtendBatteryLife;
    this.tvImproveAccuracy = tvImproveAccuracy;
    this.tvSolarCharge = tvSolarCharge;
  }

  @NonNull
  public static FragmentDscamUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component, so the
    // layout is measured against root when one is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamUserGuideBinding>inflateInternal(inflater, R.layout.fragment_dscam_user_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDscamUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose own layout params are
    // not applied, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentDscamUserGuideBinding>inflateInternal(inflater, R.layout.fragment_dscam_user_guide, null, false, component);
  }

  public static FragmentDscamUserGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamUserGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_dscam_user_guide inflation; the cast assumes the
    // lookup by layout id returns this binding type.
    return (FragmentDscamUserGuideBinding)bind(component, view, R.layout.fragment_dscam_user_guide);
  }
}
