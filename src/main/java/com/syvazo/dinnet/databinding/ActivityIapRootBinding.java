/*
 * Declares typed references to the seven identified views of the activity_iap_root layout, plus
 * the static inflate and bind factories that produce them. A subclass such as
 * ActivityIapRootBindingImpl walks the inflated tree and hands each view to the protected
 * constructor, which stores it in a public final field. The factory overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * one.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TopToast;

/**
 * Typed view holder for activity_iap_root. Its LocalTextView comes from the plugin package, not
 * com.syvazo.ui as in the doorbell layouts.
 */
public abstract class ActivityIapRootBinding extends ViewDataBinding {
  /**
   * commonTopToast and commonTopToastBlock are both LocalTextView, while commonTopToastBlockPlugin
   * is a plain TextView; the subclass fills them from slots 3, 4 and 5.
   */
  @NonNull
  public final LocalTextView commonTopToast;

  @NonNull
  public final LocalTextView commonTopToastBlock;

  @NonNull
  public final TextView commonTopToastBlockPlugin;

  @NonNull
  public final TopToast commonTopToastLy;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  /**
   * Filled from slot 1; the layout's root RelativeLayout is not exposed as a field here.
   */
  @NonNull
  public final FrameLayout mainCommonFragmentContainer;

  /**
   * Parameters follow alphabetical field order. The first three go to ViewDataBinding and the rest
   * are stored as given, so a view passed in the wrong position lands in the wrong field.
   */
  protected ActivityIapRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalTextView commonTopToast, LocalTextView commonTopToastBlock,
      TextView commonTopToastBlockPlugin, TopToast commonTopToastLy, ImageView ivLine1,
      ImageView ivLine2, FrameLayout mainCommonFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopToast = commonTopToast;
    this.commonTopToastBlock = commonTopToastBlock;
    this.commonTopToastBlockPlugin = commonTopToastBlockPlugin;
    this.commonTopToastLy = commonTopToastLy;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.mainCommonFragmentContainer = mainCommonFragmentContainer;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityIapRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIapRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIapRootBinding>inflateInternal(inflater, R.layout.activity_iap_root, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityIapRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIapRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIapRootBinding>inflateInternal(inflater, R.layout.activity_iap_root, null, false, component);
  }

  /**
   * Expects a view inflated from R.layout.activity_iap_root; the overload below casts the base
   * result to this type.
   */
  public static ActivityIapRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIapRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIapRootBinding)bind(component, view, R.layout.activity_iap_root);
  }
}
