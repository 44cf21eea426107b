/*
 * Declares the tip content screen's single field, a RecyclerView, and static helpers that inflate
 * or bind the fragment_dscam_tip_content layout.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;

public abstract class FragmentDscamTipContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvTipContent;

  /**
   * Stores the list view found by the subclass. _localFieldCount goes to the base class.
   */
  protected FragmentDscamTipContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvTipContent = rcvTipContent;
  }

  /**
   * Uses the default component. attachToRoot decides whether the result joins root.
   */
  @NonNull
  public static FragmentDscamTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It takes an explicit component and passes it to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentDscamTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamTipContentBinding>inflateInternal(inflater, R.layout.fragment_dscam_tip_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static FragmentDscamTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDscamTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDscamTipContentBinding>inflateInternal(inflater, R.layout.fragment_dscam_tip_content, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static FragmentDscamTipContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDscamTipContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (FragmentDscamTipContentBinding)bind(component, view, R.layout.fragment_dscam_tip_content);
  }
}
