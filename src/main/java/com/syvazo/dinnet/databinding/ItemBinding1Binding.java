/*
 * Declares the item_binding1 binding, which holds no view references, only three bindable values:
 * two click listeners and an untyped model. Each getter returns the field that a subclass setter
 * stores. The inflate and bind overloads all route through ViewDataBinding with the item_binding1
 * layout id.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class ItemBinding1Binding extends ViewDataBinding {
  @Nullable
  @Bindable
  protected View.OnClickListener mItemClick;

  @Nullable
  @Bindable
  protected View.OnClickListener mChildClick;

  @Nullable
  @Bindable
  protected Object mModel;

  /**
   * Takes no view arguments because no view of item_binding1 has a field here.
   */
  protected ItemBinding1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass decides whether setting the value also schedules a rebind.
   */
  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setChildClick(@Nullable View.OnClickListener childClick);

  @Nullable
  public View.OnClickListener getChildClick() {
    return mChildClick;
  }

  /**
   * Accepts any Object, so callers get no type check on the model they pass.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static ItemBinding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding1Binding>inflateInternal(inflater, R.layout.item_binding1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBinding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<ItemBinding1Binding>inflateInternal(inflater, R.layout.item_binding1, null, false, component);
  }

  public static ItemBinding1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding1Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_binding1; the cast depends on the runtime returning a binding
    // for that layout.
    return (ItemBinding1Binding)bind(component, view, R.layout.item_binding1);
  }
}
