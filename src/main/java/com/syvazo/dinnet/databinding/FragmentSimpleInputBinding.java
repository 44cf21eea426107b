/*
 * Gives typed access to the fragment_simple_input layout. This means six views plus an included
 * title-bar binding: a custom button, two EditTexts, an ImageView, a LinearLayout and a custom
 * text view. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.fragment_simple_input; those without a component use DataBindingUtil's default one. The
 * subclass resolves the views once from its mapped array and passes them in constructor order, and
 * the final fields hold them from then on.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Typed view holder for R.layout.fragment_simple_input.
 */
public abstract class FragmentSimpleInputBinding extends ViewDataBinding {
  /**
   * This is a custom button type from the shared UI package.
   */
  @NonNull
  public final LocalCustomButton btnNext;

  /**
   * Holds the included layout's binding rather than a view, so the title bar's inner views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivPsdIcon;

  /**
   * Typed as LinearLayout, so its layout-specific methods can be used without a cast.
   */
  @NonNull
  public final LinearLayout loginPassLayout;

  /**
   * This is a custom text view type from the shared UI package.
   */
  @NonNull
  public final LocalTextView tvHint;

  /**
   * The argument order must match the order in which the subclass casts entries from its mapped
   * array.
   */
  protected FragmentSimpleInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnNext, CommonTitleBarBinding commonTitleBar, EditText etContent, EditText etPwd, ImageView ivPsdIcon, LinearLayout loginPassLayout, LocalTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.commonTitleBar = commonTitleBar;
    this.etContent = etContent;
    this.etPwd = etPwd;
    this.ivPsdIcon = ivPsdIcon;
    this.loginPassLayout = loginPassLayout;
    this.tvHint = tvHint;
  }

  @NonNull
  public static FragmentSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the new root is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleInputBinding>inflateInternal(inflater, R.layout.fragment_simple_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimpleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the returned root is up to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root comes back detached and has
    // no parent layout params.
    return ViewDataBinding.<FragmentSimpleInputBinding>inflateInternal(inflater, R.layout.fragment_simple_input, null, false, component);
  }

  public static FragmentSimpleInputBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout is fragment_simple_input.
    return (FragmentSimpleInputBinding)bind(component, view, R.layout.fragment_simple_input);
  }
}
