/*
 * Exposes the single tvTip text view of the item_ai_header layout, plus static inflate and bind
 * helpers. The component-free overloads fetch DataBindingUtil.getDefaultComponent() and delegate,
 * and the rest pass R.layout.item_ai_header to ViewDataBinding, which builds the concrete binding
 * for that layout and fills tvTip through the constructor.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class ItemAiHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTip;

  /**
   * The text view is resolved from the inflated tree before this runs, and the final field keeps
   * it fixed.
   */
  protected ItemAiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  @NonNull
  public static ItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root before the binding is returned.
    return ViewDataBinding.<ItemAiHeaderBinding>inflateInternal(inflater, R.layout.item_ai_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no container layout params; the caller must attach it.
    return ViewDataBinding.<ItemAiHeaderBinding>inflateInternal(inflater, R.layout.item_ai_header, null, false, component);
  }

  @NonNull
  public static ItemAiHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAiHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the library builds, so the view must be the root of an
    // item_ai_header tree.
    return (ItemAiHeaderBinding)bind(component, view, R.layout.item_ai_header);
  }
}
