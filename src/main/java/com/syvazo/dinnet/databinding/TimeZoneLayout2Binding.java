/*
 * Gives typed access to seven views of time_zone_layout2: a save button, a title bar with its back
 * icon, right icon and title, a RecyclerView and an IndexView. Callers get an instance from the
 * static inflate or bind factories, which pass R.layout.time_zone_layout2 to ViewDataBinding, and
 * a subclass such as TimeZoneLayout2BindingImpl supplies the found views to the protected
 * constructor. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IndexView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class TimeZoneLayout2Binding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRight;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final RelativeLayout commonTitleBar;

  @NonNull
  public final IndexView indexView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Each view is stored once in a final field, so the references never change after construction;
   * the local field count goes to ViewDataBinding as given.
   */
  protected TimeZoneLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, ImageView commonBarBack, ImageView commonBarRight,
      LocalTextView commonBarTitle, RelativeLayout commonTitleBar, IndexView indexView,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.commonBarBack = commonBarBack;
    this.commonBarRight = commonBarRight;
    this.commonBarTitle = commonBarTitle;
    this.commonTitleBar = commonTitleBar;
    this.indexView = indexView;
    this.rv = rv;
  }

  @NonNull
  public static TimeZoneLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the inflated view joins root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeZoneLayout2Binding>inflateInternal(inflater, R.layout.time_zone_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static TimeZoneLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is neither sized by a container nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimeZoneLayout2Binding>inflateInternal(inflater, R.layout.time_zone_layout2, null, false, component);
  }

  @NonNull
  public static TimeZoneLayout2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from time_zone_layout2 rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @NonNull
  @Deprecated
  public static TimeZoneLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of time_zone_layout2.
    return (TimeZoneLayout2Binding)bind(component, view, R.layout.time_zone_layout2);
  }
}
