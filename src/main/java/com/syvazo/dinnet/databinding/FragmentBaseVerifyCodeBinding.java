/*
 * Binds the base verify code layout. It exposes a split code-entry view, a refresh image, a
 * countdown label, a hint label and the binding of an included common title bar. Callers either
 * inflate through an inflate overload or bind an inflated view. The overloads without a component
 * argument pass DataBindingUtil's default component through to those that take one.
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
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.verify.SplitEditTextView;

public abstract class FragmentBaseVerifyCodeBinding extends ViewDataBinding {
  /**
   * Nested binding for the included title bar rather than a view; the subclass registers it as a
   * contained binding.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final SplitEditTextView gpvCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LocalTextView tvCountDown;

  @NonNull
  public final LocalTextView tvVerifyHint;

  /**
   * Argument order must match the subclass's cast list: it passes bindings[1] as commonTitleBar,
   * bindings[3] as gpvCode, bindings[5] as ivRefresh, bindings[4] as tvCountDown and bindings[2]
   * as tvVerifyHint.
   */
  protected FragmentBaseVerifyCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBarBinding commonTitleBar, SplitEditTextView gpvCode,
      ImageView ivRefresh, LocalTextView tvCountDown, LocalTextView tvVerifyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.gpvCode = gpvCode;
    this.ivRefresh = ivRefresh;
    this.tvCountDown = tvCountDown;
    this.tvVerifyHint = tvVerifyHint;
  }

  @NonNull
  public static FragmentBaseVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_base_verify_code and returns the binding object
    // for that layout.
    return ViewDataBinding.<FragmentBaseVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_base_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent, so the root gets layout parameters only once the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentBaseVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_base_verify_code, null, false, component);
  }

  public static FragmentBaseVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the fragment_base_verify_code layout id, so it should be that
    // layout's root.
    return (FragmentBaseVerifyCodeBinding)bind(component, view, R.layout.fragment_base_verify_code);
  }
}
