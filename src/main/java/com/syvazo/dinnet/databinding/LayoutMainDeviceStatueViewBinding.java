/*
 * Gives typed, final access to eleven views of the main device status layout: an error
 * ConstraintLayout, a PanelDeviceStatusView, an upgrade ImageView and eight TextViews. inflate
 * builds these from R.layout.layout_main_device_statue_view, and bind wraps an existing tree from
 * that layout. Each overload without a component passes DataBindingUtil.getDefaultComponent() to
 * the deprecated form that takes one. Those forms call into ViewDataBinding with the layout id.
 * The root view has no field here, and the subclass in LayoutMainDeviceStatueViewBindingImpl keeps
 * it privately.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.device.PanelDeviceStatusView;

public abstract class LayoutMainDeviceStatueViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clErrorView;

  @NonNull
  public final ImageView ivPanelUpgrade;

  @NonNull
  public final PanelDeviceStatusView pdsvDeviceStatus;

  @NonNull
  public final TextView tvNotConnect;

  @NonNull
  public final TextView tvNotConnect2;

  @NonNull
  public final TextView tvOfflineMode;

  @NonNull
  public final TextView tvOfflineModeHint;

  @NonNull
  public final TextView tvPanelUpgradeHint;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetry2;

  @NonNull
  public final TextView tvRetry3;

  /**
   * Subclasses pass the eleven views in field-name order, each already cast from the mapped tree.
   * _localFieldCount sizes the base class's observable tracking.
   */
  protected LayoutMainDeviceStatueViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clErrorView, ImageView ivPanelUpgrade,
      PanelDeviceStatusView pdsvDeviceStatus, TextView tvNotConnect, TextView tvNotConnect2,
      TextView tvOfflineMode, TextView tvOfflineModeHint, TextView tvPanelUpgradeHint,
      TextView tvRetry, TextView tvRetry2, TextView tvRetry3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clErrorView = clErrorView;
    this.ivPanelUpgrade = ivPanelUpgrade;
    this.pdsvDeviceStatus = pdsvDeviceStatus;
    this.tvNotConnect = tvNotConnect;
    this.tvNotConnect2 = tvNotConnect2;
    this.tvOfflineMode = tvOfflineMode;
    this.tvOfflineModeHint = tvOfflineModeHint;
    this.tvPanelUpgradeHint = tvPanelUpgradeHint;
    this.tvRetry = tvRetry;
    this.tvRetry2 = tvRetry2;
    this.tvRetry3 = tvRetry3;
  }

  @NonNull
  public static LayoutMainDeviceStatueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainDeviceStatueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the status views are added under root. If it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<LayoutMainDeviceStatueViewBinding>inflateInternal(inflater, R.layout.layout_main_device_statue_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainDeviceStatueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainDeviceStatueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent, no attachment, no parent layout parameters.
    return ViewDataBinding.<LayoutMainDeviceStatueViewBinding>inflateInternal(inflater, R.layout.layout_main_device_statue_view, null, false, component);
  }

  public static LayoutMainDeviceStatueViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainDeviceStatueViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must root a tree from layout_main_device_statue_view. Otherwise the id-keyed lookup
    // and the cast to this type do not match.
    return (LayoutMainDeviceStatueViewBinding)bind(component, view, R.layout.layout_main_device_statue_view);
  }
}
