/*
 * Exposes a RecyclerView and the included title-bar binding from plugin_widget_fragment_tools.
 * Static factories either inflate that layout or wrap a view already inflated from it. Overloads
 * without a component use DataBindingUtil's default and forward to deprecated forms, which pass
 * the layout id to ViewDataBinding. The library creates the concrete subclass, which fills both
 * fields.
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

public abstract class PluginWidgetFragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * This is the included layout's binding rather than a view, so title-bar views are reached
   * through it.
   */
  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * Called by the subclass with both objects already cast; any reordering must match that call.
   */
  protected PluginWidgetFragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, SmartCommonTitleBarBinding smartCommonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.smartCommonBar = smartCommonBar;
  }

  @NonNull
  public static PluginWidgetFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root provides only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PluginWidgetFragmentToolsBinding>inflateInternal(inflater, R.layout.plugin_widget_fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static PluginWidgetFragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetFragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until the
    // view is attached.
    return ViewDataBinding.<PluginWidgetFragmentToolsBinding>inflateInternal(inflater, R.layout.plugin_widget_fragment_tools, null, false, component);
  }

  @NonNull
  public static PluginWidgetFragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginWidgetFragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class registered for plugin_widget_fragment_tools before
    // the cast.
    return (PluginWidgetFragmentToolsBinding)bind(component, view, R.layout.plugin_widget_fragment_tools);
  }
}
