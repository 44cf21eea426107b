/*
 * Binding type for item_add_more_content_plugin. It exposes five views of a plugin row (two
 * ImageViews, the root LinearLayout, the name LocalTextView and a plain View vLine) and one
 * bindable click listener in mChildClick. setChildClick is left to a subclass, which stores the
 * listener and schedules the rebind that puts it on the views; getChildClick only reads the stored
 * value. Static inflate and bind overloads load or attach R.layout.item_add_more_content_plugin,
 * using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.syvazo.dinnet.databinding;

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

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAddMoreContentPluginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPluginAdd;

  @NonNull
  public final ImageView ivPluginIcon;

  /**
   * In ItemAddMoreContentPluginBindingImpl this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final LinearLayout llAddMorePluginItemRoot;

  @NonNull
  public final LocalTextView tvPluginName;

  @NonNull
  public final View vLine;

  /**
   * May be null. ItemAddMoreContentPluginBindingImpl sets the same listener on both ivPluginAdd
   * and the root row, so one onClick serves both and must tell them apart by the View it receives.
   */
  @Bindable
  protected View.OnClickListener mChildClick;

  /**
   * The two ImageViews come first and share a type; swapping ivPluginAdd and ivPluginIcon would
   * compile and point each field at the other view.
   */
  protected ItemAddMoreContentPluginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPluginAdd, ImageView ivPluginIcon,
      LinearLayout llAddMorePluginItemRoot, LocalTextView tvPluginName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPluginAdd = ivPluginAdd;
    this.ivPluginIcon = ivPluginIcon;
    this.llAddMorePluginItemRoot = llAddMorePluginItemRoot;
    this.tvPluginName = tvPluginName;
    this.vLine = vLine;
  }

  /**
   * Left abstract so the concrete binding can mark its dirty flag and schedule a rebind along with
   * storing the value.
   */
  public abstract void setChildClick(@Nullable View.OnClickListener ChildClick);

  @Nullable
  public View.OnClickListener getChildClick() {
    // Returns the stored value, which reaches the views only after the next binding pass.
    return mChildClick;
  }

  @NonNull
  public static ItemAddMoreContentPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root immediately; false uses root only for layout
    // params.
    return ViewDataBinding.<ItemAddMoreContentPluginBinding>inflateInternal(inflater, R.layout.item_add_more_content_plugin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddMoreContentPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller adds the returned root view itself.
    return ViewDataBinding.<ItemAddMoreContentPluginBinding>inflateInternal(inflater, R.layout.item_add_more_content_plugin, null, false, component);
  }

  public static ItemAddMoreContentPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAddMoreContentPluginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_add_more_content_plugin layout for this cast to hold.
    return (ItemAddMoreContentPluginBinding)bind(component, view, R.layout.item_add_more_content_plugin);
  }
}
