/*
 * Gives typed access to the icon and two text views of the item_ai_follow_plugin layout, plus the
 * static entry points that produce that binding. Each overload without a component gets
 * DataBindingUtil.getDefaultComponent() and forwards it to the overload that takes one, which
 * passes the layout id to ViewDataBinding. The data binding library then builds the concrete
 * binding registered for that layout, and its constructor fills the final view fields here.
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

public abstract class ItemAiFollowPluginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LocalTextView tvOn;

  @NonNull
  public final LocalTextView tvPlugin;

  /**
   * Subclasses pass in the views they found in the inflated tree; the fields are final, so these
   * references stay fixed for the life of the binding.
   */
  protected ItemAiFollowPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LocalTextView tvOn, LocalTextView tvPlugin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvOn = tvOn;
    this.tvPlugin = tvPlugin;
  }

  @NonNull
  public static ItemAiFollowPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiFollowPluginBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiFollowPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent and gets no
    // layout params from a container; the caller has to add it to a hierarchy.
    return ViewDataBinding.<ItemAiFollowPluginBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin, null, false, component);
  }

  @NonNull
  public static ItemAiFollowPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_ai_follow_plugin tree, because the layout id passed
    // here decides which binding the library builds before the cast.
    return (ItemAiFollowPluginBinding)bind(component, view, R.layout.item_ai_follow_plugin);
  }
}
