/*
 * Gives typed access to the two text views of the item_dscam_tip_content_with_tittle layout
 * through a ViewDataBinding subclass. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a view tree that already exists. Both routes pass the layout
 * id to ViewDataBinding, which builds the binding that fills the fields. Overloads without a
 * component argument delegate to the deprecated ones with DataBindingUtil.getDefaultComponent(),
 * so all six entry points end in the same two base calls.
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

public abstract class ItemDscamTipContentWithTittleBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView tvTipContent;

  @NonNull
  public final LocalTextView tvTipTittle;

  /**
   * Only subclasses call this: they look up both views in the inflated tree and hand them in, and
   * the final fields keep those references for the life of the binding.
   */
  protected ItemDscamTipContentWithTittleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView tvTipContent, LocalTextView tvTipTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTipContent = tvTipContent;
    this.tvTipTittle = tvTipTittle;
  }

  @NonNull
  public static ItemDscamTipContentWithTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipContentWithTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDscamTipContentWithTittleBinding>inflateInternal(inflater, R.layout.item_dscam_tip_content_with_tittle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDscamTipContentWithTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipContentWithTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDscamTipContentWithTittleBinding>inflateInternal(inflater, R.layout.item_dscam_tip_content_with_tittle, null, false, component);
  }

  public static ItemDscamTipContentWithTittleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDscamTipContentWithTittleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDscamTipContentWithTittleBinding)bind(component, view, R.layout.item_dscam_tip_content_with_tittle);
  }
}
