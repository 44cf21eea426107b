/*
 * Base type for the layout_ai_follow_plugin_edit_list screen, exposing its save button, list and
 * included title bar binding as final fields filled by the subclass constructor. Every inflate and
 * bind overload resolves to a ViewDataBinding call with that layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one.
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

public abstract class LayoutAiFollowPluginEditListBinding extends ViewDataBinding {
  @NonNull
  public final com.syvazo.ui.LocalCustomButton btnSave;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * Parameters come in field-name order, not slot order; LayoutAiFollowPluginEditListBindingImpl
   * maps slots 3, 2 and 1 onto them.
   */
  protected LayoutAiFollowPluginEditListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syvazo.ui.LocalCustomButton btnSave, androidx.recyclerview.widget.RecyclerView rv, SmartCommonTitleBarBinding smartCommonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rv = rv;
    this.smartCommonBar = smartCommonBar;
  }

  @NonNull
  public static LayoutAiFollowPluginEditListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root and the binding still refers to
    // its own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginEditListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAiFollowPluginEditListBinding>inflateInternal(inflater, R.layout.layout_ai_follow_plugin_edit_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAiFollowPluginEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginEditListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching, so the caller places getRoot() in a view tree itself.
    return ViewDataBinding.<LayoutAiFollowPluginEditListBinding>inflateInternal(inflater, R.layout.layout_ai_follow_plugin_edit_list, null, false, component);
  }

  @NonNull
  public static LayoutAiFollowPluginEditListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiFollowPluginEditListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be a root inflated from this layout; the cast narrows what bind
    // returns for that id.
    return (LayoutAiFollowPluginEditListBinding)bind(component, view, R.layout.layout_ai_follow_plugin_edit_list);
  }
}
