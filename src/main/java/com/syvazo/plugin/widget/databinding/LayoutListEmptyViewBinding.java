/*
 * Holds typed references to the layout_list_empty_view layout: an ImageView and a text view, with
 * no included bindings. The static inflate and bind methods pass the layout id to ViewDataBinding,
 * which builds the concrete subclass. That subclass finds both views and passes them to the
 * constructor to store. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class LayoutListEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDescripe;

  /**
   * Subclasses pass views that are already cast; _localFieldCount goes straight to the base class.
   */
  protected LayoutListEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, com.syvazo.ui.LocalTextView tvDescripe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDescripe = tvDescripe;
  }

  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both give the same
    // binding for the same arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListEmptyViewBinding>inflateInternal(inflater, R.layout.layout_list_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<LayoutListEmptyViewBinding>inflateInternal(inflater, R.layout.layout_list_empty_view, null, false, component);
  }

  @NonNull
  public static LayoutListEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of layout_list_empty_view; the mapper's ViewDataBinding result is
    // cast to this type.
    return (LayoutListEmptyViewBinding)bind(component, view, R.layout.layout_list_empty_view);
  }
}
