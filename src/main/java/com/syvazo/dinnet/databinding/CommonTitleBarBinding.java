/*
 * Gives typed access to the back image, right icon, title text and divider of common_title_bar,
 * with static factories that either inflate the layout or wrap a view that already exists. Both
 * factory paths go through ViewDataBinding helpers that return the concrete subclass, which
 * assigns these final fields in its constructor. No bindable variables are declared.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Typed handles to the views of common_title_bar, the title bar that many layouts include.
 */
public abstract class CommonTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRightIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  /**
   * Typed as a plain View, so only general View operations apply to the divider.
   */
  @NonNull
  public final View vDivider;

  protected CommonTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBarBack, ImageView commonBarRightIcon, LocalTextView commonBarTitle, View vDivider) {
    // The local field count is passed to the base class as given; the four views arrive already
    // cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonBarRightIcon = commonBarRightIcon;
    this.commonBarTitle = commonBarTitle;
    this.vDivider = vDivider;
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with it false, a non-null root still
    // supplies layout parameters.
    return ViewDataBinding.<CommonTitleBarBinding>inflateInternal(inflater, R.layout.common_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<CommonTitleBarBinding>inflateInternal(inflater, R.layout.common_title_bar, null, false, component);
  }

  public static CommonTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from common_title_bar; the cast relies on the view coming from
    // that layout.
    return (CommonTitleBarBinding)bind(component, view, R.layout.common_title_bar);
  }
}
