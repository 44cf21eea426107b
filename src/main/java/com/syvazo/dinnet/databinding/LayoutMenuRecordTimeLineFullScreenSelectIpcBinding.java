/*
 * Holds typed references to the six views of the
 * layout_menu_record_time_line_full_screen_select_ipc layout: two LocalCustomButton fields, a
 * CheckBox, a LinearLayout, a RecyclerView and a LocalTextView. Callers reach these views through
 * the fields instead of looking them up by id. The static inflate and bind methods are the entry
 * points. The shorter overloads fill in DataBindingUtil.getDefaultComponent() and pass through to
 * the longer ones, which hand this layout's resource id to ViewDataBinding. A concrete subclass
 * calls the protected constructor once it has mapped the view tree.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class LayoutMenuRecordTimeLineFullScreenSelectIpcBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnCancal;

  @NonNull
  public final LocalCustomButton btnConfirm;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView selectIpc;

  @NonNull
  public final LocalTextView tvSelectAll;

  /**
   * Receives the views the subclass has already found. _localFieldCount is the number of
   * observable fields the binding watches, and it goes straight to ViewDataBinding.
   */
  protected LayoutMenuRecordTimeLineFullScreenSelectIpcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnCancal, LocalCustomButton btnConfirm,
      CheckBox cbSelect, LinearLayout llSelectAll, RecyclerView selectIpc,
      LocalTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancal = btnCancal;
    this.btnConfirm = btnConfirm;
    this.cbSelect = cbSelect;
    this.llSelectAll = llSelectAll;
    this.selectIpc = selectIpc;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_select_ipc, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and wraps the result in this binding
    // type. component is the DataBindingComponent used for binding adapters and may be null.
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectIpcBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_ipc, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_full_screen_select_ipc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuRecordTimeLineFullScreenSelectIpcBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_full_screen_select_ipc, null, false, component);
  }

  /**
   * Wraps a view that is already the root of this layout instead of inflating a new one.
   */
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMenuRecordTimeLineFullScreenSelectIpcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build, so the cast matches the
    // concrete subclass for this layout.
    return (LayoutMenuRecordTimeLineFullScreenSelectIpcBinding)bind(component, view, R.layout.layout_menu_record_time_line_full_screen_select_ipc);
  }
}
