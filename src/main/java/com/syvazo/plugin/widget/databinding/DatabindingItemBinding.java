/*
 * Binding base for the databinding_item layout, holding three bindable values: a model object and
 * two click listeners. Each value has a getter here, while its setter is abstract, so the concrete
 * subclass decides whether setting a value updates any view. The inflate and bind overloads fill
 * in the default component when none is given and all point at databinding_item.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class DatabindingItemBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setters write these fields directly; each getter returns whatever
   * was last set, null until then.
   */
  @Bindable
  protected android.view.View.OnClickListener mChildClick;

  @Bindable
  protected android.view.View.OnClickListener mItemClick;

  @Bindable
  protected java.lang.Object mModel;

  /**
   * No view references are passed, since this layout exposes no id-tagged children as fields.
   */
  protected DatabindingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable java.lang.Object model);

  @Nullable
  public java.lang.Object getModel() {
    return mModel;
  }

  public abstract void setItemClick(@Nullable android.view.View.OnClickListener itemClick);

  @Nullable
  public android.view.View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setChildClick(@Nullable android.view.View.OnClickListener childClick);

  @Nullable
  public android.view.View.OnClickListener getChildClick() {
    return mChildClick;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DatabindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatabindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DatabindingItemBinding>inflateInternal(inflater, R.layout.databinding_item, root, attachToRoot, component);
  }

  @NonNull
  public static DatabindingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatabindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DatabindingItemBinding>inflateInternal(inflater, R.layout.databinding_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from databinding_item, using the default binding component.
   */
  public static DatabindingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatabindingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DatabindingItemBinding)bind(component, view, R.layout.databinding_item);
  }
}
