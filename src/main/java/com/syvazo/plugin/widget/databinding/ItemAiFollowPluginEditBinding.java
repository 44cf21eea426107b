/*
 * Declares the binding contract for the item_ai_follow_plugin_edit layout: ten final view
 * references and three bindable variables, a model, an item click and a child click listener.
 * Getters here return the protected fields, but the setters are abstract, so whether setting a
 * variable changes any view is decided in the subclass. The static inflate and bind overloads work
 * as in the other bindings: the component-free ones fetch the default component and delegate, and
 * the others pass R.layout.item_ai_follow_plugin_edit to ViewDataBinding, which builds the
 * registered implementation.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAiFollowPluginEditBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bigRl;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LocalTextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconOn;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final IOSSwitch switchOpen;

  @NonNull
  public final LocalTextView tvDelete;

  @NonNull
  public final LocalTextView tvPlugin;

  @Bindable
  protected Object mModel;

  @Bindable
  protected View.OnClickListener mItemClick;

  @Bindable
  protected View.OnClickListener mChildClick;

  /**
   * The localFieldCount argument tells the base class how many observable fields the binding
   * tracks; the views arrive already resolved from the inflated tree.
   */
  protected ItemAiFollowPluginEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bigRl, RelativeLayout btnDelete, RelativeLayout content,
      LocalTextView header, ImageView icon, ImageView iconOn, RelativeLayout rl,
      IOSSwitch switchOpen, LocalTextView tvDelete, LocalTextView tvPlugin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigRl = bigRl;
    this.btnDelete = btnDelete;
    this.content = content;
    this.header = header;
    this.icon = icon;
    this.iconOn = iconOn;
    this.rl = rl;
    this.switchOpen = switchOpen;
    this.tvDelete = tvDelete;
    this.tvPlugin = tvPlugin;
  }

  /**
   * Abstract so that each implementation decides whether storing the model also schedules a rebind
   * or changes views.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    // Returns whatever the last setModel call stored, or null if none has run; the value is not
    // copied or checked.
    return mModel;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setChildClick(@Nullable View.OnClickListener childClick);

  @Nullable
  public View.OnClickListener getChildClick() {
    // Returns the listener as stored, not any wrapper an implementation may install on a view.
    return mChildClick;
  }

  @NonNull
  public static ItemAiFollowPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments behave as in LayoutInflater: with attachToRoot true the
    // inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<ItemAiFollowPluginEditBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiFollowPluginEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without container layout
    // params.
    return ViewDataBinding.<ItemAiFollowPluginEditBinding>inflateInternal(inflater, R.layout.item_ai_follow_plugin_edit, null, false, component);
  }

  @NonNull
  public static ItemAiFollowPluginEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiFollowPluginEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding the library builds for the view, so the view must be the
    // root of an item_ai_follow_plugin_edit tree.
    return (ItemAiFollowPluginEditBinding)bind(component, view, R.layout.item_ai_follow_plugin_edit);
  }
}
