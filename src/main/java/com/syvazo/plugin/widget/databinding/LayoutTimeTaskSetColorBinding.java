/*
 * Exposes the views of the layout_time_task_set_color layout as typed, non-null fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory without a component argument looks up DataBindingUtil's default component and
 * forwards to its deprecated twin, which hands the layout id to ViewDataBinding. The library then
 * builds the concrete subclass, whose constructor fills these fields from the mapped view tree.
 * Callers get the delete button, six select images, six color blocks, the label editor, the tip
 * text and the included title-bar binding, and wire up any behaviour themselves.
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

public abstract class LayoutTimeTaskSetColorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnDelete;

  @NonNull
  public final android.widget.ImageView btnSel1;

  @NonNull
  public final android.widget.ImageView btnSel2;

  @NonNull
  public final android.widget.ImageView btnSel3;

  @NonNull
  public final android.widget.ImageView btnSel4;

  @NonNull
  public final android.widget.ImageView btnSel5;

  @NonNull
  public final android.widget.ImageView btnSel6;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color1;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color2;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color3;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color4;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color5;

  @NonNull
  public final com.syvazo.plugin.widget.customview.ColorBlockView color6;

  /**
   * Holds the binding of the included title bar rather than a plain view, so its views are reached
   * through it and its pending work runs together with this binding's.
   */
  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  /**
   * This is the only input field in the layout; the tip beside it is a display-only text view.
   */
  @NonNull
  public final android.widget.EditText tvLabel;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvTip;

  /**
   * Only a subclass can call this, passing every view already found and cast. If a view is added
   * to or removed from the layout, this parameter list and the subclass call must change in step.
   */
  protected LayoutTimeTaskSetColorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnDelete, android.widget.ImageView btnSel1, android.widget.ImageView btnSel2, android.widget.ImageView btnSel3, android.widget.ImageView btnSel4, android.widget.ImageView btnSel5, android.widget.ImageView btnSel6, com.syvazo.plugin.widget.customview.ColorBlockView color1, com.syvazo.plugin.widget.customview.ColorBlockView color2, com.syvazo.plugin.widget.customview.ColorBlockView color3, com.syvazo.plugin.widget.customview.ColorBlockView color4, com.syvazo.plugin.widget.customview.ColorBlockView color5, com.syvazo.plugin.widget.customview.ColorBlockView color6, SmartCommonTitleBarBinding smartCommonBar, android.widget.EditText tvLabel, com.syvazo.ui.LocalTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSel1 = btnSel1;
    this.btnSel2 = btnSel2;
    this.btnSel3 = btnSel3;
    this.btnSel4 = btnSel4;
    this.btnSel5 = btnSel5;
    this.btnSel6 = btnSel6;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.smartCommonBar = smartCommonBar;
    this.tvLabel = tvLabel;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutTimeTaskSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot false, root
    // only provides layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally into root, and returns the binding the
    // library created for it, typed as this class.
    return ViewDataBinding.<LayoutTimeTaskSetColorBinding>inflateInternal(inflater, R.layout.layout_time_task_set_color, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeTaskSetColorBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the root-less overload below, but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the XML root's layout
    // parameters are not applied until it is added to a parent.
    return ViewDataBinding.<LayoutTimeTaskSetColorBinding>inflateInternal(inflater, R.layout.layout_time_task_set_color, null, false, component);
  }

  @NonNull
  public static LayoutTimeTaskSetColorBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeTaskSetColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library builds the binding class registered for
    // layout_time_task_set_color before the cast.
    return (LayoutTimeTaskSetColorBinding)bind(component, view, R.layout.layout_time_task_set_color);
  }
}
