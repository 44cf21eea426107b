/*
 * Wraps the dialog_common_permission layout, keeping final references to its button, two image
 * views and three text views so callers reach them without view lookups. Static inflate overloads
 * build new views from the layout, and bind overloads attach to existing ones. The overloads
 * lacking a component fall back to DataBindingUtil's default component before reaching
 * ViewDataBinding.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class DialogCommonPermissionBinding extends ViewDataBinding {
  public final LocalCustomButton btnOk;

  public final ImageView ivClose;

  public final ImageView ivIcon;

  public final LocalTextView tvContent;

  public final LocalTextView tvNotShowAgain;

  public final LocalTextView tvTittle;

  /**
   * The parameter order here is the order a subclass must pass views in; swapping two views of the
   * same type, such as tvContent and tvNotShowAgain, would compile but bind the wrong views.
   */
  protected DialogCommonPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnOk, ImageView ivClose, ImageView ivIcon,
      LocalTextView tvContent, LocalTextView tvNotShowAgain, LocalTextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvNotShowAgain = tvNotShowAgain;
    this.tvTittle = tvTittle;
  }

  public static DialogCommonPermissionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwarding keeps all inflation for this layout in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonPermissionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogCommonPermissionBinding>inflateInternal(inflater, R.layout.dialog_common_permission, root, attachToRoot, component);
  }

  public static DialogCommonPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonPermissionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogCommonPermissionBinding>inflateInternal(inflater, R.layout.dialog_common_permission, null, false, component);
  }

  public static DialogCommonPermissionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonPermissionBinding bind(View view, Object component) {
    // Resolves the binding for this layout id from an existing view instead of inflating a new
    // one.
    return (DialogCommonPermissionBinding)bind(component, view, R.layout.dialog_common_permission);
  }
}
