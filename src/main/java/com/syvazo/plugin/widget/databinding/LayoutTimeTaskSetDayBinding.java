/*
 * Exposes the views of layout_time_task_set_day as typed, non-null fields: seven numbered rows,
 * each made of a RelativeLayout, a LocalTextView and an ImageView, plus the included title-bar
 * binding. Static factories either inflate the layout or wrap a view already inflated from it.
 * Overloads without a component fetch DataBindingUtil's default and delegate to the deprecated
 * forms, which pass the layout id to ViewDataBinding. The library then creates the concrete
 * subclass, whose constructor fills every field. No data is bound here; callers set text, images
 * and listeners on the fields directly.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public abstract class LayoutTimeTaskSetDayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btn1;

  @NonNull
  public final android.widget.ImageView btn2;

  @NonNull
  public final android.widget.ImageView btn3;

  @NonNull
  public final android.widget.ImageView btn4;

  @NonNull
  public final android.widget.ImageView btn5;

  @NonNull
  public final android.widget.ImageView btn6;

  @NonNull
  public final android.widget.ImageView btn7;

  /**
   * rl1 to rl7 are the row containers; each shares its number with the tvDay and btn fields of the
   * same row.
   */
  @NonNull
  public final android.widget.RelativeLayout rl1;

  @NonNull
  public final android.widget.RelativeLayout rl2;

  @NonNull
  public final android.widget.RelativeLayout rl3;

  @NonNull
  public final android.widget.RelativeLayout rl4;

  @NonNull
  public final android.widget.RelativeLayout rl5;

  @NonNull
  public final android.widget.RelativeLayout rl6;

  @NonNull
  public final android.widget.RelativeLayout rl7;

  /**
   * This is an included layout's binding rather than a view, so title-bar views are reached
   * through it.
   */
  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * tvDay1 to tvDay7 are LocalTextView instances, a custom text view type defined outside this
   * package.
   */
  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay1;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay2;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay3;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay4;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay5;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay6;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDay7;

  /**
   * This is called by the subclass with all twenty-two objects already cast. The order of the
   * parameters is fixed, so any change to the layout must be matched here and at the call site.
   */
  protected LayoutTimeTaskSetDayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btn1, android.widget.ImageView btn2, android.widget.ImageView btn3, android.widget.ImageView btn4, android.widget.ImageView btn5, android.widget.ImageView btn6, android.widget.ImageView btn7, android.widget.RelativeLayout rl1, android.widget.RelativeLayout rl2, android.widget.RelativeLayout rl3, android.widget.RelativeLayout rl4, android.widget.RelativeLayout rl5, android.widget.RelativeLayout rl6, android.widget.RelativeLayout rl7, SmartCommonTitleBarBinding smartCommonBar, com.syvazo.ui.LocalTextView tvDay1, com.syvazo.ui.LocalTextView tvDay2, com.syvazo.ui.LocalTextView tvDay3, com.syvazo.ui.LocalTextView tvDay4, com.syvazo.ui.LocalTextView tvDay5, com.syvazo.ui.LocalTextView tvDay6, com.syvazo.ui.LocalTextView tvDay7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.smartCommonBar = smartCommonBar;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
  }

  @NonNull
  public static LayoutTimeTaskSetDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, root contributes layout parameters
    // only, and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_time_task_set_day and returns the binding the library made
    // for it, typed as this class.
    return ViewDataBinding.<LayoutTimeTaskSetDayBinding>inflateInternal(inflater, R.layout.layout_time_task_set_day, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeTaskSetDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less form below, with the default component supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the XML root's layout parameters stay unapplied until the view is added
    // somewhere.
    return ViewDataBinding.<LayoutTimeTaskSetDayBinding>inflateInternal(inflater, R.layout.layout_time_task_set_day, null, false, component);
  }

  @NonNull
  public static LayoutTimeTaskSetDayBinding bind(@NonNull View view) {
    // Use this to bind a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding class registered for this layout
    // before the cast.
    return (LayoutTimeTaskSetDayBinding)bind(component, view, R.layout.layout_time_task_set_day);
  }
}
