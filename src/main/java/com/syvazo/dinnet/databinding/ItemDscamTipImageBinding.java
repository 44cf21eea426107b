/*
 * Wraps the item_dscam_tip_image layout, whose only exposed view is one ImageView. Inflating and
 * binding both go through ViewDataBinding with R.layout.item_dscam_tip_image. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class ItemDscamTipImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTipImage;

  /**
   * A subclass passes in the ImageView it found, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected ItemDscamTipImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTipImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTipImage = ivTipImage;
  }

  @NonNull
  public static ItemDscamTipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDscamTipImageBinding>inflateInternal(inflater, R.layout.item_dscam_tip_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDscamTipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDscamTipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root view is inflated without parent layout parameters
    // and left detached, and the caller must add it to a container.
    return ViewDataBinding.<ItemDscamTipImageBinding>inflateInternal(inflater, R.layout.item_dscam_tip_image, null, false, component);
  }

  public static ItemDscamTipImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDscamTipImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding type for view, and the cast narrows the
    // general ViewDataBinding result to this class.
    return (ItemDscamTipImageBinding)bind(component, view, R.layout.item_dscam_tip_image);
  }
}
