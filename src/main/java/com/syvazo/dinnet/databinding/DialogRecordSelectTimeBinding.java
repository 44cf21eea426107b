/*
 * Holds typed references to the three views of the record time-selection dialog layout: a time
 * menu view and the cancel and confirm text views. Static factories either inflate that layout or
 * attach to a view already inflated from it. The three-argument and one-argument inflate overloads
 * and the one-argument bind pass the default binding component to their deprecated counterparts.
 * Those counterparts do the work through the data binding base class, so every path ends at the
 * same layout resource.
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
import com.syvazo.ui.timeruler.menu.MenuSelectTimeView;

public abstract class DialogRecordSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final MenuSelectTimeView selectTimeView;

  @NonNull
  public final LocalTextView tvCancel;

  @NonNull
  public final LocalTextView tvConfirm;

  protected DialogRecordSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuSelectTimeView selectTimeView, LocalTextView tvCancel, LocalTextView tvConfirm) {
    // The base constructor receives the root view and the count of observed local fields, and the
    // calling subclass decides both.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectTimeView = selectTimeView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With root null, no parent layout
    // parameters are applied.
    return (DialogRecordSelectTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_record_select_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogRecordSelectTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_record_select_time, null, false, component);
  }

  public static DialogRecordSelectTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordSelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRecordSelectTimeBinding)bind(component, view, R.layout.dialog_record_select_time);
  }
}
