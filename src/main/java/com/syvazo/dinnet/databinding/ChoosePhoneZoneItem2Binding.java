/*
 * Gives typed access to the two text views of the choose_phone_zone_item2 layout and holds the
 * click listener that the row applies to its root view. Callers either inflate the layout with one
 * of the static inflate overloads or wrap a view that is already inflated with bind. Both paths
 * end in ViewDataBinding helpers that return the concrete subclass, and that subclass does the
 * view lookup and the listener wiring.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class ChoosePhoneZoneItem2Binding extends ViewDataBinding {
  @NonNull
  public final TextView choosePhoneZoneText;

  @NonNull
  public final TextView tvGroupTittle;

  /**
   * Written by the subclass's setItemClick and read back by getItemClick; being bindable, each new
   * value is announced to property-change listeners.
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  protected ChoosePhoneZoneItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView choosePhoneZoneText, TextView tvGroupTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choosePhoneZoneText = choosePhoneZoneText;
    this.tvGroupTittle = tvGroupTittle;
  }

  /**
   * Implementations store the listener and schedule a rebind so the root view picks it up; null is
   * accepted.
   */
  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ChoosePhoneZoneItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that have no component of their own can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePhoneZoneItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with it false, a non-null root
    // still supplies layout parameters.
    return ViewDataBinding.<ChoosePhoneZoneItem2Binding>inflateInternal(inflater, R.layout.choose_phone_zone_item2, root, attachToRoot, component);
  }

  @NonNull
  public static ChoosePhoneZoneItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePhoneZoneItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ChoosePhoneZoneItem2Binding>inflateInternal(inflater, R.layout.choose_phone_zone_item2, null, false, component);
  }

  public static ChoosePhoneZoneItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoosePhoneZoneItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from choose_phone_zone_item2 instead of inflating again; the
    // cast relies on the view coming from that layout.
    return (ChoosePhoneZoneItem2Binding)bind(component, view, R.layout.choose_phone_zone_item2);
  }
}
