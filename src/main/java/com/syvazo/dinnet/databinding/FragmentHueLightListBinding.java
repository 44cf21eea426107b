/*
 * Declares the binding type for the light list fragment layout. It has twelve public final fields:
 * a RecyclerView, several image views, a scan button inside a FrameLayout, five LocalTextViews,
 * and the included title bar's binding. The constructor fills them from the subclass's casts. The
 * static inflate methods create the tree from R.layout.fragment_hue_light_list, and the bind
 * methods attach a binding to an existing tree. Both fall back to
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentHueLightListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LocalCustomButton btnScan;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * The title bar is exposed as its own binding, so its views are reached through title rather
   * than through fields here.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvBridgeName;

  @NonNull
  public final LocalTextView tvConnectStatus;

  @NonNull
  public final LocalTextView tvTipNoLight;

  @NonNull
  public final LocalTextView tvTipNotFound;

  @NonNull
  public final LocalTextView tvTipOffline;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * in alphabetical field order, from btnEdit to tvTipOffline, and callers must keep that order.
   */
  protected FragmentHueLightListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnEdit, LocalCustomButton btnScan, FrameLayout flScan, ImageView ivConnectStatus,
      ImageView ivRefresh, RecyclerView rv, CommonTitleBarBinding title,
      LocalTextView tvBridgeName, LocalTextView tvConnectStatus, LocalTextView tvTipNoLight,
      LocalTextView tvTipNotFound, LocalTextView tvTipOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnScan = btnScan;
    this.flScan = flScan;
    this.ivConnectStatus = ivConnectStatus;
    this.ivRefresh = ivRefresh;
    this.rv = rv;
    this.title = title;
    this.tvBridgeName = tvBridgeName;
    this.tvConnectStatus = tvConnectStatus;
    this.tvTipNoLight = tvTipNoLight;
    this.tvTipNotFound = tvTipNotFound;
    this.tvTipOffline = tvTipOffline;
  }

  /**
   * Inflates under root; when attachToRoot is false, root only supplies layout params and the tree
   * is not added.
   */
  @NonNull
  public static FragmentHueLightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHueLightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHueLightListBinding>inflateInternal(inflater, R.layout.fragment_hue_light_list, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until the view
   * is added somewhere.
   */
  @NonNull
  public static FragmentHueLightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHueLightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHueLightListBinding>inflateInternal(inflater, R.layout.fragment_hue_light_list, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated; view is expected to be the root of
   * fragment_hue_light_list.
   */
  public static FragmentHueLightListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHueLightListBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the layout id picks the binding class, the cast to this type holds.
    return (FragmentHueLightListBinding)bind(component, view, R.layout.fragment_hue_light_list);
  }
}
