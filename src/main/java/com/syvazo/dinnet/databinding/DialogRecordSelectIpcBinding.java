/*
 * Gives typed access to the dialog_record_select_ipc layout: a header row, a RecyclerView list,
 * three text views, and itemSelectAll. Unlike the other fields, itemSelectAll is a nested
 * ItemTimelineSelectIpcBinding rather than a view, so its own views are reached through it.
 * Inflate overloads create the tree from R.layout.dialog_record_select_ipc, and bind overloads
 * attach to an existing one. Both go through ViewDataBinding, with
 * DataBindingUtil.getDefaultComponent() filled in by the shorter overloads.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

/**
 * Abstract; instances are produced by the factories below, since the constructor is protected.
 */
public abstract class DialogRecordSelectIpcBinding extends ViewDataBinding {
  /**
   * A binding for another layout embedded in this one, not a View; call getRoot() on it to reach
   * its root view.
   */
  @NonNull
  public final ItemTimelineSelectIpcBinding itemSelectAll;

  @NonNull
  public final LinearLayout llSelectIpcTop;

  @NonNull
  public final RecyclerView rcvTimelineIpc;

  @NonNull
  public final LocalTextView tvCancel;

  @NonNull
  public final LocalTextView tvConfirm;

  @NonNull
  public final LocalTextView tvSelectIpcHint;

  /**
   * Stores each reference as passed. The subclass supplies _localFieldCount, which counts the
   * observable fields it watches, including the nested binding.
   */
  protected DialogRecordSelectIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTimelineSelectIpcBinding itemSelectAll, LinearLayout llSelectIpcTop,
      RecyclerView rcvTimelineIpc, LocalTextView tvCancel, LocalTextView tvConfirm,
      LocalTextView tvSelectIpcHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectAll = itemSelectAll;
    this.llSelectIpcTop = llSelectIpcTop;
    this.rcvTimelineIpc = rcvTimelineIpc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSelectIpcHint = tvSelectIpcHint;
  }

  @NonNull
  public static DialogRecordSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, false only borrows root's layout parameters, and a
    // null root means neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecordSelectIpcBinding>inflateInternal(inflater, R.layout.dialog_record_select_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordSelectIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogRecordSelectIpcBinding>inflateInternal(inflater, R.layout.dialog_record_select_ipc, null, false, component);
  }

  public static DialogRecordSelectIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordSelectIpcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be a root inflated from dialog_record_select_ipc for the lookup by this layout id
    // to fit.
    return (DialogRecordSelectIpcBinding)bind(component, view, R.layout.dialog_record_select_ipc);
  }
}
