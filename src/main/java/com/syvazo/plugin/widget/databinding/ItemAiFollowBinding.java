/*
 * Binding base for the item_ai_follow row layout. It exposes the row's icon, button and two text
 * views as final fields and holds three bindable values: a model and two click listeners. Getters
 * return the stored values while the setters are abstract, leaving the subclass to decide which
 * values drive view updates. Instances come from the inflate overloads or from bind on a view
 * already inflated from item_ai_follow, with the default component supplied when none is given.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAiFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LocalTextView tvArmStatus;

  @NonNull
  public final LocalTextView tvItemCount;

  /**
   * Written by the subclass setters and read back through the getters below; null until set.
   */
  @Bindable
  protected android.view.View.OnClickListener mChildClick;

  @Bindable
  protected android.view.View.OnClickListener mItemClick;

  @Bindable
  protected java.lang.Object mModel;

  /**
   * The subclass passes the views in the order btn, icon, tvArmStatus, tvItemCount. The two
   * ImageViews share a type, as do the two text views, so a swapped argument would compile and
   * bind the wrong view.
   */
  protected ItemAiFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn, ImageView icon, LocalTextView tvArmStatus, LocalTextView tvItemCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.icon = icon;
    this.tvArmStatus = tvArmStatus;
    this.tvItemCount = tvItemCount;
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
  public static ItemAiFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiFollowBinding>inflateInternal(inflater, R.layout.item_ai_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiFollowBinding>inflateInternal(inflater, R.layout.item_ai_follow, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_ai_follow, using the default binding component.
   */
  public static ItemAiFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiFollowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiFollowBinding)bind(component, view, R.layout.item_ai_follow);
  }
}
