/*
 * Binding type for item_add_more_content_more. It exposes the btnMore button and one bindable
 * variable, a click listener kept in mChildClick. Callers set the listener through setChildClick,
 * which ItemAddMoreContentMoreBindingImpl implements by storing it and scheduling a rebind; that
 * rebind is where the listener reaches the button. Static inflate and bind overloads load or
 * attach R.layout.item_add_more_content_more and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.syvazo.ui.LocalCustomButton;

public abstract class ItemAddMoreContentMoreBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnMore;

  /**
   * May be null. A null value here clears the button's click listener on the next binding pass in
   * ItemAddMoreContentMoreBindingImpl.
   */
  @Bindable
  protected View.OnClickListener mChildClick;

  /**
   * btnMore is the only view kept as a field; the root is reached through getRoot().
   */
  protected ItemAddMoreContentMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
  }

  /**
   * Left abstract so the concrete binding can mark its dirty flag and request a rebind along with
   * storing the value.
   */
  public abstract void setChildClick(@Nullable View.OnClickListener ChildClick);

  @Nullable
  public View.OnClickListener getChildClick() {
    // Returns the last value set, which may not yet be on btnMore while a rebind is pending.
    return mChildClick;
  }

  @NonNull
  public static ItemAddMoreContentMoreBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemAddMoreContentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root at once; false uses root only for layout
    // params.
    return ViewDataBinding.<ItemAddMoreContentMoreBinding>inflateInternal(inflater, R.layout.item_add_more_content_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddMoreContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller adds the returned root view itself.
    return ViewDataBinding.<ItemAddMoreContentMoreBinding>inflateInternal(inflater, R.layout.item_add_more_content_more, null, false, component);
  }

  public static ItemAddMoreContentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAddMoreContentMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_add_more_content_more layout for this cast to hold.
    return (ItemAddMoreContentMoreBinding)bind(component, view, R.layout.item_add_more_content_more);
  }
}
