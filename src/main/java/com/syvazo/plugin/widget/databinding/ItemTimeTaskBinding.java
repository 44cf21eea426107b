/*
 * Declares the binding for the item_time_task layout. It holds final references to nine of that
 * layout's views and three bindable variables: model and two click listeners. Static factories
 * either inflate the layout or attach to a view that is already inflated, and each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_time_task. The data
 * binding library then builds the concrete subclass, whose constructor fills these fields and
 * which implements the abstract setters that the getters read back.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.customview.MyGridView;

public abstract class ItemTimeTaskBinding extends ViewDataBinding {
  @NonNull
  public final MyGridView grid;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final IOSSwitch switchOpen;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvTimeClick;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final View vButton;

  /**
   * Typed as Object, so any value is accepted, and the field is null until setModel stores
   * something.
   */
  @Bindable
  protected Object mModel;

  @Bindable
  protected View.OnClickListener mItemClick;

  @Bindable
  protected View.OnClickListener mChildClick;

  /**
   * Subclasses pass views already located in the inflated tree, and _localFieldCount is handed
   * unchanged to ViewDataBinding as the number of observable fields it tracks.
   */
  protected ItemTimeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyGridView grid, ImageView ivEdit, LinearLayout lineHorizontal, View lineVertical,
      IOSSwitch switchOpen, TextView tvTab, TextView tvTimeClick, TextView tvTimeDay, View vButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
    this.ivEdit = ivEdit;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.switchOpen = switchOpen;
    this.tvTab = tvTab;
    this.tvTimeClick = tvTimeClick;
    this.tvTimeDay = tvTimeDay;
    this.vButton = vButton;
  }

  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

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
   * Resolves the component registered with DataBindingUtil, which may be null if none was set;
   * when attachToRoot is true the inflated layout is added to root.
   */
  @NonNull
  public static ItemTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskBinding>inflateInternal(inflater, R.layout.item_time_task, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and takes
   * no layout params from a parent.
   */
  @NonNull
  public static ItemTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimeTaskBinding>inflateInternal(inflater, R.layout.item_time_task, null, false, component);
  }

  /**
   * For a view already inflated from item_time_task, using the default component.
   */
  @NonNull
  public static ItemTimeTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimeTaskBinding)bind(component, view, R.layout.item_time_task);
  }
}
