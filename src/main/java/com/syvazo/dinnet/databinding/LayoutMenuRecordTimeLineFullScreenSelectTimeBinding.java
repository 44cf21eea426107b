/*
 * Gives typed access to the three views of the
 * layout_menu_record_time_line_full_screen_select_time layout: two LocalCustomButton fields and a
 * MenuSelectTimeView. Each static inflate and bind overload ends in ViewDataBinding with this
 * layout's resource id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass that has already looked up the views passes
 * them to the protected constructor, which stores them in final fields.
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
import com.syvazo.ui.timeruler.menu.MenuSelectTimeView;

public abstract class LayoutMenuRecordTimeLineFullScreenSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnCancal;

  @NonNull
  public final LocalCustomButton btnConfirm;

  @NonNull
  public final MenuSelectTimeView selectTimeView;

  /**
   * The view arguments must already be the instances inside _root, because the fields are final
   * and cannot be reassigned later. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected LayoutMenuRecordTimeLineFullScreenSelectTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnCancal, LocalCustomButton btnConfirm,
      MenuSelectTimeView selectTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancal = btnCancal;
    this.btnConfirm = btnConfirm;
    this.selectTimeView = selectTimeView;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_select_time, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the select-time layout resource under root and returns it wrapped
    // in this binding type.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectTimeBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the returned root has no layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_select_time, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the caller decides where the inflated
    // root goes.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectTimeBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_time, null, false, component);
  }

  /**
   * Builds the binding around a view that is already inflated from this layout, using the default
   * component.
   */
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching binding class, which is why the result
    // can be cast to this type.
    return (LayoutMenuRecordTimeLineFullScreenSelectTimeBinding)bind(component, view, R.layout.layout_menu_record_time_line_full_screen_select_time);
  }
}
