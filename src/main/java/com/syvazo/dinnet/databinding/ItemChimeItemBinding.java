/*
 * Gives typed access to views of item_chime_item: the plugin name and battery text views, the
 * navigator image and the line view. It also holds one bindable click listener for the row. A
 * subclass constructor hands in the view references and implements setItemClick, while
 * getItemClick returns what was last stored. The inflate and bind overloads all route through
 * ViewDataBinding with this layout id.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemChimeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavigator;

  @NonNull
  public final View line;

  @NonNull
  public final LocalTextView tvBattery;

  @NonNull
  public final LocalTextView tvPluginName;

  /**
   * Written only by the subclass's setItemClick; getItemClick reads it directly.
   */
  @Nullable
  @Bindable
  protected View.OnClickListener mItemClick;

  /**
   * Stores the view references exactly as passed; the subclass chooses which mapped view fills
   * each parameter.
   */
  protected ItemChimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNavigator, View line, LocalTextView tvBattery, LocalTextView tvPluginName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavigator = ivNavigator;
    this.line = line;
    this.tvBattery = tvBattery;
    this.tvPluginName = tvPluginName;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ItemChimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, but the binding's root is still the
    // layout's own root view.
    return ViewDataBinding.<ItemChimeItemBinding>inflateInternal(inflater, R.layout.item_chime_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve the root's layout params.
    return ViewDataBinding.<ItemChimeItemBinding>inflateInternal(inflater, R.layout.item_chime_item, null, false, component);
  }

  public static ItemChimeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChimeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_chime_item; the cast depends on the runtime returning a
    // binding for that layout.
    return (ItemChimeItemBinding)bind(component, view, R.layout.item_chime_item);
  }
}
