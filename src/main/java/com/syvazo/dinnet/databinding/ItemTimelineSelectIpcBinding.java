/*
 * Declares the checkbox and name view of item_timeline_select_ipc, a bindable itemClick listener
 * with a getter, and the static ways to create a binding for that layout. The subclass implements
 * the abstract setItemClick by storing the listener in mItemClick and applying it on the next
 * rebind. So getItemClick returns the value last set even before it reaches a view. The inflate
 * overloads use ViewDataBinding.inflateInternal with R.layout.item_timeline_select_ipc, and the
 * bind overloads use ViewDataBinding.bind.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemTimelineSelectIpcBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LocalTextView tvIpcName;

  @Bindable
  protected View.OnClickListener mItemClick;

  protected ItemTimelineSelectIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, LocalTextView tvIpcName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvIpcName = tvIpcName;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    // Null until setItemClick runs.
    return mItemClick;
  }

  @NonNull
  public static ItemTimelineSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimelineSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimelineSelectIpcBinding>inflateInternal(inflater, R.layout.item_timeline_select_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimelineSelectIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimelineSelectIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimelineSelectIpcBinding>inflateInternal(inflater, R.layout.item_timeline_select_ipc, null, false, component);
  }

  /**
   * Attaches a binding to an existing view from item_timeline_select_ipc using the default
   * component.
   */
  public static ItemTimelineSelectIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineSelectIpcBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimelineSelectIpcBinding)bind(component, view, R.layout.item_timeline_select_ipc);
  }
}
