/*
 * Exposes the item_gift_card layout as a binding with one final view field, gv. The static inflate
 * methods create the layout's views, and the bind methods attach to views created elsewhere. All
 * of them end in ViewDataBinding calls keyed by R.layout.item_gift_card, with
 * DataBindingUtil.getDefaultComponent() filling in the component when the caller gives none.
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
import com.syvazo.ui.GiftView;

public abstract class ItemGiftCardBinding extends ViewDataBinding {
  @NonNull
  public final GiftView gv;

  /**
   * Subclasses supply the view, which is stored once and cannot be replaced afterwards because the
   * field is final.
   */
  protected ItemGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GiftView gv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gv = gv;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCardBinding>inflateInternal(inflater, R.layout.item_gift_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCardBinding>inflateInternal(inflater, R.layout.item_gift_card, null, false, component);
  }

  public static ItemGiftCardBinding bind(@NonNull View view) {
    // Uses whatever component was last registered as the default; this may be null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftCardBinding)bind(component, view, R.layout.item_gift_card);
  }
}
