/*
 * Gives typed access to the single id view of the layout_menu_record_time_line_half_screen layout,
 * the LocalTextView tvIpcName. The static inflate and bind overloads all resolve through
 * ViewDataBinding with this layout's resource id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the found view to the
 * protected constructor.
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

public abstract class LayoutMenuRecordTimeLineHalfScreenBinding extends ViewDataBinding {
  @NonNull
  public final LocalTextView tvIpcName;

  /**
   * tvIpcName must be the text view inside _root, because the final field cannot be reassigned
   * later. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected LayoutMenuRecordTimeLineHalfScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalTextView tvIpcName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIpcName = tvIpcName;
  }

  /**
   * Uses the default component. With attachToRoot false, root only gives layout parameters and the
   * caller adds the view itself.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_half_screen, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the half-screen layout resource and wraps the result in this
    // binding type.
    return ViewDataBinding.<LayoutMenuRecordTimeLineHalfScreenBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_half_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static LayoutMenuRecordTimeLineHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_menu_record_time_line_half_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMenuRecordTimeLineHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuRecordTimeLineHalfScreenBinding>inflateInternal(inflater, R.layout.layout_menu_record_time_line_half_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutMenuRecordTimeLineHalfScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMenuRecordTimeLineHalfScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class, so the returned object can be cast to this
    // type.
    return (LayoutMenuRecordTimeLineHalfScreenBinding)bind(component, view, R.layout.layout_menu_record_time_line_half_screen);
  }
}
