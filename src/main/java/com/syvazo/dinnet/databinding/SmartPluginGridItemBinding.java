/*
 * Gives typed access to five views of one smart_plugin_grid_item: an icon, a name, a status text
 * and two image buttons for color change and edit. Callers get an instance from the static inflate
 * or bind factories, which pass R.layout.smart_plugin_grid_item to ViewDataBinding, and a subclass
 * passes the found views to the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class SmartPluginGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnColorChange;

  @NonNull
  public final ImageView mainSectionIcon;

  @NonNull
  public final TextView mainSectionName;

  @NonNull
  public final LocalTextView mainSectionStatus;

  @NonNull
  public final ImageView smartPluginEdit;

  /**
   * Sets each final view field once; the local field count is forwarded to ViewDataBinding
   * unchanged.
   */
  protected SmartPluginGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnColorChange, ImageView mainSectionIcon, TextView mainSectionName,
      LocalTextView mainSectionStatus, ImageView smartPluginEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnColorChange = btnColorChange;
    this.mainSectionIcon = mainSectionIcon;
    this.mainSectionName = mainSectionName;
    this.mainSectionStatus = mainSectionStatus;
    this.smartPluginEdit = smartPluginEdit;
  }

  @NonNull
  public static SmartPluginGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the item its parent's layout parameters
    // without adding it; with true it is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static SmartPluginGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartPluginGridItemBinding>inflateInternal(inflater, R.layout.smart_plugin_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPluginGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static SmartPluginGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartPluginGridItemBinding>inflateInternal(inflater, R.layout.smart_plugin_grid_item, null, false, component);
  }

  @NonNull
  public static SmartPluginGridItemBinding bind(@NonNull View view) {
    // Wraps an item view already inflated from smart_plugin_grid_item instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static SmartPluginGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of smart_plugin_grid_item.
    return (SmartPluginGridItemBinding)bind(component, view, R.layout.smart_plugin_grid_item);
  }
}
