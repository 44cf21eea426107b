/*
 * Gives typed access to the icon and tvName views of the item_plugin layout and the static ways to
 * obtain that binding. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate, and the component-taking ones pass R.layout.item_plugin to ViewDataBinding, so every
 * call builds the binding registered for that layout id, whose constructor fills both final view
 * fields.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemPluginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LocalTextView tvName;

  /**
   * Both views are located in the inflated tree before this runs; being final, they cannot be
   * swapped later.
   */
  protected ItemPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LocalTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater: true adds the inflated tree to
    // root before the binding is returned.
    return ViewDataBinding.<ItemPluginBinding>inflateInternal(inflater, R.layout.item_plugin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without container layout
    // params.
    return ViewDataBinding.<ItemPluginBinding>inflateInternal(inflater, R.layout.item_plugin, null, false, component);
  }

  @NonNull
  public static ItemPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPluginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding the library builds, so the view must be the root of an
    // item_plugin tree for the cast to hold.
    return (ItemPluginBinding)bind(component, view, R.layout.item_plugin);
  }
}
