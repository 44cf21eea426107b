/*
 * Typed view holder for the panel debug mode layout. It holds a nested CommonTitleBarBinding for
 * an included title bar, along with buttons, text views, an ImageView and a LottieAnimationView. A
 * concrete subclass resolves the views and the nested binding and passes them to the protected
 * constructor. Static inflate and bind overloads create instances, and the overloads without a
 * component pass the default one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentPanelDebugModeBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnConfirm;

  @NonNull
  public final LocalTextView cancel;

  /**
   * A binding object for an included layout rather than a view. Its own fields give access to the
   * included views.
   */
  @NonNull
  public final CommonTitleBarBinding commonBar;

  @NonNull
  public final ImageView ivDebugResult;

  @NonNull
  public final LottieAnimationView ivDebugging;

  @NonNull
  public final LocalTextView tvCopy;

  @NonNull
  public final LocalTextView tvDebugHint;

  /**
   * Stores each argument in its field of the same name. The concrete subclass passes a local field
   * count of 1 so the base class can observe commonBar.
   */
  protected FragmentPanelDebugModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnConfirm, LocalTextView cancel, CommonTitleBarBinding commonBar, ImageView ivDebugResult, LottieAnimationView ivDebugging, LocalTextView tvCopy, LocalTextView tvDebugHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.commonBar = commonBar;
    this.ivDebugResult = ivDebugResult;
    this.ivDebugging = ivDebugging;
    this.tvCopy = tvCopy;
    this.tvDebugHint = tvDebugHint;
  }

  @NonNull
  public static FragmentPanelDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPanelDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_panel_debug_mode; the included title bar is inflated with it.
    return ViewDataBinding.<FragmentPanelDebugModeBinding>inflateInternal(inflater, R.layout.fragment_panel_debug_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPanelDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPanelDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must attach the returned root.
    return ViewDataBinding.<FragmentPanelDebugModeBinding>inflateInternal(inflater, R.layout.fragment_panel_debug_mode, null, false, component);
  }

  public static FragmentPanelDebugModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPanelDebugModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the result is cast from the generic binding lookup.
    return (FragmentPanelDebugModeBinding)bind(component, view, R.layout.fragment_panel_debug_mode);
  }
}
