/*
 * Holds typed references to the views of the layout_anti_interfere layout: a save button, an
 * included title bar binding, a switch, an editable text field and two text views. Callers get an
 * instance from the static inflate or bind methods, which pass the layout id to ViewDataBinding so
 * it can build the concrete subclass. That subclass looks up each view and passes it to the
 * constructor, which only stores it.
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

public abstract class LayoutAntiInterfereBinding extends ViewDataBinding {
  @NonNull
  public final com.syvazo.ui.LocalCustomButton btnSave;

  @NonNull
  public final SmartCommonTitleBarBinding smartCommonBar;

  @NonNull
  public final com.syvazo.plugin.widget.customview.IOSSwitch switchOpen;

  @NonNull
  public final android.widget.EditText tvContent;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvDescripe;

  @NonNull
  public final com.syvazo.ui.LocalTextView tvTip;

  /**
   * Only subclasses call this, with views already cast to their field types; _localFieldCount is
   * passed on unchanged to the base class.
   */
  protected LayoutAntiInterfereBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syvazo.ui.LocalCustomButton btnSave, SmartCommonTitleBarBinding smartCommonBar, com.syvazo.plugin.widget.customview.IOSSwitch switchOpen, android.widget.EditText tvContent, com.syvazo.ui.LocalTextView tvDescripe, com.syvazo.ui.LocalTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.smartCommonBar = smartCommonBar;
    this.switchOpen = switchOpen;
    this.tvContent = tvContent;
    this.tvDescripe = tvDescripe;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutAntiInterfereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so it gives the same result as the four-argument form
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAntiInterfereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAntiInterfereBinding>inflateInternal(inflater, R.layout.layout_anti_interfere, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAntiInterfereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAntiInterfereBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutAntiInterfereBinding>inflateInternal(inflater, R.layout.layout_anti_interfere, null, false, component);
  }

  @NonNull
  public static LayoutAntiInterfereBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAntiInterfereBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding to build for view; the mapper returns a
    // ViewDataBinding, hence the cast.
    return (LayoutAntiInterfereBinding)bind(component, view, R.layout.layout_anti_interfere);
  }
}
