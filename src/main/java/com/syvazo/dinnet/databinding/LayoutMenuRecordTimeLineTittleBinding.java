/*
 * Gives typed access to the FrameLayout flMenuTittleRoot of the
 * layout_menu_record_time_line_tittle layout. Every inflate and bind overload resolves through
 * ViewDataBinding with this layout's resource id. The shorter forms add
 * DataBindingUtil.getDefaultComponent() before delegating. A concrete subclass passes the found
 * FrameLayout to the protected constructor.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public abstract class LayoutMenuRecordTimeLineTittleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMenuTittleRoot;

  /**
   * flMenuTittleRoot is kept in a final field, so it must be the FrameLayout from _root when the
   * binding is built. _localFieldCount goes to ViewDataBinding as given.
   */
  protected LayoutMenuRecordTimeLineTittleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMenuTittleRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMenuTittleRoot = flMenuTittleRoot;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must still add
   * the returned view.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_tittle, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the title layout resource and wraps the inflated views in this
    // binding type. component may be null.
    return ViewDataBinding.<LayoutMenuRecordTimeLineTittleBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_tittle, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the root carries no layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_tittle, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuRecordTimeLineTittleBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_tittle, null, false, component);
  }

  /**
   * Builds the binding around a view already inflated from this layout, with the default
   * component.
   */
  public static LayoutMenuRecordTimeLineTittleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMenuRecordTimeLineTittleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes ViewDataBinding choose this layout's binding class, so casting the
    // result to this type holds.
    return (LayoutMenuRecordTimeLineTittleBinding)bind(component, view, R.layout.layout_menu_record_time_line_tittle);
  }
}
