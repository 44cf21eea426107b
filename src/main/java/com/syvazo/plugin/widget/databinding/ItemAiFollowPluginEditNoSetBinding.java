/*
 * Declares the binding contract for the item_ai_follow_plugin_edit_no_set layout: four final
 * views, two images, an IOSSwitch and a text view, plus bindable model, itemClick and childClick
 * variables. Getters read the protected fields, while the abstract setters leave it to the
 * subclass to store values and decide what reaches the views. The static inflate and bind
 * overloads fetch the default component when none is given and then pass
 * R.layout.item_ai_follow_plugin_edit_no_set to ViewDataBinding, which builds the registered
 * implementation.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAiFollowPluginEditNoSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconOn;

  @NonNull
  public final IOSSwitch switchOpen;

  @NonNull
  public final LocalTextView tvPlugin;

  @Bindable
  protected Object mModel;

  @Bindable
  protected View.OnClickListener mItemClick;

  @Bindable
  protected View.OnClickListener mChildClick;

  /**
   * The views come already resolved from the inflated tree, and the final fields keep them fixed
   * for the life of the binding.
   */
  protected ItemAiFollowPluginEditNoSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView iconOn, IOSSwitch switchOpen,
      LocalTextView tvPlugin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconOn = iconOn;
    this.switchOpen = switchOpen;
    this.tvPlugin = tvPlugin;
  }

  /**
   * Abstract so the implementation decides whether the model reaches any view.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    // Returns the value last stored by setModel, or null before any call.
    return mModel;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  /**
   * The implementation is expected to set a dirty bit and request a rebind so the listener reaches
   * the views.
   */
  public abstract void setChildClick(@Nullable View.OnClickListener childClick);

  @Nullable
  public View.OnClickListener getChildClick() {
    return mChildClick;
  }

  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root before the binding is returned, as
    // LayoutInflater does.
    return ViewDataBinding.<ItemAiFollowPluginEditNoSetBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin_edit_no_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached and without layout params from a container.
    return ViewDataBinding.<ItemAiFollowPluginEditNoSetBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin_edit_no_set, null, false, component);
  }

  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditNoSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding the library builds, so the view must be the root of an
    // item_ai_follow_plugin_edit_no_set tree.
    return (ItemAiFollowPluginEditNoSetBinding)bind(component, view, R.layout.item_ai_follow_plugin_edit_no_set);
  }
}
