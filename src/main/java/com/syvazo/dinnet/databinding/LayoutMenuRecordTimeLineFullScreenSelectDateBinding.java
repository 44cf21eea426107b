/*
 * Declares the typed handle for the select-date menu layout, which exposes its one
 * MenuSelectDateView. Static factories either inflate that layout or attach to a view already
 * inflated from it. Each non-deprecated factory supplies DataBindingUtil's default component and
 * forwards to the deprecated overload that takes an explicit component. That overload does the
 * work through ViewDataBinding.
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
import com.syvazo.ui.timeruler.menu.MenuSelectDateView;

public abstract class LayoutMenuRecordTimeLineFullScreenSelectDateBinding extends ViewDataBinding {
  @NonNull
  public final MenuSelectDateView selectDateView;

  /**
   * Called by a concrete binding with views it has already located. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected LayoutMenuRecordTimeLineFullScreenSelectDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuSelectDateView selectDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectDateView = selectDateView;
  }

  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the select-date layout id and returns the binding that the data binding library
    // creates for it.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectDateBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_date, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root comes back detached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectDateBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_date, null, false, component);
  }

  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for view against this layout id and casts the base result to this type.
    return (LayoutMenuRecordTimeLineFullScreenSelectDateBinding)bind(component, view, R.layout.layout_menu_record_time_line_full_screen_select_date);
  }
}
