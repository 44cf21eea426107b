/*
 * Wraps the tools item layout in a typed object that holds its icon and text views and one
 * bindable click listener. The static inflate and bind methods produce an instance for a fresh
 * view or an existing one. The overloads without a component pass the default binding component on
 * to the overloads that take one, which hand the layout resource to ViewDataBinding. setItemClick
 * is implemented by the concrete subclass, which stores the listener and schedules the rebind that
 * applies it; getItemClick reads back the stored value.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class PluginWidgetItemFragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvText;

  /**
   * Holds the last listener passed to setItemClick, and stays null until one is set; the concrete
   * binding applies it on its next rebind.
   */
  @Bindable
  protected android.view.View.OnClickListener mItemClick;

  /**
   * The subclass passes in the views it found in the inflated layout, and the local field count
   * goes straight to ViewDataBinding.
   */
  protected PluginWidgetItemFragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, com.syvazo.ui.LocalTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  public abstract void setItemClick(@Nullable android.view.View.OnClickListener itemClick);

  @Nullable
  public android.view.View.OnClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static PluginWidgetItemFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetItemFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which binding class is created for the inflated view; with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<PluginWidgetItemFragmentToolsBinding>inflateInternal(inflater, R.layout.plugin_widget_item_fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static PluginWidgetItemFragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetItemFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the root view
    // itself.
    return ViewDataBinding.<PluginWidgetItemFragmentToolsBinding>inflateInternal(inflater, R.layout.plugin_widget_item_fragment_tools, null, false, component);
  }

  @NonNull
  public static PluginWidgetItemFragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetItemFragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view came from
    // plugin_widget_item_fragment_tools.
    return (PluginWidgetItemFragmentToolsBinding)bind(component, view, R.layout.plugin_widget_item_fragment_tools);
  }
}
