/*
 * Gives typed access to the one title text view of the item_add_more_content_tittle layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, while bind wraps a
 * view already inflated from it; a subclass constructor fills tvTittle.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAddMoreContentTittleBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView tvTittle;

  /**
   * Keeps the view reference passed in by the subclass; no view lookup happens here.
   */
  protected ItemAddMoreContentTittleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTittle = tvTittle;
  }

  @NonNull
  public static ItemAddMoreContentTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddMoreContentTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddMoreContentTittleBinding>inflateInternal(inflater, R.layout.item_add_more_content_tittle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddMoreContentTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddMoreContentTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, so layout params on
    // the layout's root element are not applied against any parent.
    return ViewDataBinding.<ItemAddMoreContentTittleBinding>inflateInternal(inflater, R.layout.item_add_more_content_tittle, null, false, component);
  }

  public static ItemAddMoreContentTittleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddMoreContentTittleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout, since the cast relies on the runtime
    // returning a binding made for this layout id.
    return (ItemAddMoreContentTittleBinding)bind(component, view, R.layout.item_add_more_content_tittle);
  }
}
