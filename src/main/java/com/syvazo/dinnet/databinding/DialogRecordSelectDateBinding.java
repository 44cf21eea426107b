/*
 * Wraps the dialog_record_select_date layout, whose only id'd view exposed here is a
 * MenuSelectDateView in selectDateView. The inflate overloads create the tree from
 * R.layout.dialog_record_select_date, and the bind overloads attach to an existing one. All of
 * them pass through ViewDataBinding, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Abstract with a protected constructor, so an instance comes from the inflate or bind factories.
 */
public abstract class DialogRecordSelectDateBinding extends ViewDataBinding {
  @NonNull
  public final MenuSelectDateView selectDateView;

  /**
   * Stores the single view handed over by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected DialogRecordSelectDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuSelectDateView selectDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectDateView = selectDateView;
  }

  @NonNull
  public static DialogRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, false uses root only for layout parameters, and a
    // null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecordSelectDateBinding>inflateInternal(inflater, R.layout.dialog_record_select_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogRecordSelectDateBinding>inflateInternal(inflater, R.layout.dialog_record_select_date, null, false, component);
  }

  public static DialogRecordSelectDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordSelectDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be a root inflated from dialog_record_select_date, because the lookup uses that
    // layout id.
    return (DialogRecordSelectDateBinding)bind(component, view, R.layout.dialog_record_select_date);
  }
}
