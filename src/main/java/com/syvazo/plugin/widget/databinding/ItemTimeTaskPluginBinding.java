/*
 * Declares the binding for the item_time_task_plugin layout, with five view references and one
 * bindable itemClick listener. Static factories inflate R.layout.item_time_task_plugin or bind an
 * existing view through ViewDataBinding. The concrete subclass built by the data binding library
 * fills the view fields in its constructor and implements setItemClick, and getItemClick returns
 * whatever that setter stored.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.ColorBlockView;
import com.syvazo.ui.LocalTextView;

public abstract class ItemTimeTaskPluginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lineHorizontal;

  @NonNull
  public final ColorBlockView point;

  @NonNull
  public final LocalTextView tvPlugin;

  @Bindable
  protected View.OnClickListener mItemClick;

  /**
   * The views arrive already found in the inflated tree, and _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected ItemTimeTaskPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn, ImageView icon, LinearLayout lineHorizontal, ColorBlockView point,
      LocalTextView tvPlugin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.icon = icon;
    this.lineHorizontal = lineHorizontal;
    this.point = point;
    this.tvPlugin = tvPlugin;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  /**
   * Resolves the default component from DataBindingUtil, which may be null, and delegates to the
   * four-argument overload.
   */
  @NonNull
  public static ItemTimeTaskPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskPluginBinding>inflateInternal(inflater, R.layout.item_time_task_plugin, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is not attached and takes no
   * layout params from a parent.
   */
  @NonNull
  public static ItemTimeTaskPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskPluginBinding>inflateInternal(inflater, R.layout.item_time_task_plugin, null, false, component);
  }

  /**
   * For a view already inflated from item_time_task_plugin, using the default component.
   */
  @NonNull
  public static ItemTimeTaskPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component and this layout id through to ViewDataBinding.bind, and the
   * result is cast to this binding type.
   */
  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimeTaskPluginBinding)bind(component, view, R.layout.item_time_task_plugin);
  }
}
