/*
 * Exposes the fifteen id-bearing views of layout_menu_record_time_line_full_screen as final
 * fields, plus factory methods for the binding. The inflate overloads without a component fetch
 * the default binding component and forward to deprecated overloads. Those hand this layout's
 * resource id to ViewDataBinding.inflateInternal, or to bind for a view tree that already exists.
 * Several fields are custom views from the time ruler menu package, so callers reach their own
 * methods directly without casting. A concrete subclass must supply all fifteen views, in the
 * protected constructor's parameter order, when it is created.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectDateView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectIpcView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectTimeView;
import com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenTimeRulerMenuView;

public abstract class LayoutMenuRecordTimeLineFullScreenBinding extends ViewDataBinding {
  /**
   * LinearLayout found by its id, assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout ipcMainControl;

  /**
   * Plain TextView found by id.
   */
  @NonNull
  public final TextView ipcName;

  /**
   * Image view found by id.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * First of five image views with numbered ids; each is found separately.
   */
  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ImageView ivMain3;

  @NonNull
  public final ImageView ivMain4;

  /**
   * Last of the numbered image views, declared next to a progress bar with a matching number.
   */
  @NonNull
  public final ImageView ivMain5;

  /**
   * LinearLayout found by its id; the field name keeps the spelling used for it here.
   */
  @NonNull
  public final LinearLayout llMenuTittle;

  /**
   * Progress bar found by id, separate from the numbered image views.
   */
  @NonNull
  public final ProgressBar pbMain5;

  /**
   * Custom view from the time ruler menu package, typed so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final RecordTimeLineFullScreenSelectDateView selectDateView;

  /**
   * Another custom view from the same package, also found by id.
   */
  @NonNull
  public final RecordTimeLineFullScreenSelectIpcView selectIpcView;

  /**
   * Custom view from the time ruler menu package, found by its id.
   */
  @NonNull
  public final RecordTimeLineFullScreenSelectTimeView selectTimeView;

  /**
   * Custom view from the time ruler menu package, held under the name timeRulerView.
   */
  @NonNull
  public final RecordTimeLineFullScreenTimeRulerMenuView timeRulerView;

  /**
   * Typed only as View, so it exposes no widget-specific methods without a cast.
   */
  @NonNull
  public final View vMenuBg;

  /**
   * Fifteen views arrive in this fixed order. A subclass must cast its mapped slots in the same
   * sequence, or fields of the same type, such as the numbered image views, are silently swapped.
   */
  protected LayoutMenuRecordTimeLineFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ipcMainControl, TextView ipcName, ImageView ivBack, ImageView ivMain1, ImageView ivMain2, ImageView ivMain3, ImageView ivMain4, ImageView ivMain5, LinearLayout llMenuTittle, ProgressBar pbMain5, RecordTimeLineFullScreenSelectDateView selectDateView, RecordTimeLineFullScreenSelectIpcView selectIpcView, RecordTimeLineFullScreenSelectTimeView selectTimeView, RecordTimeLineFullScreenTimeRulerMenuView timeRulerView, View vMenuBg) {
    // The local field count reaches the base class before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ipcMainControl = ipcMainControl;
    this.ipcName = ipcName;
    this.ivBack = ivBack;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivMain3 = ivMain3;
    this.ivMain4 = ivMain4;
    this.ivMain5 = ivMain5;
    this.llMenuTittle = llMenuTittle;
    this.pbMain5 = pbMain5;
    this.selectDateView = selectDateView;
    this.selectIpcView = selectIpcView;
    this.selectTimeView = selectTimeView;
    this.timeRulerView = timeRulerView;
    this.vMenuBg = vMenuBg;
  }

  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root only supplies
    // layout params for the top view.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, returning a detached tree.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen, null, false, component);
  }

  public static LayoutMenuRecordTimeLineFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the top of a tree inflated from
    // layout_menu_record_time_line_full_screen.
    return (LayoutMenuRecordTimeLineFullScreenBinding)bind(component, view, R.layout.layout_menu_record_time_line_full_screen);
  }
}
