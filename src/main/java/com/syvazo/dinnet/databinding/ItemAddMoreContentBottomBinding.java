/*
 * Binding type for item_add_more_content_bottom. It exposes no view fields and no variables, so
 * its only role is to give callers typed inflate and bind entry points. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * either inflate R.layout.item_add_more_content_bottom through ViewDataBinding.inflateInternal or
 * bind an existing view with that same layout id.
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

public abstract class ItemAddMoreContentBottomBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view references to keep.
   */
  protected ItemAddMoreContentBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAddMoreContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves parent handling to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemAddMoreContentBottomBinding>inflateInternal(inflater, R.layout.item_add_more_content_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddMoreContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemAddMoreContentBottomBinding>inflateInternal(inflater, R.layout.item_add_more_content_bottom, null, false, component);
  }

  public static ItemAddMoreContentBottomBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAddMoreContentBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_add_more_content_bottom layout for this cast to hold.
    return (ItemAddMoreContentBottomBinding)bind(component, view, R.layout.item_add_more_content_bottom);
  }
}
