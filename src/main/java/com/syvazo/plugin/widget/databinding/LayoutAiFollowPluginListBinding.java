/*
 * Base type for layout_ai_follow_plugin_list. It keeps the edit button, a plain line view, the
 * list, the included title bar binding and a description text view in final fields that the
 * subclass constructor sets once. Each inflate and bind overload ends in a ViewDataBinding call
 * for that layout id. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that accept a component.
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

public abstract class LayoutAiFollowPluginListBinding extends ViewDataBinding {
  @NonNull
  public final com.syvazo.ui.LocalCustomButton btnEdit;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDescripe;

  /**
   * Views arrive in field-name order; the slot numbers behind them are chosen by
   * LayoutAiFollowPluginListBindingImpl.
   */
  protected LayoutAiFollowPluginListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syvazo.ui.LocalCustomButton btnEdit, android.view.View line, androidx.recyclerview.widget.RecyclerView rv, SmartCommonTitleBarBinding smartCommonBar, com.syvazo.ui.LocalTextView tvDescripe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.line = line;
    this.rv = rv;
    this.smartCommonBar = smartCommonBar;
    this.tvDescripe = tvDescripe;
  }

  @NonNull
  public static LayoutAiFollowPluginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false, root is not given the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAiFollowPluginListBinding>inflateInternal(inflater, R.layout.layout_ai_follow_plugin_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAiFollowPluginListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds getRoot() where it belongs.
    return ViewDataBinding.<LayoutAiFollowPluginListBinding>inflateInternal(inflater, R.layout.layout_ai_follow_plugin_list, null, false, component);
  }

  @NonNull
  public static LayoutAiFollowPluginListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a root inflated from this layout, narrowed by the cast.
    return (LayoutAiFollowPluginListBinding)bind(component, view, R.layout.layout_ai_follow_plugin_list);
  }
}
