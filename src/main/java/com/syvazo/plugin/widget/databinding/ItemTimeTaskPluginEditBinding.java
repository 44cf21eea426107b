/*
 * Declares the binding for the item_time_task_plugin_edit layout, with eleven view references and
 * one bindable itemClick listener. Static factories inflate R.layout.item_time_task_plugin_edit or
 * bind an existing view through ViewDataBinding, each overload without a component filling in
 * DataBindingUtil's default. The concrete subclass built by the data binding library fills the
 * fields and implements setItemClick, while getItemClick returns what that setter stored.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemTimeTaskPluginEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView btnOff;

  @NonNull
  public final ImageView btnOn;

  @NonNull
  public final LinearLayout lineHasMargin;

  @NonNull
  public final LinearLayout lineNoMargin;

  @NonNull
  public final RelativeLayout rlOff;

  @NonNull
  public final RelativeLayout rlOn;

  @NonNull
  public final RelativeLayout rlPlugin;

  @NonNull
  public final LocalTextView tvOff;

  @NonNull
  public final LocalTextView tvOn;

  @NonNull
  public final LocalTextView tvPlugin;

  /**
   * Null until setItemClick stores a listener.
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  /**
   * The arguments are views already located in the inflated layout, and _localFieldCount is
   * forwarded to ViewDataBinding as the count of observable fields to watch.
   */
  protected ItemTimeTaskPluginEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btn, ImageView btnOff, ImageView btnOn,
      LinearLayout lineHasMargin, LinearLayout lineNoMargin, RelativeLayout rlOff,
      RelativeLayout rlOn, RelativeLayout rlPlugin, LocalTextView tvOff, LocalTextView tvOn,
      LocalTextView tvPlugin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.lineHasMargin = lineHasMargin;
    this.lineNoMargin = lineNoMargin;
    this.rlOff = rlOff;
    this.rlOn = rlOn;
    this.rlPlugin = rlPlugin;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.tvPlugin = tvPlugin;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  /**
   * Uses the default DataBindingUtil component, which may be null; attachToRoot decides whether
   * the inflated layout is added to root.
   */
  @NonNull
  public static ItemTimeTaskPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation overloads land here or in the two-argument variant, both passing this layout id
   * to inflateInternal along with the caller's component.
   */
  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskPluginEditBinding>inflateInternal(inflater, R.layout.item_time_task_plugin_edit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is returned detached and gets no parent layout params.
   */
  @NonNull
  public static ItemTimeTaskPluginEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskPluginEditBinding>inflateInternal(inflater, R.layout.item_time_task_plugin_edit, null, false, component);
  }

  /**
   * For a view already inflated from item_time_task_plugin_edit, using the default component.
   */
  @NonNull
  public static ItemTimeTaskPluginEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component and this layout id through to ViewDataBinding.bind, and the
   * result is cast to this binding type.
   */
  @Deprecated
  @NonNull
  public static ItemTimeTaskPluginEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimeTaskPluginEditBinding)bind(component, view, R.layout.item_time_task_plugin_edit);
  }
}
