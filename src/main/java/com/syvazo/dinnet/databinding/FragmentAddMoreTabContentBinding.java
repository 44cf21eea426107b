/*
 * Binds the fragment_add_more_tab_content layout to one typed reference, the RecyclerView
 * rcvContent. An instance comes from the inflate overloads, which build the tree from that layout,
 * or from bind, which wraps a tree already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones that take it.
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

public abstract class FragmentAddMoreTabContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvContent;

  /**
   * Only stores the list view; _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected FragmentAddMoreTabContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvContent = rcvContent;
  }

  @NonNull
  public static FragmentAddMoreTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoreTabContentBinding>inflateInternal(inflater, R.layout.fragment_add_more_tab_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddMoreTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMoreTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentAddMoreTabContentBinding>inflateInternal(inflater, R.layout.fragment_add_more_tab_content, null, false, component);
  }

  public static FragmentAddMoreTabContentBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMoreTabContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_add_more_tab_content, since the
    // library picks the binding by that layout id.
    return (FragmentAddMoreTabContentBinding)bind(component, view, R.layout.fragment_add_more_tab_content);
  }
}
